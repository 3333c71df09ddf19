/*
 * Immutable bundle of a tour code, a list of TouristInfo entries still to be filled and the tour's
 * options, carried between Android components through a Parcel. All three values are required
 * non-null; the lists may be empty and are kept as given. equals compares against any
 * TouristTourBookingData through its accessors, and hashCode folds the three hashes in the same
 * order that equals checks them.
 */
package ru.ralvodex.mz.ui.tourists.entities;

import android.os.Parcel;

import java.util.List;

import ru.ralvodex.mz.network.entities.tour.TourOption;

final class AutoParcel_TouristTourBookingData extends TouristTourBookingData {

  public static final Creator<AutoParcel_TouristTourBookingData> CREATOR = new Creator<AutoParcel_TouristTourBookingData>() {

    @Override
    public AutoParcel_TouristTourBookingData createFromParcel(Parcel in) {
      return new AutoParcel_TouristTourBookingData(in);
    }

    @Override
    public AutoParcel_TouristTourBookingData[] newArray(int size) {
      return new AutoParcel_TouristTourBookingData[size];
    }
  };

  private final String tourCode;
  private final List<TouristInfo> notFilledTouristList;
  private final List<TourOption> tourOptions;

  AutoParcel_TouristTourBookingData(
      String tourCode,
      List<TouristInfo> notFilledTouristList,
      List<TourOption> tourOptions) {
    // Each check comes before its assignment, so a null argument throws before the object can be
    // used. When several values are null, the message names tourCode before the lists.
    if (tourCode == null) {
      throw new NullPointerException("Null tourCode");
    }
    this.tourCode = tourCode;
    if (notFilledTouristList == null) {
      throw new NullPointerException("Null notFilledTouristList");
    }
    this.notFilledTouristList = notFilledTouristList;
    if (tourOptions == null) {
      throw new NullPointerException("Null tourOptions");
    }
    this.tourOptions = tourOptions;
  }

  @Override
  public String tourCode() {
    return tourCode;
  }

  @Override
  public List<TouristInfo> notFilledTouristList() {
    return notFilledTouristList;
  }

  @Override
  public List<TourOption> tourOptions() {
    return tourOptions;
  }

  @Override
  public String toString() {
    return "TouristTourBookingData{"
        + "tourCode=" + tourCode
        + ", notFilledTouristList=" + notFilledTouristList
        + ", tourOptions=" + tourOptions
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TouristTourBookingData) {
      TouristTourBookingData that = (TouristTourBookingData) o;
      return (this.tourCode.equals(that.tourCode()))
           && (this.notFilledTouristList.equals(that.notFilledTouristList()))
           && (this.tourOptions.equals(that.tourOptions()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // An empty List has hashCode 1, so with no unfilled tourists the second step XORs 1 into the
    // running value.
    int h = 1;
    h *= 1000003;
    h ^= tourCode.hashCode();
    h *= 1000003;
    h ^= notFilledTouristList.hashCode();
    h *= 1000003;
    h ^= tourOptions.hashCode();
    return h;
  }

  private static final ClassLoader CL = AutoParcel_TouristTourBookingData.class.getClassLoader();

  /**
   * The two List casts are unchecked. A Parcel holding other element types would be accepted here
   * and fail only when an element is used.
   */
  private AutoParcel_TouristTourBookingData(Parcel in) {
    this(
        (String) in.readValue(CL),
        (List<TouristInfo>) in.readValue(CL),
        (List<TourOption>) in.readValue(CL)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(tourCode);
    dest.writeValue(notFilledTouristList);
    dest.writeValue(tourOptions);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
