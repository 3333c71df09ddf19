/*
 * Parcelable value type for a booking number and its tourist list; create returns the
 * implementation, whose constructor throws NullPointerException on a null argument.
 */
package ru.ralvodex.mz.ui.reservations.entities;

import android.os.Parcelable;

import java.util.List;

import ru.ralvodex.mz.ui.tourists.entities.ReservationTouristInfo;

public abstract class TouristBookingData implements Parcelable {

    public static TouristBookingData create(String bookingNumber,
                                            List<ReservationTouristInfo> touristInfoList) {

        return new AutoParcel_TouristBookingData(bookingNumber, touristInfoList);
    }

    public abstract String bookingNumber();

    public abstract List<ReservationTouristInfo> touristInfoList();
}
