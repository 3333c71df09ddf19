/*
 * Describes a second-level tour category: its own id, title, description and image, the title of
 * its first-level category, counts of resorts and offers, and a list of available dates as
 * strings. It implements Parcelable, so instances can be put into Android bundles and intents.
 */
package ru.ralvodex.mz.network.entities;

import android.os.Parcelable;

import java.util.List;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class TourCategory2Item implements Parcelable {

    public abstract String idSecondLevel();

    public abstract String titleSecondLevel();

    public abstract String descriptionSecondLevel();

    public abstract String imageSecondLevel();

    public abstract String titleFirstLevel();

    public abstract int resortsCount();

    public abstract int offersCount();

    public abstract List<String> datesAvailable();

    /**
     * Arguments map one-to-one, in the same order, onto the accessors above. Swapping any of the
     * five adjacent String parameters still compiles but puts values in the wrong fields.
     */
    public static TourCategory2Item create(String idSecondLevel, String titleSecondLevel, String descriptionSecondLevel,
                                           String imageSecondLevel, String titleFirstLevel, int resortsCount,
                                           int offersCount, List<String> datesAvailable) {
        return new AutoParcel_TourCategory2Item(idSecondLevel, titleSecondLevel, descriptionSecondLevel, imageSecondLevel, titleFirstLevel, resortsCount, offersCount, datesAvailable);
    }
}
