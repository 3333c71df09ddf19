/*
 * Declares the GET that lists offer groups. Country and departure city are strings, and a null
 * value drops that parameter from the query. The adults and children counts are ints, so they are
 * always sent.
 */
package ru.ralvodex.mz.network.services;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

import ru.ralvodex.mz.network.entities.DataResponse;
import ru.ralvodex.mz.network.entities.TourCategory2Item;

import rx.Observable;

public interface TourCategoryServiceApi {

    @GET("/GetSecondLevelList")
    Observable<DataResponse<List<TourCategory2Item>>> getOfferGroups(
            @Query("country") String countryId,
            @Query("departFrom") String departCityId,
            @Query("adults") int adultsCount,
            @Query("children") int childrenCount
    );
}
