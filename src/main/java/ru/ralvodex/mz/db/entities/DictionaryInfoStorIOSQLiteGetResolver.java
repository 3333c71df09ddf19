/*
 * Rebuilds a DictionaryInfo from the current cursor row, one field at a time.
 */
package ru.ralvodex.mz.db.entities;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

@SuppressWarnings("unused")
public class DictionaryInfoStorIOSQLiteGetResolver extends DefaultGetResolver<DictionaryInfo> {

    @NonNull
    @Override
    public DictionaryInfo mapFromCursor(@NonNull Cursor cursor) {
        DictionaryInfo object = new DictionaryInfo();
        // Columns are found by name on each call. The column named id fills version, while _id
        // fills the key.
        object.updatedAt = cursor.getLong(cursor.getColumnIndex("updated_at"));
        object.id = cursor.getInt(cursor.getColumnIndex("_id"));
        object.version = cursor.getInt(cursor.getColumnIndex("id"));
        return object;
    }
}
