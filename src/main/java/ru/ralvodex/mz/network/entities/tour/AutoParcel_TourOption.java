/*
 * Concrete immutable TourOption that also implements Android's Parcelable. The constructor rejects
 * null for every reference field. equals and hashCode cover all six values. writeToParcel and the
 * private Parcel constructor move the fields through a Parcel in one fixed order, and CREATOR
 * connects the two for the framework.
 */
package ru.ralvodex.mz.network.entities.tour;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import ru.ralvodex.mz.network.entities.Price;

final class AutoParcel_TourOption extends TourOption {
  private final String tourOptionId;
  private final String tourOptionKey;
  private final String tourOptionName;
  private final boolean tourOptionIsOn;
  private final List<Price> prices;
  private final List<TourOptionItem> tourOptionItems;

  AutoParcel_TourOption(
      String tourOptionId,
      String tourOptionKey,
      String tourOptionName,
      boolean tourOptionIsOn,
      List<Price> prices,
      List<TourOptionItem> tourOptionItems) {
    // Each reference field is checked just before it is stored, so the exception names the first
    // null argument in parameter order; the boolean needs no check.
    if (tourOptionId == null) {
      throw new NullPointerException("Null tourOptionId");
    }
    this.tourOptionId = tourOptionId;
    if (tourOptionKey == null) {
      throw new NullPointerException("Null tourOptionKey");
    }
    this.tourOptionKey = tourOptionKey;
    if (tourOptionName == null) {
      throw new NullPointerException("Null tourOptionName");
    }
    this.tourOptionName = tourOptionName;
    this.tourOptionIsOn = tourOptionIsOn;
    if (prices == null) {
      throw new NullPointerException("Null prices");
    }
    this.prices = prices;
    if (tourOptionItems == null) {
      throw new NullPointerException("Null tourOptionItems");
    }
    this.tourOptionItems = tourOptionItems;
  }

  @Override
  public String tourOptionId() {
    return tourOptionId;
  }

  @Override
  public String tourOptionKey() {
    return tourOptionKey;
  }

  @Override
  public String tourOptionName() {
    return tourOptionName;
  }

  @Override
  public boolean tourOptionIsOn() {
    return tourOptionIsOn;
  }

  @Override
  public List<Price> prices() {
    return prices;
  }

  @Override
  public List<TourOptionItem> tourOptionItems() {
    return tourOptionItems;
  }

  @Override
  public String toString() {
    return "TourOption{"
        + "tourOptionId=" + tourOptionId + ", "
        + "tourOptionKey=" + tourOptionKey + ", "
        + "tourOptionName=" + tourOptionName + ", "
        + "tourOptionIsOn=" + tourOptionIsOn + ", "
        + "prices=" + prices + ", "
        + "tourOptionItems=" + tourOptionItems
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any TourOption implementation and compares through its accessors; the two lists use
    // List.equals, so element order and each element's equals both matter.
    if (o instanceof TourOption) {
      TourOption that = (TourOption) o;
      return (this.tourOptionId.equals(that.tourOptionId()))
           && (this.tourOptionKey.equals(that.tourOptionKey()))
           && (this.tourOptionName.equals(that.tourOptionName()))
           && (this.tourOptionIsOn == that.tourOptionIsOn())
           && (this.prices.equals(that.prices()))
           && (this.tourOptionItems.equals(that.tourOptionItems()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= tourOptionId.hashCode();
    h *= 1000003;
    h ^= tourOptionKey.hashCode();
    h *= 1000003;
    h ^= tourOptionName.hashCode();
    h *= 1000003;
    // The flag contributes 1231 or 1237, the values Boolean.hashCode uses, and the multiply by
    // 1000003 before each XOR makes a field's position affect the hash.
    h ^= tourOptionIsOn ? 1231 : 1237;
    h *= 1000003;
    h ^= prices.hashCode();
    h *= 1000003;
    h ^= tourOptionItems.hashCode();
    return h;
  }

  /**
   * Reads the six values in exactly the order writeToParcel writes them, so changing one order
   * without the other puts values in the wrong fields or fails the casts. It delegates to the main
   * constructor, so data read from a parcel also goes through the null checks.
   */
  private AutoParcel_TourOption(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (boolean) in.readValue(CL),
        (List<Price>) in.readValue(CL),
        (List<TourOptionItem>) in.readValue(CL)
        );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
      dest.writeValue(this.tourOptionId);
      dest.writeValue(this.tourOptionKey);
      dest.writeValue(this.tourOptionName);
      // writeValue boxes the boolean and tags it, so readValue returns a Boolean that the cast in
      // the Parcel constructor unboxes.
      dest.writeValue(this.tourOptionIsOn);
      // writeValue writes lists element by element, so every element must be a type Parcel can
      // write, such as a Parcelable.
      dest.writeValue(this.prices);
      dest.writeValue(this.tourOptionItems);
  }

  @Override
  public int describeContents() {
      // Zero means the parceled contents hold no file descriptors.
      return 0;
  }

  /**
   * Android reads this static field to rebuild instances; createFromParcel hands the parcel to the
   * private constructor, and newArray only allocates an empty array.
   */
  public static final Parcelable.Creator<AutoParcel_TourOption> CREATOR = new Parcelable.Creator<AutoParcel_TourOption>() {
      public AutoParcel_TourOption createFromParcel(Parcel in) {
          return new AutoParcel_TourOption(in);
      }

      public AutoParcel_TourOption[] newArray(int size) {
          return new AutoParcel_TourOption[size];
      }
  };

  /**
   * Passed to every readValue call so the parcel can load the classes of nested parcelable values,
   * such as list elements.
   */
  private static final ClassLoader CL = AutoParcel_TourOption.class.getClassLoader();

}
