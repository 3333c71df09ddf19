/*
 * Keeps dictionary sync data in SQLite through StorIO as a SyncDataStorage. The stored version
 * comes from the first DictionaryInfo row, and seeding from the bundled JSON asset goes through
 * the same saveData path as server updates. saveData first flattens entries that have sub-items
 * into extra child dictionaries. It then runs a fixed chain: delete removed entries, on later
 * updates delete the child dictionaries' entries, put dictionaries, put entries tagged with their
 * dictionary id, and finally write the new version. Each step is chained with flatMap, so a step
 * starts only after the previous one emits.
 */
package ru.ralvodex.mz.db;

import android.content.Context;
import android.database.DatabaseUtils;

import com.google.gson.Gson;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.operations.delete.DeleteResults;
import com.pushtorefresh.storio.sqlite.operations.put.PutResults;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;
import com.pushtorefresh.storio.sqlite.queries.Query;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import ru.ralvodex.mz.db.entities.DictionaryInfo;
import ru.ralvodex.mz.db.table.DictionaryEntryTable;
import ru.ralvodex.mz.db.table.DictionaryInfoTable;
import ru.ralvodex.mz.network.NetworkModule;
import ru.ralvodex.mz.network.entities.DictionaryList;
import ru.ralvodex.mz.sync.DictionarySync;
import ru.ralvodex.mz.sync.DictionarySyncData;
import ru.ralvodex.mz.sync.SyncDataStorage;
import ru.ralvodex.mz.sync.entities.Dictionary;
import ru.ralvodex.mz.sync.entities.DictionaryDeletedData;
import ru.ralvodex.mz.sync.entities.DictionaryEntry;
import ru.ralvodex.mz.util.Actions;
import ru.ralvodex.mz.util.CollectionUtils;
import ru.ralvodex.mz.util.StringUtils;

import rx.Observable;

import timber.log.Timber;

public final class StorIODictionaryStorage implements SyncDataStorage {

    private final StorIOSQLite database;
    private final Context context;

    public StorIODictionaryStorage(StorIOSQLite database, Context context) {
        this.database = database;
        this.context = context;
    }

    /**
     * Reads at most one DictionaryInfo row and maps an empty table to VERSION_NONE. take(1) is
     * needed because StorIO's query observable keeps emitting on table changes and would otherwise
     * never complete.
     */
    @Override public Observable<Integer> getCurrentVersion() {
        return database.get()
                .listOfObjects(DictionaryInfo.class)
                .withQuery(Query.builder()
                        .table(DictionaryInfoTable.TABLE)
                        .limit(1)
                        .build())
                .prepare()
                .createObservable()
                .take(1)
                .map(list -> list.isEmpty() ? DictionarySync.VERSION_NONE : list.get(0).version);
    }

    /**
     * Always true, since initializeBundledData supplies seed data from the app assets.
     */
    @Override public boolean usesBundledData() {
        return true;
    }

