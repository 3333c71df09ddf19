/*
 * Single-row record of the dictionary version and update time in table dictionary_info; create
 * always sets key 1, so all its instances address one row.
 */
package ru.ralvodex.mz.db.entities;

import com.pushtorefresh.storio.sqlite.annotations.StorIOSQLiteColumn;
import com.pushtorefresh.storio.sqlite.annotations.StorIOSQLiteType;

@StorIOSQLiteType(table = "dictionary_info")
public final class DictionaryInfo {
    private static final int DICTIONARY_INFO_ID = 1;

    /**
     * version is stored in the column named id, while the key is _id.
     */
    @StorIOSQLiteColumn(name = "id")
    public int version;

    @StorIOSQLiteColumn(name = "updated_at")
    public long updatedAt;

    @StorIOSQLiteColumn(key = true, name = "_id")
    int id;

    public static DictionaryInfo create(int version, long updatedAt) {
        DictionaryInfo dictionaryInfo = new DictionaryInfo();
        dictionaryInfo.version = version;
        dictionaryInfo.updatedAt = updatedAt;
        dictionaryInfo.id = DICTIONARY_INFO_ID;
        return dictionaryInfo;
    }

}
