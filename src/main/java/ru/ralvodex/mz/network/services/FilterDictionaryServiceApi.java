/*
 * Declares one Retrofit GET that fetches the filter dictionary hierarchy. It sends the changed
 * control type and the current country, departure city, resort and tour type as query parameters.
 */
package ru.ralvodex.mz.network.services;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

import ru.ralvodex.mz.network.entities.DataResponse;
import ru.ralvodex.mz.network.entities.FilterDictionary;

import rx.Observable;

public interface FilterDictionaryServiceApi {
    /**
     * The reply is a list of FilterDictionary items wrapped in a DataResponse envelope.
     */
    @GET("/GetDictionaryHierarchy")
    Observable<DataResponse<List<FilterDictionary>>> getDictionaryHierarchy(
            @Query("controlThatHasChanged") int controlType,
            @Query("country") String countryId,
            @Query("departFrom") String departCityId,
            @Query("city") String resortId,
            @Query("tourType") String tourTypeId
    );
}
