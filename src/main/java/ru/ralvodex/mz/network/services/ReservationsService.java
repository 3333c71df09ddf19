/*
 * Gives the app reservation calls on top of ReservationsServiceApi. Each method forwards its
 * arguments to the matching endpoint and runs the result through performRequest from BaseService,
 * which turns a stream of DataResponse into a stream of its payload. Two methods also unwrap a
 * holder object, so callers get a plain list or a flag instead of the wrapper.
 */
package ru.ralvodex.mz.network.services;

import java.util.List;

import ru.ralvodex.mz.network.entities.booking.Booking;
import ru.ralvodex.mz.network.entities.booking.OrderInfo;
import ru.ralvodex.mz.network.entities.booking.OrderInfoFull;
import ru.ralvodex.mz.network.entities.booking.OrderTouristUpdateParams;
import ru.ralvodex.mz.network.entities.reservation.ReservationCancelAnswer;

import rx.Observable;

public final class ReservationsService extends BaseService {

    private final ReservationsServiceApi serviceApi;

    public ReservationsService(ReservationsServiceApi reservationsServiceApi) {
        this.serviceApi = reservationsServiceApi;
    }

    /**
     * Emits the list taken from the wrapper, so subscribers never see BookingListWrapper itself.
     */
    public Observable<List<Booking>> getBookingList(String userId) {
        return performRequest(serviceApi.getBookingList(userId))
                .map(bookingListWrapper -> bookingListWrapper.bookingList());
    }

    public Observable<OrderInfo> getOrderInfo(String reservationCode) {
        return performRequest(serviceApi.getOrderInfo(reservationCode));
    }

    public Observable<OrderInfoFull> getOrderInfoFull(String reservationCode) {
        return performRequest(serviceApi.getOrderInfoFull(reservationCode));
    }

    public Observable<ReservationCancelAnswer> cancelOrder(String reservationCode, String cancelReason) {
        return performRequest(serviceApi.cancelOrder(reservationCode, cancelReason));
    }

    /**
     * Maps to the wrapper's responseStatus field. A reply of false still arrives as a normal
     * onNext value, not as a stream error, so callers must check the flag.
     */
    public Observable<Boolean> updateOrderTourist(OrderTouristUpdateParams params) {
        return performRequest(serviceApi.updateOrderTourist(params))
                .map(responseStatusWrapper -> responseStatusWrapper.responseStatus);
    }

}
