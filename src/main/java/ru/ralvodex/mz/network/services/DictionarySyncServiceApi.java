/*
 * Retrofit declarations of the three dictionary endpoints. Each returns its payload wrapped in
 * DataResponse, which performRequest in DictionarySyncService turns into the bare payload.
 */
package ru.ralvodex.mz.network.services;

import retrofit.http.GET;
import retrofit.http.Query;

import ru.ralvodex.mz.network.entities.DataResponse;
import ru.ralvodex.mz.network.entities.DictionaryList;
import ru.ralvodex.mz.network.entities.DictionaryUpdateInfo;

import rx.Observable;

public interface DictionarySyncServiceApi {

    /**
     * The app's current version goes in the versionId query parameter; for example, version 12
     * requests /GetDictionaryByVersion?versionId=12.
     */
    @GET("/GetDictionaryByVersion")
    Observable<DataResponse<DictionaryUpdateInfo>> getDictionaryByVersion(
            @Query("versionId") int currentAppDataVersion);

    @GET("/GetLatestDictionary")
    Observable<DataResponse<DictionaryList>> getLatestDictionary();

    @GET("/GetLatestVersionAsNumber")
    Observable<DataResponse<Integer>> getLatestVersionNumber();
}
