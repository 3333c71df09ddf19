/*
 * Hotel category with id, title and code strings and a stars string marked @Nullable.
 */
package ru.ralvodex.mz.network.entities;

import android.support.annotation.Nullable;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class HotelCategory {

    public abstract String id();

    public abstract String title();

    public abstract String code();

    @Nullable
    public abstract String stars();

    /**
     * Arguments reach AutoParcel_HotelCategory in accessor order, and stars may be passed as null.
     */
    public static HotelCategory create(final String id, final String title, final String code,
                                       final String stars) {
        return new AutoParcel_HotelCategory(id, title, code, stars);
    }

}
