/*
 * Describes one item price for the ages from ageFrom to ageTo, with full and discounted cost, an
 * id and a default flag.
 */
package ru.ralvodex.mz.network.entities.tour;

import android.os.Parcelable;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class TourOptionItemPrice implements Parcelable {
    public abstract int ageFrom();
    public abstract int ageTo();
    public abstract float cost();
    public abstract float costWithDiscount();
    public abstract int ID();
    public abstract boolean isDefault();
}
