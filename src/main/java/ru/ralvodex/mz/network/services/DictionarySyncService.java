/*
 * Implements the SyncServiceApi contract for the filter dictionary by calling the Retrofit
 * endpoints and passing each response through the inherited performRequest. Full and incremental
 * fetches are both converted into DictionarySyncData, so the sync layer handles one shape: a
 * version, the items to store, and the items to remove.
 */
package ru.ralvodex.mz.network.services;

import ru.ralvodex.mz.network.entities.DictionaryList;
import ru.ralvodex.mz.network.entities.DictionaryUpdateInfo;
import ru.ralvodex.mz.sync.DictionarySyncData;
import ru.ralvodex.mz.sync.SyncServiceApi;

import rx.Observable;

public final class DictionarySyncService extends BaseService
        implements SyncServiceApi {

    private DictionarySyncServiceApi serviceApi;

    public DictionarySyncService(DictionarySyncServiceApi serviceApi) {
        this.serviceApi = serviceApi;
    }

    @Override
    public Observable<Integer> getLatestVersion() {
        return performRequest(serviceApi.getLatestVersionNumber());
    }

    @Override
    public Observable<DictionarySyncData> getLatestData() {
        // A full download carries no deletions, so the third argument is null rather than an empty
        // list.
        return performRequest(serviceApi.getLatestDictionary())
            .map((DictionaryList dictionaryList) -> DictionarySyncData.create(
                dictionaryList.version(),
                dictionaryList.filterDictionary(),
                null
        ));
    }

    @Override
    public Observable<DictionarySyncData> getDataUpdate(int currentAppDataVersion) {
        return performRequest(serviceApi.getDictionaryByVersion(currentAppDataVersion))
            .map((DictionaryUpdateInfo updateInfo) -> DictionarySyncData.create(
                updateInfo.version(),
                updateInfo.updated(),
                updateInfo.deleted()
            ));
    }
}
