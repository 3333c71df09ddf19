/*
 * Immutable value holding a reservation's number, price list, booking and payment statuses and
 * payment issue date, built through ReservationReviewParams.ReservationInfo.create. The
 * constructor rejects a null in any field, so the getters, equals, hashCode and toString use every
 * field without null checks. The class has no Parcelable code.
 */
package ru.ralvodex.mz.ui.reservations.entities;

import java.util.Date;
import java.util.List;

import ru.ralvodex.mz.network.entities.booking.OrderInfoPrice;

final class AutoParcel_ReservationReviewParams_ReservationInfo extends ReservationReviewParams.ReservationInfo {

  private final String reservationNumber;
  private final List<OrderInfoPrice> prices;
  private final String bookingStatus;
  private final String paymentStatus;
  private final Date paymentDateIssued;

  AutoParcel_ReservationReviewParams_ReservationInfo(
      String reservationNumber,
      List<OrderInfoPrice> prices,
      String bookingStatus,
      String paymentStatus,
      Date paymentDateIssued) {
    // Fields are checked in declaration order, so the exception message names the first null
    // argument.
    if (reservationNumber == null) {
      throw new NullPointerException("Null reservationNumber");
    }
    this.reservationNumber = reservationNumber;
    if (prices == null) {
      throw new NullPointerException("Null prices");
    }
    // The list is stored as passed, so later changes the caller makes to it show through prices()
    // and alter equals and hashCode.
    this.prices = prices;
    if (bookingStatus == null) {
      throw new NullPointerException("Null bookingStatus");
    }
    this.bookingStatus = bookingStatus;
    if (paymentStatus == null) {
      throw new NullPointerException("Null paymentStatus");
    }
    this.paymentStatus = paymentStatus;
    if (paymentDateIssued == null) {
      throw new NullPointerException("Null paymentDateIssued");
    }
    this.paymentDateIssued = paymentDateIssued;
  }

  @Override
  public String reservationNumber() {
    return reservationNumber;
  }

  @Override
  public List<OrderInfoPrice> prices() {
    return prices;
  }

  @Override
  public String bookingStatus() {
    return bookingStatus;
  }

  @Override
  public String paymentStatus() {
    return paymentStatus;
  }

  @Override
  public Date paymentDateIssued() {
    return paymentDateIssued;
  }

  @Override
  public String toString() {
    return "ReservationInfo{"
        + "reservationNumber=" + reservationNumber + ", "
        + "prices=" + prices + ", "
        + "bookingStatus=" + bookingStatus + ", "
        + "paymentStatus=" + paymentStatus + ", "
        + "paymentDateIssued=" + paymentDateIssued
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against the abstract type, so any ReservationInfo implementation with equal field
    // values counts as equal. prices is compared with List.equals, element by element in order.
    if (o instanceof ReservationReviewParams.ReservationInfo) {
      ReservationReviewParams.ReservationInfo that = (ReservationReviewParams.ReservationInfo) o;
      return (this.reservationNumber.equals(that.reservationNumber()))
           && (this.prices.equals(that.prices()))
           && (this.bookingStatus.equals(that.bookingStatus()))
           && (this.paymentStatus.equals(that.paymentStatus()))
           && (this.paymentDateIssued.equals(that.paymentDateIssued()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in one field's hash, letting int overflow wrap.
    // Values that are equal under equals get equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= reservationNumber.hashCode();
    h *= 1000003;
    h ^= prices.hashCode();
    h *= 1000003;
    h ^= bookingStatus.hashCode();
    h *= 1000003;
    h ^= paymentStatus.hashCode();
    h *= 1000003;
    h ^= paymentDateIssued.hashCode();
    return h;
  }

}
