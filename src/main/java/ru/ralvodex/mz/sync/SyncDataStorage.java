/*
 * Local dictionary store: reports its version, saves payloads and may seed itself from bundled
 * data.
 */
package ru.ralvodex.mz.sync;

import rx.Observable;

public interface SyncDataStorage {

  Observable<Integer> getCurrentVersion();

  Observable<DictionarySyncData> saveData(DictionarySyncData syncData);

  boolean usesBundledData();

  Observable<DictionarySyncData> initializeBundledData();

}
