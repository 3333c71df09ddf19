/*
 * Bundles the DictionaryInfo put, get and delete resolvers into one StorIO type mapping for
 * storing, reading and deleting that class.
 */
package ru.ralvodex.mz.db.entities;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;

public class DictionaryInfoSQLiteTypeMapping extends SQLiteTypeMapping<DictionaryInfo> {

    public DictionaryInfoSQLiteTypeMapping() {
        super(new DictionaryInfoStorIOSQLitePutResolver(),
                new DictionaryInfoStorIOSQLiteGetResolver(),
                new DictionaryInfoStorIOSQLiteDeleteResolver());
    }

}
