/*
 * Parcelable length of time kept as two strings, quantity and type, so no numeric parsing happens
 * here; create() builds AutoParcel_Duration.
 */
package ru.ralvodex.mz.network.entities;

import android.os.Parcelable;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class Duration implements Parcelable {

    public abstract String quantity();

    public abstract String type();

    public static Duration create(final String quantity, final String type) {
        return new AutoParcel_Duration(quantity, type);
    }

}
