/*
 * Builds the delete query that removes one saved tour filter row, matched by its id.
 */
package ru.ralvodex.mz.db.mapping;

import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

import ru.ralvodex.mz.db.entities.FilterConfigTour;
import ru.ralvodex.mz.db.table.FilterConfigTourTable;

public class FilterConfigTourDeleteResolver
        extends DefaultDeleteResolver<FilterConfigTour> {
    @NonNull
    @Override
    protected DeleteQuery mapToDeleteQuery(@NonNull FilterConfigTour object) {
        // It uses the same "id = ?" key as the update in FilterConfigTourPutResolver, so saving
        // and deleting one filter address the same row.
        return DeleteQuery.builder()
                .table(FilterConfigTourTable.TABLE)
                .where("id = ?")
                .whereArgs(object.id())
                .build();
    }
}
