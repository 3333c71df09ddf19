/*
 * Deletes a DictionaryInfo row by its _id key.
 */
package ru.ralvodex.mz.db.entities;

import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

@SuppressWarnings("unused")
public class DictionaryInfoStorIOSQLiteDeleteResolver extends DefaultDeleteResolver<DictionaryInfo> {

    @NonNull
    @Override
    protected DeleteQuery mapToDeleteQuery(@NonNull DictionaryInfo object) {
        // Only object.id is used, and version and updatedAt play no part, so any instance from
        // DictionaryInfo.create deletes the row with _id 1.
        return DeleteQuery.builder()
                .table("dictionary_info")
                .where("_id = ?")
                .whereArgs(object.id)
                .build();
    }

}
