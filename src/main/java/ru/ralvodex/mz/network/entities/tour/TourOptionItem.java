/*
 * Describes one item within a tour option, with an id, a name and its own price list, as a
 * Parcelable.
 */
package ru.ralvodex.mz.network.entities.tour;

import android.os.Parcelable;

import java.util.List;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class TourOptionItem implements Parcelable {
    public abstract String tourOptionItemId();
    public abstract String tourOptionItemName();
    public abstract List<TourOptionItemPrice> prices();
}
