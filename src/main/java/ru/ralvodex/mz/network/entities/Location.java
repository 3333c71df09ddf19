/*
 * Holds a map point as latitude and longitude strings, and create() passes both to
 * AutoParcel_Location in that order.
 */
package ru.ralvodex.mz.network.entities;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class Location {
    public static Location create(String latitude, String longitude) {
        return new AutoParcel_Location(latitude, longitude);
    }

    public abstract String latitude();

    public abstract String longitude();
}
