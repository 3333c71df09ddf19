/*
 * Remote dictionary source: latest version, an update from a given version, or full latest data.
 */
package ru.ralvodex.mz.sync;

import rx.Observable;

public interface SyncServiceApi {

  Observable<Integer> getLatestVersion();
  Observable<DictionarySyncData> getDataUpdate(int version);
  Observable<DictionarySyncData> getLatestData();
}
