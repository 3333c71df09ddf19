/*
 * Immutable holder for a required, non-null list of bookings, with equals and hashCode based on
 * that list's value.
 */
package ru.ralvodex.mz.network.entities.booking;

import java.util.List;

final class AutoParcel_BookingListWrapper extends BookingListWrapper {
  private final List<Booking> bookingList;

  AutoParcel_BookingListWrapper(
      List<Booking> bookingList) {
    if (bookingList == null) {
      throw new NullPointerException("Null bookingList");
    }
    this.bookingList = bookingList;
  }

  @Override
  public List<Booking> bookingList() {
    return bookingList;
  }

  @Override
  public String toString() {
    return "BookingListWrapper{"
        + "bookingList=" + bookingList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any BookingListWrapper whose list holds equal bookings in the same order.
    if (o instanceof BookingListWrapper) {
      BookingListWrapper that = (BookingListWrapper) o;
      return (this.bookingList.equals(that.bookingList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A single fold step gives (1 * 1000003) ^ bookingList.hashCode(). An empty list hashes to 1,
    // so the result is 1000003 ^ 1 = 1000002.
    int h = 1;
    h *= 1000003;
    h ^= this.bookingList.hashCode();
    return h;
  }

}
