/*
 * Holds a currency string and a float amount as an immutable value that can also travel through an
 * Android Parcel. writeToParcel and the private Parcel constructor must handle the two fields in
 * the same order, currency first, because a Parcel hands values back in the order they were
 * written.
 */
package ru.ralvodex.mz.network.entities;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_Price extends Price {
  private final String currency;
  private final float value;

  AutoParcel_Price(
      String currency,
      float value) {
    if (currency == null) {
      throw new NullPointerException("Null currency");
    }
    this.currency = currency;
    this.value = value;
  }

  @Override
  public String currency() {
    return currency;
  }
  @Override
  public float value() {
    return value;
  }

  @Override
  public String toString() {
    return "Price{"
        + "currency=" + currency
        + ", value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Price) {
      Price that = (Price) o;
      // Floats are compared by bit pattern, so NaN equals NaN while 0.0f and -0.0f count as
      // different, which keeps equals consistent with hashCode.
      return (this.currency.equals(that.currency()))
          && (Float.floatToIntBits(this.value) == Float.floatToIntBits(that.value()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.currency.hashCode();
    h *= 1000003;
    h ^= Float.floatToIntBits(this.value);
    return h;
  }


  /**
   * Android looks up this public static field to rebuild instances from a Parcel; newArray only
   * allocates the typed array.
   */
  public static final Parcelable.Creator<AutoParcel_Price> CREATOR = new Parcelable.Creator<AutoParcel_Price>() {
    @Override
    public AutoParcel_Price createFromParcel(Parcel in) {
      return new AutoParcel_Price(in);
    }

    @Override
    public AutoParcel_Price[] newArray(int size) {
      return new AutoParcel_Price[size];
    }
  };
  private static final ClassLoader CL = AutoParcel_Price.class.getClassLoader();

  private AutoParcel_Price(Parcel in) {
    this(
        (String) in.readValue(CL),
        (Float) in.readValue(CL)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.currency);
    // The float is boxed to Float, so writeValue records a type tag that lets readValue return a
    // Float again.
    dest.writeValue(this.value);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
