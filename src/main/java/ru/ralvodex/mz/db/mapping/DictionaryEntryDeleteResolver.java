/*
 * Builds the StorIO delete query for one DictionaryEntry, matching its row in the entry table by
 * both id and dictionary_id.
 */
package ru.ralvodex.mz.db.mapping;

import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

import ru.ralvodex.mz.db.table.DictionaryEntryTable;
import ru.ralvodex.mz.sync.entities.DictionaryEntry;

public class DictionaryEntryDeleteResolver extends DefaultDeleteResolver<DictionaryEntry> {
    @NonNull
    @Override
    protected DeleteQuery mapToDeleteQuery(@NonNull DictionaryEntry object) {
        // Both columns are bound, so an entry with the same id under another dictionary stays in
        // place. This where clause is the same one DictionaryEntryPutResolver uses for updates.
        return DeleteQuery.builder()
                .table(DictionaryEntryTable.TABLE)
                .where("id = ? AND dictionary_id = ?")
                .whereArgs(object.id(), object.dictionaryId())
                .build();
    }
}
