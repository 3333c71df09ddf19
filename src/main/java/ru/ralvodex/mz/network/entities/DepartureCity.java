/*
 * Parcelable city entry with an int id and a title; create() returns the AutoParcel_DepartureCity
 * implementation built from them.
 */
package ru.ralvodex.mz.network.entities;

import android.os.Parcelable;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class DepartureCity implements Parcelable {

    public abstract int id();

    public abstract String title();

    public static DepartureCity create(final int id, final String title) {
        return new AutoParcel_DepartureCity(id, title);
    }

}
