/*
 * Error payload with an integer code and an optional message; err() may return null, so callers
 * must check it.
 */
package ru.ralvodex.mz.network.entities;

import android.support.annotation.Nullable;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class ServerError {

    public abstract int code();

    @Nullable
    public abstract String err();
}
