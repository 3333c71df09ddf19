/*
 * Turns a Dictionary into a StorIO delete query that removes the row of the dictionaries table
 * whose id equals the dictionary's id().
 */
package ru.ralvodex.mz.db.mapping;

import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

import ru.ralvodex.mz.sync.entities.Dictionary;

public class DictionaryDeleteResolver extends DefaultDeleteResolver<Dictionary> {

    @NonNull
    @Override
    protected DeleteQuery mapToDeleteQuery(@NonNull Dictionary object) {
        // The key is id() alone, the same key DictionaryPutResolver uses for its update.
        return DeleteQuery.builder()
                .table("dictionaries")
                .where("id = ?")
                .whereArgs(object.id())
                .build();
    }
}
