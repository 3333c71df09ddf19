/*
 * Full excursion record. It adds short and full descriptions and a gallery to the image, departure
 * cities, days, duration, id and title that ExcursionShort also carries. Unlike ExcursionShort, it
 * does not implement Parcelable.
 */
package ru.ralvodex.mz.network.entities;

import java.util.List;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class ExcursionFull {

    public abstract String shortDescription();
    public abstract String fullDescription();
    public abstract List<String> gallery();
    public abstract String image();
    public abstract List<DepartureCity> departFrom();
    public abstract List<String> days();
    public abstract Duration duration();
    public abstract int id();
    public abstract String title();

    /**
     * Arguments pass straight through in accessor order. shortDesc maps to shortDescription,
     * fullDesc to fullDescription and departCityList to departFrom.
     */
    public static ExcursionFull create(final String shortDesc, final String fullDesc,
                                       final List<String> gallery, final String image,
                                       final List<DepartureCity> departCityList, final List<String> days,
                                       final Duration duration, final int id, final String title) {
        return new AutoParcel_ExcursionFull(shortDesc, fullDesc, gallery, image, departCityList, days, duration, id, title);
    }

}
