/*
 * Maps a Dictionary to insert queries, update queries and content values for the dictionaries
 * table, writing id, parent_id, name and value. Its entries are not written here;
 * DictionaryEntryPutResolver handles them.
 */
package ru.ralvodex.mz.db.mapping;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

import ru.ralvodex.mz.sync.entities.Dictionary;

public class DictionaryPutResolver extends DefaultPutResolver<Dictionary> {
    @NonNull
    @Override
    protected InsertQuery mapToInsertQuery(@NonNull Dictionary object) {
        return InsertQuery.builder()
                .table("dictionaries")
                .build();
    }

    @NonNull
    @Override
    protected UpdateQuery mapToUpdateQuery(@NonNull Dictionary object) {
        // Updates match on id(), the key DictionaryDeleteResolver also uses.
        return UpdateQuery.builder()
                .table("dictionaries")
                .where("id = ?")
                .whereArgs(object.id())
                .build();
    }

    @NonNull
    @Override
    protected ContentValues mapToContentValues(@NonNull Dictionary object) {
        ContentValues values = new ContentValues();
        // The id column stores id(), while DictionaryGetResolver rebuilds the object from the
        // value column, so both columns must be written.
        values.put("id", object.id());
        values.put("parent_id", object.parentId());
        values.put("name", object.name());
        values.put("value", object.value());
        return values;
    }
}
