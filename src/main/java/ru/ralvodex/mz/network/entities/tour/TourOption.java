/*
 * Describes one selectable tour option: id, key, name, an on flag, its price list and its
 * sub-items, all behind abstract accessors and usable as a Parcelable.
 */
package ru.ralvodex.mz.network.entities.tour;

import android.os.Parcelable;

import java.util.List;

import ru.ralvodex.mz.annotations.AutoGson;
import ru.ralvodex.mz.network.entities.Price;

@AutoGson
public abstract class TourOption implements Parcelable {
    public abstract String tourOptionId();
    public abstract String tourOptionKey();
    public abstract String tourOptionName();
    public abstract boolean tourOptionIsOn();
    public abstract List<Price> prices();
    public abstract List<TourOptionItem> tourOptionItems();
}
