/*
 * Value type for a meal option with id, title and code, and create() forwards the three strings to
 * AutoParcel_MealType in that order.
 */
package ru.ralvodex.mz.network.entities;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class MealType {
    public abstract String id();

    public abstract String title();

    public abstract String code();

    public static MealType create(String id, String title, String code) {
        return new AutoParcel_MealType(id, title, code);
    }
}
