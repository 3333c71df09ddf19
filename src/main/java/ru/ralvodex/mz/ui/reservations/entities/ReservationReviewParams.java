/*
 * Bundles the inputs of a reservation review, namely reservation details, order info and tourist
 * booking data, in public final fields with no null checks. The nested ReservationInfo declares
 * read-only accessors, and its create factory returns the implementation that rejects null
 * arguments.
 */
package ru.ralvodex.mz.ui.reservations.entities;

import java.util.Date;
import java.util.List;

import ru.ralvodex.mz.network.entities.booking.OrderInfo;
import ru.ralvodex.mz.network.entities.booking.OrderInfoPrice;

public class ReservationReviewParams {

    public final ReservationInfo reservationInfo;
    public final OrderInfo orderInfo;
    public final TouristBookingData touristBookingData;

    public ReservationReviewParams(ReservationInfo reservationInfo, OrderInfo orderInfo,
                                   TouristBookingData touristBookingData) {

        this.reservationInfo = reservationInfo;
        this.orderInfo = orderInfo;
        this.touristBookingData = touristBookingData;
    }

    public static abstract class ReservationInfo {

        /**
         * All five arguments must be non-null; a null one makes the constructor throw
         * NullPointerException.
         */
        public static ReservationInfo create(String reservationNumber, List<OrderInfoPrice> prices,
                                             String bookingStatus, String paymentStatus,
                                             Date paymentDateIssued) {

            return new AutoParcel_ReservationReviewParams_ReservationInfo(reservationNumber, prices,
                    bookingStatus, paymentStatus, paymentDateIssued);
        }

        public abstract String reservationNumber();

        public abstract List<OrderInfoPrice> prices();

        public abstract String bookingStatus();

        public abstract String paymentStatus();

        public abstract Date paymentDateIssued();
    }
}
