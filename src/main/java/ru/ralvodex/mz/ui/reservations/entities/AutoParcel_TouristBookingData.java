/*
 * Immutable, parcelable value pairing a booking number with its list of tourist info, made through
 * TouristBookingData.create or rebuilt from a Parcel by CREATOR. writeToParcel writes the two
 * fields with writeValue, and the Parcel constructor reads them back in the same order. The values
 * read are then passed through the main constructor, so its null checks also apply to unparcelled
 * data.
 */
package ru.ralvodex.mz.ui.reservations.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import ru.ralvodex.mz.ui.tourists.entities.ReservationTouristInfo;

final class AutoParcel_TouristBookingData extends TouristBookingData {

  /**
   * Parcelable classes must expose this static field named CREATOR, which Android uses to rebuild
   * instances and arrays from a Parcel.
   */
  public static final Parcelable.Creator<AutoParcel_TouristBookingData> CREATOR = new Parcelable.Creator<AutoParcel_TouristBookingData>() {
    @Override
    public AutoParcel_TouristBookingData createFromParcel(Parcel in) {
      return new AutoParcel_TouristBookingData(in);
    }

    @Override
    public AutoParcel_TouristBookingData[] newArray(int size) {
      return new AutoParcel_TouristBookingData[size];
    }
  };

  private final String bookingNumber;
  private final List<ReservationTouristInfo> touristInfoList;

  AutoParcel_TouristBookingData(
      String bookingNumber,
      List<ReservationTouristInfo> touristInfoList) {
    if (bookingNumber == null) {
      throw new NullPointerException("Null bookingNumber");
    }
    this.bookingNumber = bookingNumber;
    if (touristInfoList == null) {
      throw new NullPointerException("Null touristInfoList");
    }
    this.touristInfoList = touristInfoList;
  }

  @Override
  public String bookingNumber() {
    return bookingNumber;
  }

  @Override
  public List<ReservationTouristInfo> touristInfoList() {
    return touristInfoList;
  }

  @Override
  public String toString() {
    return "TouristBookingData{"
        + "bookingNumber=" + bookingNumber + ", "
        + "touristInfoList=" + touristInfoList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TouristBookingData) {
      TouristBookingData that = (TouristBookingData) o;
      return (this.bookingNumber.equals(that.bookingNumber()))
           && (this.touristInfoList.equals(that.touristInfoList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= bookingNumber.hashCode();
    h *= 1000003;
    h ^= touristInfoList.hashCode();
    return h;
  }

  /**
   * Class loader passed to readValue so that app classes inside the parcelled list can be
   * resolved.
   */
  private static final ClassLoader CL = AutoParcel_TouristBookingData.class.getClassLoader();

  private AutoParcel_TouristBookingData(Parcel in) {
    this(
        (String) in.readValue(CL),
        (List) in.readValue(CL));
  }

  @Override
  public int describeContents() {
    // 0 means the parcelled contents include no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue tags each value with its type. Each list element must itself be a type writeValue
    // supports, such as a Parcelable, or writing throws.
    dest.writeValue(bookingNumber);
    dest.writeValue(touristInfoList);
  }

}
