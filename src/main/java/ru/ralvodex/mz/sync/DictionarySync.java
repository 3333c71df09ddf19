package ru.ralvodex.mz.sync;

import rx.Observable;

import timber.log.Timber;

public final class DictionarySync {

  private final SyncServiceApi serviceApi;
  final SyncDataStorage storage;

  /**
   * Marks storage with no data yet. It is also reported as serverVersion when no server request is
   * made.
   */
  public static final int VERSION_NONE = -1;

  public static final String DICTIONARY_ID_COUNTRY = "1";
  public static final String DICTIONARY_ID_DEPART_CITY = "2";
  public static final String DICTIONARY_ID_TOUR_TYPE = "3";
  public static final String DICTIONARY_ID_ARRIVE_CITY = "5";
  public static final String DICTIONARY_ID_HOTEL_CATEGORY = "7";
  public static final String DICTIONARY_ID_MEAL_TYPE = "9";

  public static final String PROPERTY_COUNTRY = "Country";
  public static final String PROPERTY_STARS = "Stars";

  public DictionarySync(SyncServiceApi serviceApi, SyncDataStorage storage) {
    this.serviceApi = serviceApi;
    this.storage = storage;
  }

  /**
   * Initialize the syncing storage. <br>
   * Storages that do not use bundled data pass through the version given to them,
   * no calls except to getCurrentVersion() are made
   * <br><br>
   * However, storages that use bundled data will get the version from the
   * {@link SyncDataStorage#initializeBundledData()} call if they have no version yet.
   *
   * @return Observable emitting the current version of the storage, or VERSION_NONE if something failed during
   * initialization
   */
  public Observable<Integer> initialize() {
    return storage.getCurrentVersion()
      // store uninitialized, uses bundled data
      // we let the storage initialize itself from bundled data
      .flatMap(version -> version == VERSION_NONE && storage.usesBundledData() ?
        // assume no errors, but handle if anything did fail by returning VERSION_NONE
        storage.initializeBundledData()
          .map(DictionarySyncData::version)
          .onErrorReturn(throwable -> {
            Timber.e(throwable, "failed to initialize bundled data");
            return VERSION_NONE;
          })
        // store has actual version or does not use bundled data
        : Observable.just(version)
      );
  }

  /**
   * Picks nothing, a full download or an incremental update from getVersionInfo(). Storage and
   * server errors reach the subscriber.
   */
  public Observable<UpdateInfo> update() {
    Timber.d("starting dictionary sync");
    return getVersionInfo()
      .flatMap(versionInfo -> {
        // dictionaries are up to date
        if (versionInfo.isUpToDate()) {
          Timber.d("dictionaries up to date at version %d", versionInfo.appVersion());
          return Observable.just(UpdateInfo.create(versionInfo.appVersion(), false));
        } else if (versionInfo.appVersion() == VERSION_NONE) {
          // dictionaries are not initialized
          // bundled data is expected to be loaded by the initialize() call
          if (storage.usesBundledData()) {
            // This is only logged; the full download still goes ahead.
            Timber.e("update() called without initializing bundled data first, fix that!");
          }
          // get the latest dictionaries data from the server
          Timber.d("first dictionaries sync! getting latest version from server");
          return processData(serviceApi.getLatestData(), storage);
        } else {
          // perform incremental update based on the app version
          Timber.d("performing incremental dictionaries update v%d => v%d", versionInfo.appVersion(), versionInfo.serverVersion());
          // Requests only the changes since the app version, e.g. app 3 with server 5 gives a v3
          // => v5 update.
          return processData(serviceApi.getDataUpdate(versionInfo.appVersion()), storage);
        }
      });
  }

  private static Observable<UpdateInfo> processData(
    Observable<DictionarySyncData> getDataObservable,
    SyncDataStorage storage
  ) {
    // The reported version comes from what saveData returns. isNewVersion is true even if the
    // payload holds no items.
    return getDataObservable
      .flatMap(storage::saveData)
      .map(dictionarySyncData ->
        UpdateInfo.create(dictionarySyncData.version(), true)
      );
  }

  public Observable<VersionInfo> getVersionInfo() {
    return storage.getCurrentVersion()
      // uninitialized storage needs no server request
      .flatMap(appVersion -> appVersion == VERSION_NONE
          ? Observable.just(
            VersionInfo.create(VERSION_NONE, appVersion)
          )
          : serviceApi.getLatestVersion().map(serverVersion -> {
            return VersionInfo.create(serverVersion, appVersion);
          })
      );
  }

  public static abstract class VersionInfo {
    public abstract int serverVersion();
    public abstract int appVersion();

    /**
     * A real local version is required, so two VERSION_NONE values never count as up to date.
     */
    public boolean isUpToDate() {
      return appVersion() != VERSION_NONE
        && serverVersion() == appVersion();
    }

    public static VersionInfo create(int serverVersion, int appVersion) {
      return new AutoParcel_DictionarySync_VersionInfo(serverVersion, appVersion);
    }
  }

  public static abstract class UpdateInfo {
    public abstract int version();
    public abstract boolean isNewVersion();

    public static UpdateInfo create(int version, boolean isNewVersion) {
      return new AutoParcel_DictionarySync_UpdateInfo(version, isNewVersion);
    }
  }
}
