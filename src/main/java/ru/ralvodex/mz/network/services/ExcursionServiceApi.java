/*
 * Retrofit declarations for the excursion list, paged and optionally filtered by departure, and
 * for a single excursion's detail looked up by the id in the path.
 */
package ru.ralvodex.mz.network.services;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import ru.ralvodex.mz.network.entities.DataResponse;
import ru.ralvodex.mz.network.entities.ExcursionFull;
import ru.ralvodex.mz.network.entities.ExcursionShortList;

import rx.Observable;

public interface ExcursionServiceApi {

    @GET("/GetExcursions")
    Observable<DataResponse<ExcursionShortList>> getExcursionList(
            @Query("departFrom") String departCityIds,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize);

    /**
     * The id is substituted into the path; for example, 42 gives /GetExcursion/42.
     */
    @GET("/GetExcursion/{id}")
    Observable<DataResponse<ExcursionFull>> getExcursion(
            @Path("id") int excursionId);

}
