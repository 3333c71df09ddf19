/*
 * Reads the excursion filter's departure city from a cursor row into FilterConfigExcursions.
 */
package ru.ralvodex.mz.db.mapping;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

import ru.ralvodex.mz.db.entities.FilterConfigExcursions;
import ru.ralvodex.mz.db.table.FilterExcursionTable;
import ru.ralvodex.mz.util.StringUtils;

public class FilterConfigExcursionGetResolver extends DefaultGetResolver<FilterConfigExcursions> {
    @Override
    @NonNull
    public FilterConfigExcursions mapFromCursor(@NonNull Cursor cursor) {
        int cityCodeIdx = cursor.getColumnIndexOrThrow(FilterExcursionTable.COLUMN_DEPART_FROM);
        // A null column becomes an empty string, so create receives a non-null code even when no
        // city has been saved.
        String cityCode = StringUtils.emptyIfNull(cursor.getString(cityCodeIdx));

        return FilterConfigExcursions.create(cityCode);
    }
}
