/*
 * Gives StorIO's default put logic the insert query, the update query and the column values for a
 * DictionaryInfo; the library chooses between insert and update.
 */
package ru.ralvodex.mz.db.entities;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

@SuppressWarnings("unused")
public class DictionaryInfoStorIOSQLitePutResolver extends DefaultPutResolver<DictionaryInfo> {

    @NonNull
    @Override
    protected InsertQuery mapToInsertQuery(@NonNull DictionaryInfo object) {
        // Only the table is named here; the row's values come from mapToContentValues.
        return InsertQuery.builder()
                .table("dictionary_info")
                .build();
    }

    @NonNull
    @Override
    protected UpdateQuery mapToUpdateQuery(@NonNull DictionaryInfo object) {
        // Updates match on the key alone, so putting an instance from create targets the row with
        // _id 1.
        return UpdateQuery.builder()
                .table("dictionary_info")
                .where("_id = ?")
                .whereArgs(object.id)
                .build();
    }

    @NonNull
    @Override
    public ContentValues mapToContentValues(@NonNull DictionaryInfo object) {
        // Capacity 3 matches the three columns. _id is written too, so an insert keeps the key
        // that create set.
        ContentValues contentValues = new ContentValues(3);
        contentValues.put("updated_at", object.updatedAt);
        contentValues.put("_id", object.id);
        contentValues.put("id", object.version);
        return contentValues;
    }
}
