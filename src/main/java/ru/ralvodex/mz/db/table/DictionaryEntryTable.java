/*
 * Names the dictionary-entry table and its columns for SQL built elsewhere. Each entry has an id,
 * a code, a parent dictionary id, a name, a view order and four generic property columns.
 */
package ru.ralvodex.mz.db.table;

public final class DictionaryEntryTable {

    public static final String TABLE = "dictionary_entries";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_CODE = "code";
    public static final String COLUMN_DICTIONARY_ID = "dictionary_id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_PROPERTY1 = "prop1";
    public static final String COLUMN_PROPERTY2 = "prop2";
    public static final String COLUMN_PROPERTY3 = "prop3";
    public static final String COLUMN_PROPERTY4 = "prop4";
    public static final String COLUMN_VIEW_ORDER = "view_order";
    /**
     * Sort clause that orders by view order first and breaks ties with SQLite's implicit rowid.
     */
    public static final String DEFAULT_ORDER_BY = COLUMN_VIEW_ORDER + ",rowid";

    /**
     * Lists the property columns in index order, so callers can reach them by position 0 to 3.
     */
    public static final String[] PROPERTY_COLUMN_NAMES = {
            COLUMN_PROPERTY1,
            COLUMN_PROPERTY2,
            COLUMN_PROPERTY3,
            COLUMN_PROPERTY4
    };
}
