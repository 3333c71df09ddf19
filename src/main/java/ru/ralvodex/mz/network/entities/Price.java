/*
 * An amount with its currency, Parcelable and exposed through PriceWrapper. create() takes
 * currency first and value second, the reverse of the accessor order.
 */
package ru.ralvodex.mz.network.entities;

import android.os.Parcelable;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class Price implements Parcelable, PriceWrapper {

    public abstract float value();

    public abstract String currency();

    public static Price create(String currency, float value) {
        return new AutoParcel_Price(currency, value);
    }
}
