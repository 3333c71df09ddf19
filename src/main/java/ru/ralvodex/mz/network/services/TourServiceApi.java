/*
 * Declares the tour endpoints, each reply wrapped in DataResponse. A GET search puts all filter
 * and paging values in the query string. A form-encoded POST fetches one tour by its basket key
 * parts. A POST fetches a hotel description, with the id substituted into the path.
 */
package ru.ralvodex.mz.network.services;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import ru.ralvodex.mz.network.entities.DataResponse;
import ru.ralvodex.mz.network.entities.HotelDescription;
import ru.ralvodex.mz.network.entities.TourOfferFull;
import ru.ralvodex.mz.network.entities.TourOfferList;

import rx.Observable;

public interface TourServiceApi {
    /**
     * String parameters carry comma-joined lists or ranges, and a null string drops that parameter
     * from the query. The int prices and paging values are always sent, zero included.
     */
    @GET("/Tour/GetTourList")
    Observable<DataResponse<TourOfferList>> getOffers(
            @Query("country") String countryId,
            @Query("departFrom") String departCityId,
            @Query("nights") String nights,
            @Query("tourType") String tourType,
            @Query("adults") int adultsCount,
            @Query("children") int childrenCount,
            @Query("city") String resortIds,
            @Query("dateFrom") String dateFrom,
            @Query("dateTo") String dateTo,
            @Query("pansion") String pansionTypeIds,
            @Query("stars") String hotelStarIds,
            @Query("priceMin") int priceMin,
            @Query("priceMax") int priceMax,
            @Query("roomType") String roomTypeIds,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize
    );

    @FormUrlEncoded
    @POST("/Basket/GetTour")
    Observable<DataResponse<TourOfferFull>> getOffer(
            @Field("priceKey") String priceKey,
            @Field("date") String date,
            @Field("code") String code,
            @Field("s") String token
    );

    /**
     * {id} is replaced by the id argument. The body string is not a TypedOutput, so it goes
     * through the configured converter rather than being sent raw.
     */
    @POST("/Hotel/GetHotelDescription/{id}")
    Observable<DataResponse<HotelDescription>> getHotelDescription(
            @Path("id") String id,
            @Body String body
    );
}
