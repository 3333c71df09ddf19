/*
 * Declares three basket endpoints, each reply wrapped in DataResponse. Tour options are requested
 * with a form-encoded tour code. Reservation and tourist validation post whole parameter objects
 * as the request body.
 */
package ru.ralvodex.mz.network.services;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import ru.ralvodex.mz.network.entities.DataResponse;
import ru.ralvodex.mz.network.entities.StatusWrapper;
import ru.ralvodex.mz.network.entities.reservation.ReservationAnswer;
import ru.ralvodex.mz.network.entities.reservation.ReservationParams;
import ru.ralvodex.mz.network.entities.reservation.TouristValidationParams;
import ru.ralvodex.mz.network.entities.tour.TourOptionsWrapper;

import rx.Observable;

public interface TourBookingServiceApi {
    @FormUrlEncoded
    @POST("/Basket/GetTourOptions")
    Observable<DataResponse<TourOptionsWrapper>> getTourOptions(@Field("code") String tourCode);

    @POST("/Basket/MakeReservation")
    Observable<DataResponse<ReservationAnswer>> makeReservation(@Body ReservationParams params);

    @POST("/Basket/ValidateUser")
    Observable<DataResponse<StatusWrapper>> validateTourist(@Body TouristValidationParams params);
}
