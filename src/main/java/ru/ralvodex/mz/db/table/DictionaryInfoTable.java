/*
 * Column names for the table that holds dictionary metadata: row id, update time and version.
 */
package ru.ralvodex.mz.db.table;

public final class DictionaryInfoTable {

    public static final String TABLE = "dictionary_info";
    public static final String COLUMN_ID = "_id";

    public static final String COLUMN_UPDATED_AT = "updated_at";
    public static final String COLUMN_VERSION = "id";
}
