/*
 * Holds a second-level tour category: its id, title, description and image strings, a first-level
 * title, resort and offer counts, and a list of available date strings. It is immutable once
 * built, requires every reference field to be non-null, and defines equality and hashing over all
 * eight fields. As a Parcelable, writeToParcel writes the fields in declaration order and the
 * private Parcel constructor reads them back in the same order, so adding, removing or reordering
 * a field means changing both places together.
 */
package ru.ralvodex.mz.network.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoParcel_TourCategory2Item extends TourCategory2Item {
  private final String idSecondLevel;
  private final String titleSecondLevel;
  private final String descriptionSecondLevel;
  private final String imageSecondLevel;
  private final String titleFirstLevel;
  private final int resortsCount;
  private final int offersCount;
  private final List<String> datesAvailable;

  AutoParcel_TourCategory2Item(
      String idSecondLevel,
      String titleSecondLevel,
      String descriptionSecondLevel,
      String imageSecondLevel,
      String titleFirstLevel,
      int resortsCount,
      int offersCount,
      List<String> datesAvailable) {
    // Null checks run in declaration order, and the two int counts need none; a rejected argument
    // throws a NullPointerException naming the field, and no object is built.
    if (idSecondLevel == null) {
      throw new NullPointerException("Null idSecondLevel");
    }
    this.idSecondLevel = idSecondLevel;
    if (titleSecondLevel == null) {
      throw new NullPointerException("Null titleSecondLevel");
    }
    this.titleSecondLevel = titleSecondLevel;
    if (descriptionSecondLevel == null) {
      throw new NullPointerException("Null descriptionSecondLevel");
    }
    this.descriptionSecondLevel = descriptionSecondLevel;
    if (imageSecondLevel == null) {
      throw new NullPointerException("Null imageSecondLevel");
    }
    this.imageSecondLevel = imageSecondLevel;
    if (titleFirstLevel == null) {
      throw new NullPointerException("Null titleFirstLevel");
    }
    this.titleFirstLevel = titleFirstLevel;
    this.resortsCount = resortsCount;
    this.offersCount = offersCount;
    if (datesAvailable == null) {
      throw new NullPointerException("Null datesAvailable");
    }
    // The list is stored as the reference passed in, and datesAvailable returns that same
    // reference, so equality and hash reflect its contents when they are called.
    this.datesAvailable = datesAvailable;
  }

  @Override
  public String idSecondLevel() {
    return idSecondLevel;
  }
  @Override
  public String titleSecondLevel() {
    return titleSecondLevel;
  }
  @Override
  public String descriptionSecondLevel() {
    return descriptionSecondLevel;
  }
  @Override
  public String imageSecondLevel() {
    return imageSecondLevel;
  }
  @Override
  public String titleFirstLevel() {
    return titleFirstLevel;
  }
  @Override
  public int resortsCount() {
    return resortsCount;
  }
  @Override
  public int offersCount() {
    return offersCount;
  }
  @Override
  public List<String> datesAvailable() {
    return datesAvailable;
  }

  @Override
  public String toString() {
    return "TourCategory2Item{"
        + "idSecondLevel=" + idSecondLevel
        + ", titleSecondLevel=" + titleSecondLevel
        + ", descriptionSecondLevel=" + descriptionSecondLevel
        + ", imageSecondLevel=" + imageSecondLevel
        + ", titleFirstLevel=" + titleFirstLevel
        + ", resortsCount=" + resortsCount
        + ", offersCount=" + offersCount
        + ", datesAvailable=" + datesAvailable
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any TourCategory2Item is accepted and read through its accessors; List.equals requires the
    // dates to match element by element and in the same order.
    if (o instanceof TourCategory2Item) {
      TourCategory2Item that = (TourCategory2Item) o;
      return (this.idSecondLevel.equals(that.idSecondLevel()))
          && (this.titleSecondLevel.equals(that.titleSecondLevel()))
          && (this.descriptionSecondLevel.equals(that.descriptionSecondLevel()))
          && (this.imageSecondLevel.equals(that.imageSecondLevel()))
          && (this.titleFirstLevel.equals(that.titleFirstLevel()))
          && (this.resortsCount == that.resortsCount())
          && (this.offersCount == that.offersCount())
          && (this.datesAvailable.equals(that.datesAvailable()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The fields are folded in the same order as equals, with a multiply by 1000003 before each
    // XOR; the ints enter directly, and the list adds List.hashCode, which depends on element
    // order.
    int h = 1;
    h *= 1000003;
    h ^= this.idSecondLevel.hashCode();
    h *= 1000003;
    h ^= this.titleSecondLevel.hashCode();
    h *= 1000003;
    h ^= this.descriptionSecondLevel.hashCode();
    h *= 1000003;
    h ^= this.imageSecondLevel.hashCode();
    h *= 1000003;
    h ^= this.titleFirstLevel.hashCode();
    h *= 1000003;
    h ^= this.resortsCount;
    h *= 1000003;
    h ^= this.offersCount;
    h *= 1000003;
    h ^= this.datesAvailable.hashCode();
    return h;
  }


  /**
   * Android reads this public static field to rebuild the object from a Parcel; createFromParcel
   * hands the Parcel to the private constructor.
   */
  public static final Parcelable.Creator<AutoParcel_TourCategory2Item> CREATOR = new Parcelable.Creator<AutoParcel_TourCategory2Item>() {
    @Override
    public AutoParcel_TourCategory2Item createFromParcel(Parcel in) {
      return new AutoParcel_TourCategory2Item(in);
    }

    @Override
    public AutoParcel_TourCategory2Item[] newArray(int size) {
      return new AutoParcel_TourCategory2Item[size];
    }
  };
  /**
   * Class loader passed to every readValue call, used when the parcel names a class that has to be
   * loaded.
   */
  private static final ClassLoader CL = AutoParcel_TourCategory2Item.class.getClassLoader();

  private AutoParcel_TourCategory2Item(Parcel in) {
    // Values are read back in the order writeToParcel wrote them. The counts return as Integer and
    // are unboxed into the int parameters, and the list returns as the List that readValue
    // rebuilds. The public constructor's null checks then run on the result.
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (List<String>) in.readValue(CL)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.idSecondLevel);
    dest.writeValue(this.titleSecondLevel);
    dest.writeValue(this.descriptionSecondLevel);
    dest.writeValue(this.imageSecondLevel);
    dest.writeValue(this.titleFirstLevel);
    // The int counts are boxed to Integer, so writeValue stores an integer tag that readValue
    // turns back into an Integer.
    dest.writeValue(this.resortsCount);
    dest.writeValue(this.offersCount);
    dest.writeValue(this.datesAvailable);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
