/*
 * Abstract booking summary for the list screen: dates, number, status, title, archive flag, main
 * tourist and prices; its prices use the top-level BookingPrice type, not OrderInfo.BookingPrice.
 */
package ru.ralvodex.mz.network.entities.booking;

import android.os.Parcelable;

import java.util.Date;
import java.util.List;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class Booking implements Parcelable {
    public abstract Date bookingDate();
    public abstract String bookingNumber();
    public abstract Date bookingPaymentDue();
    public abstract String bookingPaymentStatus();
    public abstract Date bookingStartDate();
    public abstract String bookingStatus();
    public abstract String bookingTitle();
    public abstract boolean isArchive();
    public abstract String mainTouristName();
    public abstract List<BookingPrice> prices();
}
