/*
 * Concrete immutable TourOptionItemPrice whose fields are all primitives, so its constructor needs
 * no null checks. It provides value equality and hashing, and it round-trips through an Android
 * Parcel by writing six boxed values and reading them back in the same order.
 */
package ru.ralvodex.mz.network.entities.tour;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_TourOptionItemPrice extends TourOptionItemPrice {
  private final int ageFrom;
  private final int ageTo;
  private final float cost;
  private final float costWithDiscount;
  private final int ID;
  private final boolean isDefault;

  AutoParcel_TourOptionItemPrice(
      int ageFrom,
      int ageTo,
      float cost,
      float costWithDiscount,
      int ID,
      boolean isDefault) {
    this.ageFrom = ageFrom;
    this.ageTo = ageTo;
    this.cost = cost;
    this.costWithDiscount = costWithDiscount;
    this.ID = ID;
    this.isDefault = isDefault;
  }

  @Override
  public int ageFrom() {
    return ageFrom;
  }

  @Override
  public int ageTo() {
    return ageTo;
  }

  @Override
  public float cost() {
    return cost;
  }

  @Override
  public float costWithDiscount() {
    return costWithDiscount;
  }

  @Override
  public int ID() {
    return ID;
  }

  @Override
  public boolean isDefault() {
    return isDefault;
  }

  @Override
  public String toString() {
    return "TourOptionItemPrice{"
        + "ageFrom=" + ageFrom + ", "
        + "ageTo=" + ageTo + ", "
        + "cost=" + cost + ", "
        + "costWithDiscount=" + costWithDiscount + ", "
        + "ID=" + ID + ", "
        + "isDefault=" + isDefault
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TourOptionItemPrice) {
      TourOptionItemPrice that = (TourOptionItemPrice) o;
      // Floats are compared by bit pattern, so NaN equals NaN while 0.0f and -0.0f differ, which
      // matches hashCode since it uses floatToIntBits too.
      return (this.ageFrom == that.ageFrom())
           && (this.ageTo == that.ageTo())
           && (Float.floatToIntBits(this.cost) == Float.floatToIntBits(that.cost()))
           && (Float.floatToIntBits(this.costWithDiscount) == Float.floatToIntBits(that.costWithDiscount()))
           && (this.ID == that.ID())
           && (this.isDefault == that.isDefault());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Ints are XORed in directly: starting from h = 1000003, an ageFrom of 2 gives 1000003 ^ 2 =
    // 1000001 before the next multiply.
    h ^= ageFrom;
    h *= 1000003;
    h ^= ageTo;
    h *= 1000003;
    // Because floats enter as floatToIntBits, any two prices that equals treats as equal also hash
    // alike.
    h ^= Float.floatToIntBits(cost);
    h *= 1000003;
    h ^= Float.floatToIntBits(costWithDiscount);
    h *= 1000003;
    h ^= ID;
    h *= 1000003;
    // The flag adds 1231 for true and 1237 for false, as Boolean.hashCode does.
    h ^= isDefault ? 1231 : 1237;
    return h;
  }

  /**
   * Each read value is cast straight to its primitive, so the order must match writeToParcel
   * exactly; a value of another boxed type throws ClassCastException, and a null throws
   * NullPointerException on unboxing.
   */
  private AutoParcel_TourOptionItemPrice(Parcel in) {
    this(
        (int) in.readValue(CL),
        (int) in.readValue(CL),
        (float) in.readValue(CL),
        (float) in.readValue(CL),
        (int) in.readValue(CL),
        (boolean) in.readValue(CL)
        );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
      // Each primitive is boxed and written with a type tag, so readValue returns an Integer,
      // Float or Boolean that the constructor's casts expect.
      dest.writeValue(this.ageFrom);
      dest.writeValue(this.ageTo);
      dest.writeValue(this.cost);
      dest.writeValue(this.costWithDiscount);
      dest.writeValue(this.ID);
      dest.writeValue(this.isDefault);
  }

  @Override
  public int describeContents() {
      return 0;
  }

  /**
   * Android reads this static field to rebuild prices, including those nested in a
   * TourOptionItem's list.
   */
  public static final Parcelable.Creator<AutoParcel_TourOptionItemPrice> CREATOR = new Parcelable.Creator<AutoParcel_TourOptionItemPrice>() {
      public AutoParcel_TourOptionItemPrice createFromParcel(Parcel in) {
          return new AutoParcel_TourOptionItemPrice(in);
      }

      public AutoParcel_TourOptionItemPrice[] newArray(int size) {
          return new AutoParcel_TourOptionItemPrice[size];
      }
  };

  /**
   * Passed to each readValue call.
   */
  private static final ClassLoader CL = AutoParcel_TourOptionItemPrice.class.getClassLoader();

}
