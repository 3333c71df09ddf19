/*
 * Static read and write helpers over StorIOSQLite for the saved filters and the dictionary tables.
 * Each read builds a Query or RawQuery, creates an observable from it, and applies take(1), so the
 * observable emits one result and completes instead of re-emitting on later table changes. Each
 * save emits the object it was given once the put completes. Dictionary reads always filter by a
 * dictionary id. A null or empty id list is logged and widens the result to every entry that
 * matches the other conditions.
 */
package ru.ralvodex.mz.db;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pushtorefresh.storio.Queries;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.queries.Query;
import com.pushtorefresh.storio.sqlite.queries.RawQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.ralvodex.mz.db.entities.FilterConfigExcursions;
import ru.ralvodex.mz.db.entities.FilterConfigTour;
import ru.ralvodex.mz.db.mapping.DictionaryEntryPutResolver;
import ru.ralvodex.mz.db.table.DictionaryEntryTable;
import ru.ralvodex.mz.db.table.FilterConfigTourTable;
import ru.ralvodex.mz.db.table.FilterExcursionTable;
import ru.ralvodex.mz.network.entities.TourCategory2Item;
import ru.ralvodex.mz.sync.DictionarySync;
import ru.ralvodex.mz.sync.entities.DictionaryEntry;
import ru.ralvodex.mz.util.CollectionUtils;

import rx.Observable;

import timber.log.Timber;

public final class DbQueries {

    /**
     * Emits a single value: the matching list is reduced by CollectionUtils.first, with null
     * passed as its fallback.
     */
    public static Observable<FilterConfigTour> getFilterConfig(StorIOSQLite db, String id) {
        return db.get().listOfObjects(FilterConfigTour.class)
                .withQuery(Query.builder()
                        .table(FilterConfigTourTable.TABLE)
                        .where("id=?")
                        .whereArgs(id)
                        .limit(1)
                        .build())
                .prepare()
                .createObservable()
                .take(1)
                .map(filterConfigTours -> CollectionUtils.first(filterConfigTours, null));
    }

    /**
     * Has no where clause, so whichever excursion filter row comes first in the result is emitted.
     */
    public static Observable<FilterConfigExcursions> getFilterConfigExcursion(StorIOSQLite db) {
        return db.get().listOfObjects(FilterConfigExcursions.class)
                .withQuery(Query.builder()
                        .table(FilterExcursionTable.TABLE)
                        .build())
                .prepare()
                .createObservable()
                .take(1)
                .map(filterConfigExcursions -> CollectionUtils.first(filterConfigExcursions, null));
    }

    /**
     * Discards the put result and emits the same config instance, so callers can chain on what
     * they saved; whether the put inserts or updates is decided by FilterConfigTourPutResolver.
     */
    public static Observable<FilterConfigTour> saveFilterConfig(StorIOSQLite db, @NonNull FilterConfigTour config) {
        return db.put().object(config)
                .prepare()
                .createObservable()
                .map(putResult -> config);
    }

    public static Observable<FilterConfigExcursions> saveFilterConfigExcursion(StorIOSQLite db, @NonNull FilterConfigExcursions config) {
        return db.put().object(config)
                .prepare()
                .createObservable()
                .map(putResult -> config);
    }

    /**
     * prop1 is compared as a string against DictionaryEntryPutResolver.encodeProperty, so this
     * encoding must match what the put resolver writes. For example, countryId "7" gives
     * "dictionary_id=? AND prop1=?" with args [the departure-city dictionary id, the encoded
     * country property for "7"].
     */
    public static Observable<List<DictionaryEntry>> getDepartureCities(StorIOSQLite db, @Nullable String countryId) {
        String whereClause = "dictionary_id=?";
        if (countryId != null) {
            whereClause += " AND prop1=?";
        }
        // The argument array must stay in step with the placeholders built above: one argument
        // without a country and two with one.
        Object[] whereParams = countryId == null
                ? new Object[]{DictionarySync.DICTIONARY_ID_DEPART_CITY}
                : new Object[] {
                DictionarySync.DICTIONARY_ID_DEPART_CITY,
                DictionaryEntryPutResolver.encodeProperty(DictionaryEntry.Property.create(DictionarySync.PROPERTY_COUNTRY, countryId))
        };
        return db.get().listOfObjects(DictionaryEntry.class)
                .withQuery(Query.builder()
                        .table(DictionaryEntryTable.TABLE)
                        .where(whereClause)
                        .whereArgs(whereParams)
                        .orderBy(DictionaryEntryTable.DEFAULT_ORDER_BY)
                        .build())
                .prepare()
                .createObservable()
                .take(1);
    }

