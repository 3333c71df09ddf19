/*
 * Top-level wrapper that holds a list of Booking entries.
 */
package ru.ralvodex.mz.network.entities.booking;

import java.util.List;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class BookingListWrapper {
  public abstract List<Booking> bookingList();
}
