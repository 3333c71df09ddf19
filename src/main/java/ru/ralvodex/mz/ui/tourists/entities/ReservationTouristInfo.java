/*
 * Abstract Parcelable value pairing a TouristInfo with a string id, whose create method builds the
 * implementation that rejects nulls.
 */
package ru.ralvodex.mz.ui.tourists.entities;

import android.os.Parcelable;

public abstract class ReservationTouristInfo implements Parcelable {
  public static ReservationTouristInfo create(TouristInfo info, String id) {
    return new AutoParcel_ReservationTouristInfo(info, id);
  }

  public abstract TouristInfo touristInfo();
  public abstract String id();
}
