/*
 * Immutable pair of per-tourist filling entries and the available tour options, built by
 * TourTouristsFillingData.create and carried through an Android Parcel. Both lists must be
 * non-null but may be empty. They are stored as given, so equals and hashCode follow their
 * contents at the time of the call. Parceling writes each list with writeValue, and the Parcel
 * constructor reads them back in the same order.
 */
package ru.ralvodex.mz.ui.tourists.entities;

import android.os.Parcel;

import java.util.List;

import ru.ralvodex.mz.network.entities.tour.TourOption;

final class AutoParcel_TourTouristsFillingData extends TourTouristsFillingData {

  public static final Creator<AutoParcel_TourTouristsFillingData> CREATOR = new Creator<AutoParcel_TourTouristsFillingData>() {

    @Override
    public AutoParcel_TourTouristsFillingData createFromParcel(Parcel in) {
      return new AutoParcel_TourTouristsFillingData(in);
    }

    @Override
    public AutoParcel_TourTouristsFillingData[] newArray(int size) {
      return new AutoParcel_TourTouristsFillingData[size];
    }
  };

  private final List<TouristFillingInfo> touristInfoList;
  private final List<TourOption> tourOptions;

  AutoParcel_TourTouristsFillingData(
      List<TouristFillingInfo> touristInfoList,
      List<TourOption> tourOptions) {
    if (touristInfoList == null) {
      throw new NullPointerException("Null touristInfoList");
    }
    this.touristInfoList = touristInfoList;
    if (tourOptions == null) {
      throw new NullPointerException("Null tourOptions");
    }
    this.tourOptions = tourOptions;
  }

  @Override
  public List<TouristFillingInfo> touristInfoList() {
    return touristInfoList;
  }

  @Override
  public List<TourOption> tourOptions() {
    return tourOptions;
  }

  @Override
  public String toString() {
    return "TourTouristsFillingData{"
        + "touristInfoList=" + touristInfoList
        + ", tourOptions=" + tourOptions
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TourTouristsFillingData) {
      TourTouristsFillingData that = (TourTouristsFillingData) o;
      return (this.touristInfoList.equals(that.touristInfoList()))
           && (this.tourOptions.equals(that.tourOptions()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= touristInfoList.hashCode();
    h *= 1000003;
    h ^= tourOptions.hashCode();
    return h;
  }

  /**
   * Class loader passed to readValue so that list elements of this app's own Parcelable types can
   * be found when the lists are rebuilt.
   */
  private static final ClassLoader CL = AutoParcel_TourTouristsFillingData.class.getClassLoader();

  /**
   * The casts to List are unchecked: the element types are not verified here, so a mismatch only
   * surfaces when an element is later used.
   */
  private AutoParcel_TourTouristsFillingData(Parcel in) {
    this(
        (List<TouristFillingInfo>) in.readValue(CL),
        (List<TourOption>) in.readValue(CL)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(touristInfoList);
    dest.writeValue(tourOptions);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
