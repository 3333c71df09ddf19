package ru.ralvodex.mz.db.mapping;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

import ru.ralvodex.mz.db.entities.FilterConfigTour;
import ru.ralvodex.mz.util.StringUtils;

public class FilterConfigTourGetResolver extends DefaultGetResolver<FilterConfigTour> {
    @Override
    @NonNull
    public FilterConfigTour mapFromCursor(@NonNull Cursor cursor) {
        // Column names must match those written by FilterConfigTourPutResolver; a missing column
        // throws.
        int idIdx = cursor.getColumnIndexOrThrow("id");
        int cityCodeIdx = cursor.getColumnIndexOrThrow("city_code");
        int adultsCountIdx = cursor.getColumnIndexOrThrow("adults_count");
        int childrenCountIdx = cursor.getColumnIndexOrThrow("children_count");
        int dateFrom1Idx = cursor.getColumnIndexOrThrow("date_from1");
        int dateFrom2Idx = cursor.getColumnIndexOrThrow("date_from2");
        int nightsFromIdx = cursor.getColumnIndexOrThrow("nights_from");
        int nightsToIdx = cursor.getColumnIndexOrThrow("nights_to");
        int priceFromIdx = cursor.getColumnIndexOrThrow("price_from");
        int priceToIdx = cursor.getColumnIndexOrThrow("price_to");
        int currencyIdx = cursor.getColumnIndexOrThrow("currency_code");
        int mealTypeIdx = cursor.getColumnIndexOrThrow("meal_type");
        int resortCodesIdx = cursor.getColumnIndexOrThrow("resorts");
        int productCodesIdx = cursor.getColumnIndexOrThrow("products");
        int hotelCodesIdx = cursor.getColumnIndexOrThrow("hotels");
        int roomTypeCodesIdx = cursor.getColumnIndexOrThrow("room_type");

        // List columns hold comma-joined strings; null is turned into an empty string so split
        // never receives null.
        String resortCodes = StringUtils.emptyIfNull(cursor.getString(resortCodesIdx));
        String mealTypes = StringUtils.emptyIfNull(cursor.getString(mealTypeIdx));
        String productCodes = StringUtils.emptyIfNull(cursor.getString(productCodesIdx));
        String hotelCodes = StringUtils.emptyIfNull(cursor.getString(hotelCodesIdx));
        String roomTypeCodes = StringUtils.emptyIfNull(cursor.getString(roomTypeCodesIdx));

        // city_code is passed as read and may be null, unlike the currency and list columns.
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