    @NonNull
    public static Observable<List<TourCategory2Item>> getTourCategoriesSecondLevel(StorIOSQLite db, @Nullable List<String> ids) {
        if (CollectionUtils.isNullOrEmpty(ids)) {
            Timber.d("[2nd-level-categories] note: passed an empty/null list of ids, will return *all* table entries");
        }

        final String DictionariesTableName = "dictionaries";
        final String DictionaryFirstLevelId = DictionarySync.DICTIONARY_ID_TOUR_TYPE;
        final String ParentId = "parent_id";

        final String DictionaryEntriesTableName = "dictionary_entries";
        final String DictionaryId = "dictionary_id";
        final String Id = "id";
        final String Name = "name";
        final String Order = "view_order";
        final String RowId = DatabaseHelper.COLUMN_ROW_ID;

        return db.get()
                .cursor()
                .withQuery(RawQuery.builder()
                        .query(
                                "SELECT "
                                        + DictionariesTableName + "." + Name + " AS first_level_name,"
                                        + DictionaryEntriesTableName + "." + Id + " AS second_level_id,"
                                        + DictionaryEntriesTableName + "." + Name + " AS second_level_name"
                                        + " FROM " + DictionaryEntriesTableName
                                        + " JOIN " + DictionariesTableName + " ON " + DictionaryEntriesTableName + "." + DictionaryId + "=" + DictionariesTableName + "." + Id
                                        + " WHERE " + DictionariesTableName + "." + ParentId + " = " + DictionaryFirstLevelId
                                        // last condition set right below (b/c optional)
                                        + (
                                        !CollectionUtils.isNullOrEmpty(ids)
                                                ? " AND " + DictionaryEntriesTableName + "." + Id + " IN (" + Queries.placeholders(ids.size()) + ")"
                                                : "")
                                        + " ORDER BY "
                                        + DictionariesTableName + "." + RowId
                                        + "," + DictionaryEntriesTableName + "." + Order
                        )
                        .args(CollectionUtils.emptyIfNull(ids).toArray())
                        .build())
                .prepare()
                .createObservable()
                .take(1)
                .map(cursor -> {
                    // Columns are looked up by their SELECT aliases. The fields this query does
                    // not supply are filled with empty strings, zeros and an empty list.
                    List<TourCategory2Item> entries = new ArrayList<>(cursor.getCount());
                    final int idIdx = cursor.getColumnIndexOrThrow("second_level_id");
                    final int titleSecondLevelIdx = cursor.getColumnIndexOrThrow("second_level_name");
                    final int titleFirstLevelIdx = cursor.getColumnIndexOrThrow("first_level_name");
                    while (cursor.moveToNext()) {
                        entries.add(TourCategory2Item.create(
                                cursor.getString(idIdx),
                                cursor.getString(titleSecondLevelIdx),
                                "", "",
                                cursor.getString(titleFirstLevelIdx),
                                0,
                                0,
                                Collections.emptyList()
                        ));
                    }
                    // The cursor is closed only after every row has been copied, so the returned
                    // list does not depend on it.
                    cursor.close();
                    return entries;
                });
    }

    @NonNull
    public static Observable<List<DictionaryEntry>> getDictionaryEntries(StorIOSQLite database, String dictionaryId, @Nullable List<String> ids) {
        if (CollectionUtils.isNullOrEmpty(ids)) {
            Timber.d("[%s] note: passed an empty/null list of ids, will return *all* table entries", dictionaryId);
        }

        final ArrayList<String> bindArgs = new ArrayList<>(CollectionUtils.isNullOrEmpty(ids) ? 1 : ids.size() + 1);
        bindArgs.add(dictionaryId);
        bindArgs.addAll(CollectionUtils.emptyIfNull(ids));

        return database.get()
                .listOfObjects(DictionaryEntry.class)
                .withQuery(Query.builder()
                        .table(DictionaryEntryTable.TABLE)
                        .where("dictionary_id=?"
                                        + (!CollectionUtils.isNullOrEmpty(ids) ? " AND id IN(" + Queries.placeholders(ids.size()) + ")" : "")
                        )
                        .whereArgs(bindArgs)
                        .orderBy(DictionaryEntryTable.DEFAULT_ORDER_BY)
                        .build())
                .prepare()
                .createObservable()
                .take(1);
    }
}
