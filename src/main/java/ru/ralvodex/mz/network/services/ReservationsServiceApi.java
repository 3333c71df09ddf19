/*
 * Retrofit declarations for the reservation endpoints, each returning its payload inside
 * DataResponse. The list, info, full-info and cancel calls are form-encoded POSTs that send the
 * user id or reservation code as form fields. The tourist update instead sends a whole parameter
 * object as the request body.
 */
package ru.ralvodex.mz.network.services;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import ru.ralvodex.mz.network.entities.DataResponse;
import ru.ralvodex.mz.network.entities.booking.BookingListWrapper;
import ru.ralvodex.mz.network.entities.booking.OrderInfo;
import ru.ralvodex.mz.network.entities.booking.OrderInfoFull;
import ru.ralvodex.mz.network.entities.booking.OrderTouristUpdateParams;
import ru.ralvodex.mz.network.entities.booking.ResponseStatusWrapper;
import ru.ralvodex.mz.network.entities.reservation.ReservationCancelAnswer;

import rx.Observable;

public interface ReservationsServiceApi {
    @FormUrlEncoded
    @POST("/ListOfReservations")
    Observable<DataResponse<BookingListWrapper>> getBookingList(@Field("UserId") String userId);

    @FormUrlEncoded
    @POST("/GetOrderInfo")
    Observable<DataResponse<OrderInfo>> getOrderInfo(@Field("ReservationCode") String reservationCode);

    @FormUrlEncoded
    @POST("/GetOrderInfoFull")
    Observable<DataResponse<OrderInfoFull>> getOrderInfoFull(@Field("ReservationCode") String reservationCode);

    @FormUrlEncoded
    @POST("/OrderCancel")
    Observable<DataResponse<ReservationCancelAnswer>> cancelOrder(
            @Field("ReservationCode") String reservationCode,
            @Field("Reason") String cancelReason
    );

    @POST("/UpdateOrderTourist")
    Observable<DataResponse<ResponseStatusWrapper>> updateOrderTourist(@Body OrderTouristUpdateParams params);

}
