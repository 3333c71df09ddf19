package ru.ralvodex.mz.db.mapping;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

import ru.ralvodex.mz.db.entities.FilterConfigTour;
import ru.ralvodex.mz.util.StringUtils;

public class FilterConfigTourPutResolver extends DefaultPutResolver<FilterConfigTour> {
    @NonNull
    @Override
    protected InsertQuery mapToInsertQuery(@NonNull FilterConfigTour object) {
        return InsertQuery.builder()
                .table("filter_configs")
                .build();
    }

    @NonNull
    @Override
    protected UpdateQuery mapToUpdateQuery(@NonNull FilterConfigTour object) {
        return UpdateQuery.builder()
                .table("filter_configs")
                .where("id = ?")
                .whereArgs(object.id())
                .build();
    }

    @NonNull
    @Override
    protected ContentValues mapToContentValues(@NonNull FilterConfigTour object) {
        ContentValues values = new ContentValues();
        values.put("id", object.id());
        values.put("city_code", object.cityFromId());
        values.put("adults_count", object.adultsCount());
        values.put("children_count", object.childrenCount());
        values.put("date_from1", object.dateFrom1());
        values.put("date_from2", object.dateFrom2());
        values.put("nights_from", object.nightsFrom());
        values.put("nights_to", object.nightsTo());
        values.put("price_from", object.priceFrom());
        values.put("price_to", object.priceTo());
        values.put("currency_code", object.currency());
        // Lists are joined with ',' and split on ',' when read, so an id that contains a comma
        // comes back as two ids. For example, ["a","b"] is stored as "a,b".
        values.put("meal_type", StringUtils.join(",", object.mealTypeIds(), ""));
        values.put("resorts", StringUtils.join(",", object.resortIds(), ""));
        values.put("products", StringUtils.join(",", object.productTypeIds(), ""));
        values.put("hotels", StringUtils.join(",", object.hotelTypeIds(), ""));
        values.put("room_type", StringUtils.join(",", object.roomTypeIds(), ""));
        return values;
    }
}
