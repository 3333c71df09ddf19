/*
 * Declares a form-encoded POST that sends a tour code as the field "code". The flights with prices
 * come back inside a DataResponse envelope.
 */
package ru.ralvodex.mz.network.services;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import ru.ralvodex.mz.network.entities.DataResponse;
import ru.ralvodex.mz.network.entities.FlightInformationList;

import rx.Observable;

public interface FlightServiceApi {
    @FormUrlEncoded
    @POST("/TourFlightsWithPrices")
    Observable<DataResponse<FlightInformationList>> getFlightList(@Field("code") String code);
}
