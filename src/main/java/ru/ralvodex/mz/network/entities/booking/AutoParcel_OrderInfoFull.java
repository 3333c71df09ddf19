/*
 * Holds a fully described booking order as an immutable value: the tourists, payment deadline,
 * status, nights, reservation code, flights, hotels, tour options and prices. The constructor
 * rejects any null argument, so every accessor, toString, equals and hashCode can use the fields
 * without null checks. Equality and hashing cover all nine fields in the same order. Unlike the
 * OrderInfo nested types in this package, this class has no Parcel support.
 */
package ru.ralvodex.mz.network.entities.booking;

import java.util.Date;
import java.util.List;

import ru.ralvodex.mz.network.entities.FlightInformation;

/**
 * Concrete value type behind OrderInfoFull; its fields are final and set once in the constructor.
 */
final class AutoParcel_OrderInfoFull extends OrderInfoFull {
  private final List<OrderTouristInfo> tourists;
  private final Date paymentDue;
  private final String bookingStatus;
  private final String tourNights;
  private final String reservationCode;
  private final List<FlightInformation> tourFlights;
  private final List<OrderInfo.Hotel> hotels;
  private final List<OrderInfo.TourOption> tourOptions;
  private final List<OrderInfoPrice> prices;

  /**
   * Checks run in parameter order, so with several nulls the exception names the first one; for
   * example, null tourists and null prices gives "Null tourists". Lists and Dates are stored as
   * the references passed in, so later changes to them by a caller show up here and in equals and
   * hashCode.
   */
  AutoParcel_OrderInfoFull(
      List<OrderTouristInfo> tourists,
      Date paymentDue,
      String bookingStatus,
      String tourNights,
      String reservationCode,
      List<FlightInformation> tourFlights,
      List<OrderInfo.Hotel> hotels,
      List<OrderInfo.TourOption> tourOptions,
      List<OrderInfoPrice> prices) {
    if (tourists == null) {
      throw new NullPointerException("Null tourists");
    }
    this.tourists = tourists;
    if (paymentDue == null) {
      throw new NullPointerException("Null paymentDue");
    }
    this.paymentDue = paymentDue;
    if (bookingStatus == null) {
      throw new NullPointerException("Null bookingStatus");
    }
    this.bookingStatus = bookingStatus;
    if (tourNights == null) {
      throw new NullPointerException("Null tourNights");
    }
    this.tourNights = tourNights;
    if (reservationCode == null) {
      throw new NullPointerException("Null reservationCode");
    }
    this.reservationCode = reservationCode;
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
    if (prices == null) {
      throw new NullPointerException("Null prices");
    }
    this.prices = prices;
  }

  @Override
  public List<OrderTouristInfo> tourists() {
    return tourists;
  }

  @Override
  public Date paymentDue() {
    return paymentDue;
  }

  @Override
  public String bookingStatus() {
    return bookingStatus;
  }

  @Override
  public String tourNights() {
    return tourNights;
  }

  @Override
  public String reservationCode() {
    return reservationCode;
  }

  @Override
  public List<FlightInformation> tourFlights() {
    return tourFlights;
  }

  @Override
  public List<OrderInfo.Hotel> hotels() {
    return hotels;
  }

  @Override
  public List<OrderInfo.TourOption> tourOptions() {
    return tourOptions;
  }

  @Override
  public List<OrderInfoPrice> prices() {
    return prices;
  }

  /**
   * Nested lists and dates print through their own toString, so the output can be long for orders
   * with many tourists or flights.
   */
  @Override
  public String toString() {
    return "OrderInfoFull{"
        + "tourists=" + tourists
        + ", paymentDue=" + paymentDue
        + ", bookingStatus=" + bookingStatus
        + ", tourNights=" + tourNights
        + ", reservationCode=" + reservationCode
        + ", tourFlights=" + tourFlights
        + ", hotels=" + hotels
        + ", tourOptions=" + tourOptions
        + ", prices=" + prices
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // An object is always equal to itself; null or any object that is not an OrderInfoFull falls
    // to the false branch.
    if (o != this) {
      if (o instanceof OrderInfoFull) {
        OrderInfoFull that = (OrderInfoFull) o;
        // Reads the other side through its accessors, so any OrderInfoFull subclass with the same
        // nine values counts as equal, and the && chain stops at the first field that differs.
        return (this.tourists.equals(that.tourists()))
            && (this.paymentDue.equals(that.paymentDue()))
            && (this.bookingStatus.equals(that.bookingStatus()))
            && (this.tourNights.equals(that.tourNights()))
            && (this.reservationCode.equals(that.reservationCode()))
            && (this.tourFlights.equals(that.tourFlights()))
            && (this.hotels.equals(that.hotels()))
            && (this.tourOptions.equals(that.tourOptions()))
            && (this.prices.equals(that.prices()));
      }
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in the next field's hash, so field order matters
    // and int overflow simply wraps. Worked start: h = 1 becomes 1000003; with an empty tourists
    // list (List hash 1) it becomes 1000003 ^ 1 = 1000002 before the next multiply.
    int h = 1;
    h *= 1000003;
    h ^= this.tourists.hashCode();
    h *= 1000003;
    h ^= this.paymentDue.hashCode();
    h *= 1000003;
    h ^= this.bookingStatus.hashCode();
    h *= 1000003;
    h ^= this.tourNights.hashCode();
    h *= 1000003;
    h ^= this.reservationCode.hashCode();
    h *= 1000003;
    h ^= this.tourFlights.hashCode();
    h *= 1000003;
    h ^= this.hotels.hashCode();
    h *= 1000003;
    h ^= this.tourOptions.hashCode();
    h *= 1000003;
    h ^= this.prices.hashCode();
    return h;
  }

}
