/*
 * Parcelable summary of an excursion holding image, departure cities, day strings, duration, id
 * and title, built through create().
 */
package ru.ralvodex.mz.network.entities;

import android.os.Parcelable;

import java.util.List;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class ExcursionShort implements Parcelable {

    public abstract String image();
    public abstract List<DepartureCity> departFrom();
    public abstract List<String> days();
    public abstract Duration duration();
    public abstract int id();
    public abstract String title();

    /**
     * departCityList becomes departFrom, and the arguments go to AutoParcel_ExcursionShort in the
     * same order the accessors are declared.
     */
    public static ExcursionShort create(final String image, final List<DepartureCity> departCityList,
                                        final List<String> days, final Duration duration, final int id,
                                        final String title) {
        return new AutoParcel_ExcursionShort(image, departCityList, days, duration, id, title);
    }

}
