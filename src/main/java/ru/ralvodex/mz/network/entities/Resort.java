/*
 * A resort with an id and a display title; create() forwards both strings to AutoParcel_Resort.
 */
package ru.ralvodex.mz.network.entities;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class Resort {
    public abstract String id();

    public abstract String title();

    public static Resort create(String id, String title) {
        return new AutoParcel_Resort(id, title);
    }
}