    @Override public Observable<DictionarySyncData> initializeBundledData() {
        // defer opens and parses the asset once per subscription; an IOException is rethrown
        // unchecked so it reaches the subscriber as onError.
        return Observable.defer(() -> {
            Timber.d("initializing db with bundled dictionary data");
            Gson gson = NetworkModule.createGson();
            try (InputStreamReader reader = new InputStreamReader(
                    context.getAssets().open("data/dictionaries.json"))) {
                final DictionaryList dictionaryList = gson.fromJson(reader, DictionaryList.class);
                // Deleted items are null here, which removeDeletedItems treats as nothing to
                // delete.
                return saveData(DictionarySyncData.create(
                        dictionaryList.version(),
                        dictionaryList.filterDictionary(),
                        null));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Override public Observable<DictionarySyncData> saveData(DictionarySyncData data) {
        // cache lets the three pipelines below share one flattened list instead of flattening
        // again for each subscription.
        final Observable<List<Dictionary>> flattenDictionaries = Observable.just(data.updatedItems())
                .map(StorIODictionaryStorage::flattenDictionaryList)
                .cache(1);

        // Dictionaries with a non-null parentId are the ones added by flattening; the entries they
        // carry are deleted before saveEntries puts them again.
        final Observable<DeleteResults<DictionaryEntry>> removeSecondLevelEntries
                = flattenDictionaries
                .flatMap(Observable::from)
                .filter(dictionary -> dictionary.parentId() != null)
                .flatMap(dictionary -> Observable.from(dictionary.items()))
                .doOnNext(Actions.logMessage("scheduling entry for delete", true))
                .toList()
                .flatMap(entries -> database.delete().objects(entries).prepare().createObservable())
                .doOnNext(Actions.logMessage("removed second level items", true));

        final Observable<PutResults<Dictionary>> saveDictionaries
                = flattenDictionaries
                .flatMap(dictionaries -> database.put().objects(dictionaries).prepare().createObservable())
                .doOnNext(results -> Timber.d("saved dictionaries inserts=%d, updates = %d",
                        results.numberOfInserts(), results.numberOfUpdates()));

        // Each entry gets the id of the dictionary holding it. Entries of flattened child
        // dictionaries therefore land under the child dictionary, not the top-level one.
        final Observable<PutResults<DictionaryEntry>> saveEntries
                = flattenDictionaries
                .flatMap(Observable::from)
                .map(dictionary -> CollectionUtils.map(CollectionUtils.emptyIfNull(dictionary.items()),
                        e -> e.withDictionaryId(dictionary.id())))
                .flatMap(Observable::from)
                .toList()
                .flatMap(entries -> database.put().objects(entries).prepare().createObservable())
                .doOnNext(results -> Timber.d("saved dictionary entries inserts=%d, updates = %d",
                        results.numberOfInserts(), results.numberOfUpdates()));

        // Every step emits exactly once, even when it has nothing to do, so the chain always
        // reaches the end. The version is written last, so a failure in an earlier step leaves the
        // previous version stored.
        return removeDeletedItems(data)
                .flatMap(o -> runIfNotFirstUpdate(removeSecondLevelEntries))
                .flatMap(o -> saveDictionaries)
                .flatMap(o -> saveEntries)
                .flatMap(o -> saveNewVersion(data.version()))
                .map(o -> data);
    }

    private Observable<?> removeDeletedItems(DictionarySyncData data) {
        List<DictionaryDeletedData> deletedItems = data.deletedItems();
        // Null or empty deletions still emit one item, so the following flatMap runs.
        if (CollectionUtils.isNullOrEmpty(deletedItems)) {
            return Observable.just(true);
        } else {
            // One delete query per DictionaryDeletedData; toList waits for all of them and emits
            // once.
            return Observable.from(deletedItems).flatMap(dictionaryDeletedData -> {
                Timber.d("going to delete %s from dictionaryId=%s",
                        dictionaryDeletedData.items(), dictionaryDeletedData.dictionaryId());
                // escape the id string first
                List<String> escaped = CollectionUtils.map(dictionaryDeletedData.items(),
                        DatabaseUtils::sqlEscapeString);

                // Ids are escaped with sqlEscapeString into quoted literals (a becomes 'a') and
                // joined into the IN list, because the number of ids varies. The dictionary id is
                // bound as a normal argument.
                DeleteQuery query = DeleteQuery.builder()
                        .table(DictionaryEntryTable.TABLE)
                        .where("dictionary_id=? AND id IN (" + StringUtils.join(",", escaped, "") + ")")
                        .whereArgs(dictionaryDeletedData.dictionaryId())
                        .build();
                return database.delete().byQuery(query).prepare().createObservable()
                        .doOnNext(deleteResult -> Timber.d("deleted %d items from dictionaryId=%s",
                                deleteResult.numberOfRowsDeleted(),
                                dictionaryDeletedData.dictionaryId()));
            }).toList();
        }
    }

    private Observable<?> saveNewVersion(int version) {
        // Stores the version together with the current time in milliseconds.
        return database.put().object(DictionaryInfo.create(version, System.currentTimeMillis()))
                .prepare()
                .createObservable();
    }

    private <T> Observable<T> runIfNotFirstUpdate(Observable<T> observable) {
        // The version is read when this step runs, which is after removeDeletedItems and before
        // saveNewVersion. On the first seeding it is still VERSION_NONE, so the wrapped delete is
        // skipped and a single null is emitted to keep the chain going.
        return getCurrentVersion().flatMap(version -> {
            if (version == DictionarySync.VERSION_NONE) {
                return Observable.just(null);
            } else {
                return observable;
            }
        });
    }

    /**
     * Adds a dictionary for every entry that has sub-items, using the entry's value and name
     * and the owning dictionary's value as parent id.
     *
     * @param dictionaries - source dictionary list
     * @return the flattened version of list
     */
    static List<Dictionary> flattenDictionaryList(List<Dictionary> dictionaries) {
        // The result starts with every input dictionary and only appends. Only the original
        // dictionaries are scanned, so sub-items of sub-items are not flattened. Example: one
        // dictionary with three entries, one of which has sub-items, gives a list of two
        // dictionaries.
        ArrayList<Dictionary> result = new ArrayList<>(dictionaries);
        for (Dictionary d : dictionaries) {
            List<DictionaryEntry> items = CollectionUtils.emptyIfNull(d.items());
            for (DictionaryEntry e : items) {
                if (!CollectionUtils.isNullOrEmpty(e.subItems())) {
                    // The new dictionary takes the entry's sub-items as its items, so saveEntries
                    // stores them under it.
                    result.add(Dictionary.create(e.value(), e.name(), d.value(), e.subItems()));
                }
            }
        }
        return result;
    }
}
