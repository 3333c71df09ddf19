/*
 * Parcelable key with required date and priceKey strings, plus s and code, which are @Nullable and
 * may return null.
 */
package ru.ralvodex.mz.network.entities;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class BasketKey implements Parcelable {

    public abstract String date();

    public abstract String priceKey();

    @Nullable
    public abstract String s();

    @Nullable
    public abstract String code();

}
