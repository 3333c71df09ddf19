/*
 * Concrete immutable TourOptionItem that requires a non-null id, name and price list. It provides
 * value equality and hashing over those three fields and round-trips them through an Android
 * Parcel in one fixed order via writeToParcel, the private Parcel constructor and CREATOR.
 */
package ru.ralvodex.mz.network.entities.tour;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoParcel_TourOptionItem extends TourOptionItem {
  private final String tourOptionItemId;
  private final String tourOptionItemName;
  private final List<TourOptionItemPrice> prices;

  AutoParcel_TourOptionItem(
      String tourOptionItemId,
      String tourOptionItemName,
      List<TourOptionItemPrice> prices) {
    // The checks run in parameter order, so the message names the first null argument, and equals
    // and hashCode can later use the fields without guarding.
    if (tourOptionItemId == null) {
      throw new NullPointerException("Null tourOptionItemId");
    }
    this.tourOptionItemId = tourOptionItemId;
    if (tourOptionItemName == null) {
      throw new NullPointerException("Null tourOptionItemName");
    }
    this.tourOptionItemName = tourOptionItemName;
    if (prices == null) {
      throw new NullPointerException("Null prices");
    }
    this.prices = prices;
  }

  @Override
  public String tourOptionItemId() {
    return tourOptionItemId;
  }

  @Override
  public String tourOptionItemName() {
    return tourOptionItemName;
  }

  @Override
  public List<TourOptionItemPrice> prices() {
    return prices;
  }

  @Override
  public String toString() {
    return "TourOptionItem{"
        + "tourOptionItemId=" + tourOptionItemId + ", "
        + "tourOptionItemName=" + tourOptionItemName + ", "
        + "prices=" + prices
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any TourOptionItem and compares its price list with List.equals, so element order
    // matters.
    if (o instanceof TourOptionItem) {
      TourOptionItem that = (TourOptionItem) o;
      return (this.tourOptionItemId.equals(that.tourOptionItemId()))
           && (this.tourOptionItemName.equals(that.tourOptionItemName()))
           && (this.prices.equals(that.prices()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= tourOptionItemId.hashCode();
    h *= 1000003;
    h ^= tourOptionItemName.hashCode();
    h *= 1000003;
    // Each step multiplies the running hash by 1000003 and then XORs in the next field's hash, so
    // swapping the id and name values gives a different result.
    h ^= prices.hashCode();
    return h;
  }

  /**
   * Reads id, name and prices in the same order writeToParcel writes them, then goes through the
   * checking constructor, so a null read from the parcel still throws.
   */
  private AutoParcel_TourOptionItem(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (List<TourOptionItemPrice>) in.readValue(CL)
        );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
      dest.writeValue(this.tourOptionItemId);
      dest.writeValue(this.tourOptionItemName);
      // The price list is written element by element; each element is a TourOptionItemPrice, which
      // is itself Parcelable.
      dest.writeValue(this.prices);
  }

  @Override
  public int describeContents() {
      return 0;
  }

  /**
   * Android uses this static field to recreate items, including items that sit inside a
   * TourOption's parceled list.
   */
  public static final Parcelable.Creator<AutoParcel_TourOptionItem> CREATOR = new Parcelable.Creator<AutoParcel_TourOptionItem>() {
      public AutoParcel_TourOptionItem createFromParcel(Parcel in) {
          return new AutoParcel_TourOptionItem(in);
      }

      public AutoParcel_TourOptionItem[] newArray(int size) {
          return new AutoParcel_TourOptionItem[size];
      }
  };

  /**
   * The loader passed to readValue, which lets the parcel find element classes when it rebuilds
   * the price list.
   */
  private static final ClassLoader CL = AutoParcel_TourOptionItem.class.getClassLoader();

}
