/*
 * Saves the excursion filter's departure city into FilterExcursionTable. The code treats that
 * table as holding a single row: no id is written, and the update has no where clause.
 */
package ru.ralvodex.mz.db.mapping;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

import ru.ralvodex.mz.db.entities.FilterConfigExcursions;
import ru.ralvodex.mz.db.table.FilterExcursionTable;

public class FilterConfigExcursionPutResolver
        extends DefaultPutResolver<FilterConfigExcursions> {
    @Override
    @NonNull
    protected InsertQuery mapToInsertQuery(FilterConfigExcursions object) {
        return InsertQuery.builder()
                .table(FilterExcursionTable.TABLE)
                .build();
    }

    @Override
    @NonNull
    protected UpdateQuery mapToUpdateQuery(@NonNull FilterConfigExcursions object) {
        // With no where clause, the update applies to every row of the table, so each save
        // overwrites the departure city of all existing rows.
        return UpdateQuery.builder()
                .table(FilterExcursionTable.TABLE)
                .build();
    }

    @Override
    @NonNull
    protected ContentValues mapToContentValues(@NonNull FilterConfigExcursions object) {
        // A capacity of 1 matches the single column put below.
        ContentValues values = new ContentValues(1);
        values.put(FilterExcursionTable.COLUMN_DEPART_FROM, object.departFrom());
        return values;
    }
}
