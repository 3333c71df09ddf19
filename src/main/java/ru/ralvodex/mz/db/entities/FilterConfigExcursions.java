/*
 * Abstract face of the departure filter; create returns the parcelable implementation, which
 * rejects a null departFrom.
 */
package ru.ralvodex.mz.db.entities;

import android.os.Parcelable;

public abstract class FilterConfigExcursions implements Parcelable{

    public static FilterConfigExcursions create(String departFrom) {
        return new AutoParcel_FilterConfigExcursions(departFrom);
    }

    public abstract String departFrom();
}
