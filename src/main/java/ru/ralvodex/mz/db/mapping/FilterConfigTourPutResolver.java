/*
 * Maps a FilterConfigTour to insert queries, update queries and content values for its table, with
 * updates addressing the row by id. Each code list is stored as one comma-joined string, which
 * FilterConfigTourGetResolver splits back on ','. The separators on both sides must therefore stay
 * the same.
 */
package ru.ralvodex.mz.db.mapping;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

import ru.ralvodex.mz.db.entities.FilterConfigTour;
import ru.ralvodex.mz.db.table.FilterConfigTourTable;
import ru.ralvodex.mz.util.StringUtils;

public class FilterConfigTourPutResolver extends DefaultPutResolver<FilterConfigTour> {
    @NonNull
    @Override
    protected InsertQuery mapToInsertQuery(@NonNull FilterConfigTour object) {
        // The content values include the id column, so the insert needs only the table name.
        return InsertQuery.builder()
                .table(FilterConfigTourTable.TABLE)
                .build();
    }

    @NonNull
    @Override
    protected UpdateQuery mapToUpdateQuery(@NonNull FilterConfigTour object) {
        return UpdateQuery.builder()
                .table(FilterConfigTourTable.TABLE)
                .where("id = ?")
                .whereArgs(object.id())
                .build();
    }

    @NonNull
    @Override
    protected ContentValues mapToContentValues(@NonNull FilterConfigTour object) {
        ContentValues values = new ContentValues();
        values.put(FilterConfigTourTable.COLUMN_ID, object.id());
        // cityFromId is stored under COLUMN_CITY_CODE, which the get resolver passes back as the
        // last create argument.
        values.put(FilterConfigTourTable.COLUMN_CITY_CODE, object.cityFromId());
        values.put(FilterConfigTourTable.COLUMN_ADULTS_COUNT, object.adultsCount());
        values.put(FilterConfigTourTable.COLUMN_CHILDREN_COUNT, object.childrenCount());
        // Dates are stored as the long values the object holds and read back with getLong.
        values.put(FilterConfigTourTable.COLUMN_DATE_FROM1, object.dateFrom1());
        values.put(FilterConfigTourTable.COLUMN_DATE_FROM2, object.dateFrom2());
        values.put(FilterConfigTourTable.COLUMN_NIGHTS_FROM, object.nightsFrom());
        values.put(FilterConfigTourTable.COLUMN_NIGHTS_TO, object.nightsTo());
        values.put(FilterConfigTourTable.COLUMN_PRICE_FROM, object.priceFrom());
        values.put(FilterConfigTourTable.COLUMN_PRICE_TO, object.priceTo());
        values.put(FilterConfigTourTable.COLUMN_CURRENCY_CODE, object.currency());
        // Codes are joined with ','. A code that itself contains ',' would come back as two codes
        // after the split on read, so codes must not contain commas.
        values.put(FilterConfigTourTable.COLUMN_MEAL_CODES, StringUtils.join(",", object.mealTypeIds(), ""));
        values.put(FilterConfigTourTable.COLUMN_RESORT_CODES, StringUtils.join(",", object.resortIds(), ""));
        values.put(FilterConfigTourTable.COLUMN_PRODUCT_CODES, StringUtils.join(",", object.productTypeIds(), ""));
        values.put(FilterConfigTourTable.COLUMN_HOTEL_CODES, StringUtils.join(",", object.hotelTypeIds(), ""));
        values.put(FilterConfigTourTable.COLUMN_ROOM_TYPE_CODES, StringUtils.join(",", object.roomTypeIds(), ""));
        return values;
    }
}
