/*
 * Declares the GET for offices. All four arguments are ints, so they can never be null and always
 * appear in the query string, with zero sent rather than left out.
 */
package ru.ralvodex.mz.network.services;

import retrofit.http.GET;
import retrofit.http.Query;

import ru.ralvodex.mz.network.entities.DataResponse;
import ru.ralvodex.mz.network.entities.OfficeList;

import rx.Observable;

public interface OfficeServiceApi {
    @GET("/GetFilials")
    Observable<DataResponse<OfficeList>> getOffices(
            @Query("cityId") int cityId,
            @Query("countryId") int countryId,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize
    );
}
