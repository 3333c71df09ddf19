/*
 * Immutable order details: an optional prices list, an office string, flights, hotels, tour
 * options and a reservation code. Only prices may be null: the constructor rejects null in the
 * other fields, while equals, hashCode and the Parcel code each handle a null prices. Fields
 * travel through a Parcel by position, so writeToParcel and the Parcel constructor share one
 * order.
 */
package ru.ralvodex.mz.network.entities.booking;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.List;

import ru.ralvodex.mz.network.entities.FlightInformation;

final class AutoParcel_OrderInfo extends OrderInfo {
  private final List<BookingPrice> prices;
  private final String office;
  private final List<FlightInformation> tourFlights;
  private final List<Hotel> hotels;
  private final List<TourOption> tourOptions;
  private final String reservationCode;

  /**
   * prices is stored without a check, unlike the five other arguments, each of which throws
   * NullPointerException naming the field when null.
   */
  AutoParcel_OrderInfo(
      List<BookingPrice> prices,
      String office,
      List<FlightInformation> tourFlights,
      List<Hotel> hotels,
      List<TourOption> tourOptions,
      String reservationCode) {
    this.prices = prices;
    if (office == null) {
      throw new NullPointerException("Null office");
    }
    this.office = office;
    if (tourFlights == null) {
      throw new NullPointerException("Null tourFlights");
    }
    this.tourFlights = tourFlights;
    if (hotels == null) {
      throw new NullPointerException("Null hotels");
    }
    this.hotels = hotels;
    if (tourOptions == null) {
      throw new NullPointerException("Null tourOptions");
    }
    this.tourOptions = tourOptions;
    if (reservationCode == null) {
      throw new NullPointerException("Null reservationCode");
    }
    this.reservationCode = reservationCode;
  }

  /**
   * Returns null when the order was built without prices.
   */
  @Nullable
  @Override
  public List<BookingPrice> prices() {
    return prices;
  }

  @Override
  public String office() {
    return office;
  }

  @Override
  public List<FlightInformation> tourFlights() {
    return tourFlights;
  }

  @Override
  public List<Hotel> hotels() {
    return hotels;
  }

  @Override
  public List<TourOption> tourOptions() {
    return tourOptions;
  }

  @Override
  public String reservationCode() {
    return reservationCode;
  }

  @Override
  public String toString() {
    return "OrderInfo{"
        + "prices=" + prices + ", "
        + "office=" + office + ", "
        + "tourFlights=" + tourFlights + ", "
        + "hotels=" + hotels + ", "
        + "tourOptions=" + tourOptions + ", "
        + "reservationCode=" + reservationCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // A null prices equals only another null prices, and a non-null list needs equal elements in
    // the same order. The other fields are non-null here, which the constructor guarantees, and
    // are compared with equals against the other object's accessors.
    if (o instanceof OrderInfo) {
      OrderInfo that = (OrderInfo) o;
      return ((this.prices == null) ? (that.prices() == null) : this.prices.equals(that.prices()))
           && (this.office.equals(that.office()))
           && (this.tourFlights.equals(that.tourFlights()))
           && (this.hotels.equals(that.hotels()))
           && (this.tourOptions.equals(that.tourOptions()))
           && (this.reservationCode.equals(that.reservationCode()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null prices contributes 0, so after this step h is 1000003 ^ 0 = 1000003, which keeps
    // hashCode consistent with equals.
    h ^= (this.prices == null) ? 0 : this.prices.hashCode();
    h *= 1000003;
    h ^= this.office.hashCode();
    h *= 1000003;
    h ^= this.tourFlights.hashCode();
    h *= 1000003;
    h ^= this.hotels.hashCode();
    h *= 1000003;
    h ^= this.tourOptions.hashCode();
    h *= 1000003;
    h ^= this.reservationCode.hashCode();
    return h;
  }

  private static final ClassLoader CL = AutoParcel_OrderInfo.class.getClassLoader();

  /**
   * Reads six values in write order. A null prices passes through, while a null in any other slot
   * throws in the main constructor.
   */
  private AutoParcel_OrderInfo(Parcel in) {
    this(
        (List) in.readValue(CL),
        (String) in.readValue(CL),
        (List) in.readValue(CL),
        (List) in.readValue(CL),
        (List) in.readValue(CL),
        (String) in.readValue(CL));
  }

  /**
   * writeValue accepts null, so a missing prices list is written as null and read back as null.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.prices);
    dest.writeValue(this.office);
    dest.writeValue(this.tourFlights);
    dest.writeValue(this.hotels);
    dest.writeValue(this.tourOptions);
    dest.writeValue(this.reservationCode);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Rebuilds instances from a Parcel through the private reading constructor, and newArray returns
   * an empty typed array of the requested size.
   */
  public static final Parcelable.Creator<AutoParcel_OrderInfo> CREATOR
      = new Parcelable.Creator<AutoParcel_OrderInfo>() {
    @Override
    public AutoParcel_OrderInfo createFromParcel(Parcel in) {
      return new AutoParcel_OrderInfo(in);
    }

    @Override
    public AutoParcel_OrderInfo[] newArray(int size) {
      return new AutoParcel_OrderInfo[size];
    }
  };

}
