/*
 * Rebuilds a FilterConfigTour from one row of its table, the reverse of
 * FilterConfigTourPutResolver. Scalar columns are read directly. The code-list columns hold
 * comma-joined strings that are null-guarded and then split on ',' back into lists.
 */
package ru.ralvodex.mz.db.mapping;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

import ru.ralvodex.mz.db.entities.FilterConfigTour;
import ru.ralvodex.mz.db.table.FilterConfigTourTable;
import ru.ralvodex.mz.util.StringUtils;

public class FilterConfigTourGetResolver extends DefaultGetResolver<FilterConfigTour> {
    @Override
    @NonNull
    public FilterConfigTour mapFromCursor(@NonNull Cursor cursor) {
        // Indexes are looked up by name, so column order in the query does not matter. A column
        // missing from the projection makes getColumnIndexOrThrow throw IllegalArgumentException.
        int idIdx = cursor.getColumnIndexOrThrow(FilterConfigTourTable.COLUMN_ID);
        int cityCodeIdx = cursor.getColumnIndexOrThrow(FilterConfigTourTable.COLUMN_CITY_CODE);
        int adultsCountIdx = cursor.getColumnIndexOrThrow(FilterConfigTourTable.COLUMN_ADULTS_COUNT);
        int childrenCountIdx = cursor.getColumnIndexOrThrow(FilterConfigTourTable.COLUMN_CHILDREN_COUNT);
        int dateFrom1Idx = cursor.getColumnIndexOrThrow(FilterConfigTourTable.COLUMN_DATE_FROM1);
        int dateFrom2Idx = cursor.getColumnIndexOrThrow(FilterConfigTourTable.COLUMN_DATE_FROM2);
        int nightsFromIdx = cursor.getColumnIndexOrThrow(FilterConfigTourTable.COLUMN_NIGHTS_FROM);
        int nightsToIdx = cursor.getColumnIndexOrThrow(FilterConfigTourTable.COLUMN_NIGHTS_TO);
        int priceFromIdx = cursor.getColumnIndexOrThrow(FilterConfigTourTable.COLUMN_PRICE_FROM);
        int priceToIdx = cursor.getColumnIndexOrThrow(FilterConfigTourTable.COLUMN_PRICE_TO);
        int currencyIdx = cursor.getColumnIndexOrThrow(FilterConfigTourTable.COLUMN_CURRENCY_CODE);
        int mealTypeIdx = cursor.getColumnIndexOrThrow(FilterConfigTourTable.COLUMN_MEAL_CODES);
        int resortCodesIdx = cursor.getColumnIndexOrThrow(FilterConfigTourTable.COLUMN_RESORT_CODES);
        int productCodesIdx = cursor.getColumnIndexOrThrow(FilterConfigTourTable.COLUMN_PRODUCT_CODES);
        int hotelCodesIdx = cursor.getColumnIndexOrThrow(FilterConfigTourTable.COLUMN_HOTEL_CODES);
        int roomTypeCodesIdx = cursor.getColumnIndexOrThrow(FilterConfigTourTable.COLUMN_ROOM_TYPE_CODES);

        // Null list columns become "" before reaching split, so split never receives null.
        String resortCodes = StringUtils.emptyIfNull(cursor.getString(resortCodesIdx));
        String mealTypes = StringUtils.emptyIfNull(cursor.getString(mealTypeIdx));
        String productCodes = StringUtils.emptyIfNull(cursor.getString(productCodesIdx));
        String hotelCodes = StringUtils.emptyIfNull(cursor.getString(hotelCodesIdx));
        String roomTypeCodes = StringUtils.emptyIfNull(cursor.getString(roomTypeCodesIdx));

        // The argument order follows create's parameters, not the lookup order above; for example,
        // the adult and child counts come after the code lists. Currency is null-guarded like the
        // lists, but the city code is passed as read and may be null.
        return FilterConfigTour.create(
                cursor.getString(idIdx),
                cursor.getLong(dateFrom1Idx),
                cursor.getLong(dateFrom2Idx),
                cursor.getInt(nightsFromIdx),
                cursor.getInt(nightsToIdx),
                cursor.getInt(priceFromIdx),
                cursor.getInt(priceToIdx),
                StringUtils.emptyIfNull(cursor.getString(currencyIdx)),
                StringUtils.split(",", mealTypes, true, true),
                StringUtils.split(",", resortCodes, true, true),
                StringUtils.split(",", productCodes, true, true),
                StringUtils.split(",", hotelCodes, true, true),
                cursor.getInt(adultsCountIdx),
                cursor.getInt(childrenCountIdx),
                StringUtils.split(",", roomTypeCodes, true, true),
                cursor.getString(cityCodeIdx)
                );
    }
}
