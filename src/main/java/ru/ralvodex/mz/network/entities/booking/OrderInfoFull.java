/*
 * Describes a complete booking order through abstract read-only accessors: its hotels, reservation
 * code, payment deadline, price lines, tourists, tour options and flights, with the night count
 * and booking status held as strings.
 */
package ru.ralvodex.mz.network.entities.booking;

import java.util.Date;
import java.util.List;

import ru.ralvodex.mz.annotations.AutoGson;
import ru.ralvodex.mz.network.entities.FlightInformation;

@AutoGson
public abstract class OrderInfoFull {
    public abstract List<OrderInfo.Hotel> hotels();
    public abstract String reservationCode();
    public abstract Date paymentDue();
    public abstract List<OrderInfoPrice> prices();
    public abstract String tourNights();
    public abstract String bookingStatus();
    public abstract List<OrderTouristInfo> tourists();
    public abstract List<OrderInfo.TourOption> tourOptions();
    public abstract List<FlightInformation> tourFlights();
}
