/*
 * Picasso transformation that logs the tag and bitmap size through Timber and returns the source
 * bitmap itself, unchanged.
 */
package ru.ralvodex.mz.ui.util;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

import timber.log.Timber;

/**
 * Bitmap logging transformer
 */
public class BitmapLoggingTransformer implements Transformation {

    private final String tag;

    public BitmapLoggingTransformer(String tag) {
        this.tag = tag;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Timber.d("[%s] loading %dx%d bitmap", tag, source.getWidth(), source.getHeight());
        return source;
    }

    @Override
    public String key() {
        // Every instance returns this same key whatever its tag, so the tag never changes
        // Picasso's cache key.
        return "log_bitmap";
    }

}
