/*
 * String helpers for null and empty substitution, joining and splitting, MD5 hex hashing, resource
 * strings with non-breaking spaces and date re-formatting. Joins go through Android TextUtils,
 * resource lookups through Resources, and failures in hashing and date parsing are logged with
 * Timber and answered with a fallback value rather than thrown.
 */
package ru.ralvodex.mz.util;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.PluralsRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import rx.functions.Func1;

import timber.log.Timber;

@SuppressWarnings("PMD.DataClass")
public final class StringUtils {

    /**
     * Unicode non-breaking space, used so resource text does not wrap at its spaces.
     */
    public static final char NBSP = '\u00A0';

    public static String emptyIfNull(@Nullable String s) {
        return defaultIfNull(s, "");
    }

    /**
     * s must be non-null; an empty string becomes null.
     */
    public static String nullIfEmpty(String s) {
        return s.isEmpty() ? null : s;
    }

    public static String defaultIfNull(@Nullable String s, String defaultValue) {
        return s != null ? s : defaultValue;
    }

    public static String defaultIfNull(Resources res, @Nullable String value, @StringRes int resourceId) {
        return defaultIfNull(value, res.getString(resourceId));
    }

    /**
     * Only an empty string counts as blank here; a whitespace-only value is returned unchanged.
     */
    public static String defaultIfBlank(@NonNull String value, String defaultValue) {
        return !value.isEmpty() ? value : defaultValue;
    }

    public static String defaultIfBlank(Resources res, @NonNull String value, @StringRes int resourceId) {
        return defaultIfBlank(value, res.getString(resourceId));
    }

    /**
     * Null or empty collections give the default instead of an empty joined string.
     */
    public static String join(CharSequence separator, @Nullable Collection<String> list, String defaultValue) {
        if (list != null && !list.isEmpty()) {
            return TextUtils.join(separator, list);
        } else {
            return defaultValue;
        }
    }

    /**
     * The list must be non-null; an empty list gives the default via the join above.
     */
    public static <T> String join(String separator, List<T> list, Func1<T, String> propertyExtractor, String defaultValue) {
        List<String> properties = new ArrayList<>();
        for(T item : list) {
            properties.add(propertyExtractor.call(item));
        }
        return StringUtils.join(separator, properties, defaultValue);
    }

    /**
     * Returns a reusable function that joins any iterable of strings with the given delimiter.
     */
    public static <T extends Iterable<String>> Func1<T, String> joiner(final CharSequence delimeter) {
        return new Func1<T, String>() {
            @Override
            public String call(T t) {
                return TextUtils.join(delimeter, t);
            }
        };
    }

    @NonNull
    public static List<String> split(String separator, String text, boolean trim, boolean removeEmpty) {
        // TextUtils.split treats the separator as a regular expression.
        final String[] list = TextUtils.split(text, separator);
        final List<String> result = new ArrayList<>(list.length);
        for (String s : list) {
            String ms = s;
            if (trim) {
                ms = s.trim();
            }
            // Blank removal runs after trimming, so with both flags " a , ,b" split on "," gives
            // [a, b], while without trimming the " " piece would be kept.
            if (removeEmpty && ms.isEmpty()) {
                ms = null;
            }
            if (ms != null) {
                result.add(ms);
            }
        }
        return result;
    }

    /**
     * Produces a 32-character lowercase hex digest of the UTF-8 bytes, or an empty string if
     * hashing fails.
     */
    public static String md5hash(String s) {
        String result;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(s.getBytes("UTF-8"));
            final byte[] messageDigest = md.digest();
            final StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns the signed byte into 0..255, e.g. byte -1 becomes "ff"
                // instead of a negative value.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                // Pads single-digit hex to two characters, e.g. 10 gives "a", then "0a", keeping
                // every byte two wide.
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            result = hexString.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            Timber.e(e, "failed to compute md5 hash");
            result = "";
        }
        return result;
    }

    /**
     * Every ordinary space in the formatted resource string is replaced with NBSP.
     */
    public static String getStringNbsp(Resources resources, @StringRes int resId,
                                       Object... formatArgs) {
        final String result = resources.getString(resId, formatArgs);
        return result.replace(' ', NBSP);
    }

    public static String getQuantityStringNbsp(Resources resources, @PluralsRes int resId,
                                               int quantity, Object... formatArgs) {
        final String result = resources.getQuantityString(resId, quantity, formatArgs);
        return result.replace(' ', NBSP);
    }

    /**
     * On a parse failure the error is logged and the input string is returned unchanged rather
     * than throwing.
     */
    public static String formatDate(String dateStr, DateFormat srcFormat, DateFormat dstFormat) {
        final Date date;
        try {
            date = srcFormat.parse(dateStr);
        } catch (ParseException e) {
            Timber.e(e, "failed to parse date %s in date format %s", dateStr, srcFormat);
            return dateStr;
        }
        return dstFormat.format(date);
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * The word must be non-empty, e.g. "Anna" gives "A.".
     */
    public static String getFirstLetterWithDot(String word) {
        return word.substring(0, 1) + ".";
    }
}
