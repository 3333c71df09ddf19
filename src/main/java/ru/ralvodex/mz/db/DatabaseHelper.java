/*
 * Creates the app's local SQLite schema the first time the database file is opened. onCreate
 * builds five tables: saved tour filters, the excursion filter, dictionaries, their entries, and
 * per-dictionary update info. Each private builder runs one CREATE TABLE statement against the
 * database that SQLiteOpenHelper passes in. onUpgrade is empty, so the schema stays at version 1.
 */
package ru.ralvodex.mz.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * SQLite's implicit per-row key, present on these tables without being declared; DbQueries
     * sorts dictionaries by it.
     */
    public static final String COLUMN_ROW_ID = "rowid";

    private static final String DATABASE_NAME = "mouzenidis.db";
    /**
     * SQLiteOpenHelper calls onUpgrade when this number is raised on a device that already has the
     * file; because onUpgrade is empty, existing tables would then stay unchanged.
     */
    private static final int DATABASE_VERSION = 1;


    public DatabaseHelper(final Context context) {
        // The null cursor factory makes queries return the platform's default cursors.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // None of these tables declares a foreign key, so the creation order is not constrained.
        createTableFilterConfigs(db);
        createTableFilterConfigExcursion(db);
        createTableDictionaries(db);
        createTableDictionaryEntries(db);
        createTableDictionaryInfo(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // we have the first version only so far
    }


    /**
     * Holds one row per saved tour filter, keyed by the text id that DbQueries.getFilterConfig
     * looks up with "id=?" and LIMIT 1.
     */
    private static void createTableFilterConfigs(SQLiteDatabase db) {
        final String SQL_CREATE_TABLE_FILTER_CONFIGS =
                "CREATE TABLE filter_configs ("
                        + "id TEXT PRIMARY KEY,"
                        + "date_from1 TEXT,"
                        + "date_from2 TEXT,"
                        + "nights_from INTEGER,"
                        + "nights_to INTEGER,"
                        + "price_from INTEGER,"
                        + "price_to INTEGER,"
                        + "currency_code TEXT,"
                        + "meal_type TEXT,"
                        + "resorts TEXT,"
                        + "products TEXT,"
                        + "hotels TEXT,"
                        + "adults_count INTEGER,"
                        + "children_count INTEGER,"
                        + "room_type TEXT,"
                        + "city_code TEXT"
                        + ");";
        db.execSQL(SQL_CREATE_TABLE_FILTER_CONFIGS);
    }

    /**
     * Single-column table with no key; DbQueries.getFilterConfigExcursion reads it without a
     * filter and uses only the first row returned.
     */
    private static void createTableFilterConfigExcursion(SQLiteDatabase db) {
        final String SQL_CREATE_TABLE_FILTER_CONFIG_EXCURSION =
                "CREATE TABLE filter_config_excursion ("
                        + "depart_from TEXT"
                        + ");";
        db.execSQL(SQL_CREATE_TABLE_FILTER_CONFIG_EXCURSION);
    }

    /**
     * parent_id points at another dictionary's id; getTourCategoriesSecondLevel selects
     * dictionaries whose parent_id is the tour-type dictionary.
     */
    private static void createTableDictionaries(final SQLiteDatabase db) {
        final String SQL_CREATE_TABLE_DICTIONARIES =
                "CREATE TABLE dictionaries ("
                        + "id TEXT PRIMARY KEY,"
                        + "value TEXT NOT NULL,"
                        + "parent_id TEXT,"
                        + "name TEXT"
                        + ");";
        db.execSQL(SQL_CREATE_TABLE_DICTIONARIES);
    }

    /**
     * The UNIQUE(id, dictionary_id) pair lets one entry id appear in several dictionaries but only
     * once in each. An insert that repeats a pair violates the constraint. prop1 is matched
     * against an encoded country property in getDepartureCities.
     */
    private static void createTableDictionaryEntries(final SQLiteDatabase db) {
        final String SQL_CREATE_TABLE_DICTIONARY_ENTRIES =
                "CREATE TABLE dictionary_entries ("
                        + "id TEXT,"
                        + "dictionary_id TEXT NOT NULL,"
                        + "name TEXT,"
                        + "code TEXT,"
                        + "view_order INTEGER,"
                        + "prop1 TEXT,"
                        + "prop2 TEXT,"
                        + "prop3 TEXT,"
                        + "prop4 TEXT,"
                        + " UNIQUE(id,dictionary_id)"
                        + ");";
        db.execSQL(SQL_CREATE_TABLE_DICTIONARY_ENTRIES);
    }

    /**
     * _id follows the Android BaseColumns convention, and updated_at reads 0 when an insert leaves
     * it out.
     */
    private static void createTableDictionaryInfo(SQLiteDatabase db) {
        final String SQL_CREATE_TABLE_DICTIONARY_INFO = "CREATE TABLE dictionary_info ("
                + "_id INTEGER PRIMARY KEY,"  // BaseColumns
                + "id INTEGER NOT NULL,"
                + "updated_at INTEGER DEFAULT 0 NOT NULL"
                + ");";
        db.execSQL(SQL_CREATE_TABLE_DICTIONARY_INFO);
    }
}
