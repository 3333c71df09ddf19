/*
 * Gives StorIO's default delete flow the query for a FilterConfigExcursions; mapToDeleteQuery
 * never reads the object it is passed, so any object, even null, yields the same table-wide
 * delete.
 */
package ru.ralvodex.mz.db.mapping;

import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

import ru.ralvodex.mz.db.entities.FilterConfigExcursions;
import ru.ralvodex.mz.db.table.FilterExcursionTable;

public class FilterConfigExcursionDeleteResolver
        extends DefaultDeleteResolver<FilterConfigExcursions> {

    /**
     * StorIO executes the returned query and reports how many rows it removed.
     */
    @Override
    @NonNull
    protected DeleteQuery mapToDeleteQuery(FilterConfigExcursions object) {
        // No where clause, so this deletes every row of filter_config_excursion whatever object is
        // passed.
        return DeleteQuery.builder()
                .table(FilterExcursionTable.TABLE)
                .build();
    }
}
