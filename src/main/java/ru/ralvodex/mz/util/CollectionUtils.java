/*
 * Null-tolerant static helpers for lists and sets: null-to-default substitution, emptiness checks,
 * first/last access, and predicate-driven search, map and filter loops driven by rx Func1
 * callbacks. Several helpers build on each other: the emptyIfNull overloads delegate to
 * defaultIfNull, and retainAll combines contains with emptyIfNull. No state is kept between calls.
 */
package ru.ralvodex.mz.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import rx.functions.Func1;

@SuppressWarnings("PMD.DataClass")
public final class CollectionUtils {

    /**
     * Gives back the same list when it is non-null, otherwise a shared immutable empty list, so
     * callers must not add to the result.
     */
    @NonNull
    public static <T> List<T> emptyIfNull(@Nullable List<T> collection) {
        return defaultIfNull(collection, Collections.<T>emptyList());
    }

    @NonNull
    public static <T> Set<T> emptyIfNull(@Nullable Set<T> collection) {
        return defaultIfNull(collection, Collections.<T>emptySet());
    }

    /**
     * A non-empty list comes back as the same instance; null and empty both become null.
     */
    @Nullable
    public static List<String> nullIfEmptyList(List<String> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list;
    }

    /**
     * Unlike defaultIfNull, an empty list is also replaced by the default.
     */
    @NonNull
    public static <T> List<T> defaultIfEmpty(@Nullable List<T> collection, @NonNull List<T> defaultValue) {
        if (collection == null || collection.isEmpty()) {
            return defaultValue;
        } else {
            return collection;
        }
    }

    @NonNull
    public static <T> List<T> defaultIfNull(@Nullable List<T> collection, @NonNull List<T> defaultValue) {
        if (collection != null) {
            return collection;
        } else {
            return defaultValue;
        }
    }

    public static <T> Set<T> defaultIfNull(@Nullable Set<T> collection, @NonNull Set<T> defaultValue) {
        if (collection != null) {
            return collection;
        } else {
            return defaultValue;
        }
    }

    /**
     * True only for a non-null empty list; null yields false, unlike isNullOrEmpty.
     */
    public static <T> boolean isEmpty(@Nullable List<T> list) {
        return list != null && list.isEmpty();
    }

    public static <T> boolean isNullOrEmpty(@Nullable List<T> list) {
        return list == null || list.isEmpty();
    }

    public static <T> boolean isNullOrEmpty(@Nullable Set<T> set) {
        return set == null || set.isEmpty();
    }

    /**
     * Null or empty lists yield the default, so no index check is needed by callers.
     */
    public static <T> T first(@Nullable List<T> list, T defaultValue) {
        if (list == null || list.isEmpty()) {
            return defaultValue;
        }
        return list.get(0);
    }

    /**
     * The last element sits at size - 1, e.g. index 2 for a three-element list.
     */
    public static <T> T last(@Nullable List<T> list, T defaultValue) {
        if (list == null || list.isEmpty()) {
            return defaultValue;
        }
        return list.get(list.size() - 1);
    }

    /**
     * Null is returned both when nothing matches and when the matching element is itself null; the
     * predicate must not return null, as its Boolean is unboxed.
     */
    @Nullable
    public static <T> T findFirst(@Nullable List<T> list, Func1<T, Boolean> pred) {
        if (list != null) {
            final int listSize = list.size();
            for (int i = 0; i < listSize; i++) {
                final T o = list.get(i);
                if (pred.call(o)) {
                    return o;
                }
            }
        }
        return null;
    }

    /**
     * The list must be non-null; -1 signals that no element matched, e.g. a predicate matching "b"
     * in [a, b] gives 1.
     */
    public static <T> int indexOf(@NonNull List<T> list, Func1<T, Boolean> pred) {
        final int listSize = list.size();
        for (int i = 0; i < listSize; i++) {
            final T t = list.get(i);
            if (pred.call(t)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The result is presized to the source size and keeps the source's iteration order.
     */
    public static <T, R> List<R> map(@NonNull Collection<T> collection, Func1<T, R> func) {
        final List<R> result = new ArrayList<>(collection.size());
        for (T t : collection) {
            result.add(func.call(t));
        }
        return result;
    }

    public static <T> List<T> filter(@NonNull Collection<T> collection, Func1<T, Boolean> pred) {
        final List<T> result = new ArrayList<>(collection.size());
        for (T t : collection) {
            if (pred.call(t)) {
                result.add(t);
            }
        }
        return result;
    }

    /**
     * Each element is mapped first and the predicate tests the mapped value, so the mapping runs
     * even for elements that are then dropped.
     */
    public static <T, R> List<R> filterMap(@NonNull Collection<T> collection, Func1<T, R> func, Func1<R, Boolean> pred) {
        final List<R> result = new ArrayList<>(collection.size());
        for (T t : collection) {
            final R r = func.call(t);
            if (pred.call(r)) {
                result.add(r);
            }
        }
        return result;
    }

    /**
     * The extractor must not return null, because equals is called on its result.
     */
    public static <T1, T2> boolean contains(@Nullable List<T1> list, T2 value, Func1<T1, T2> propExtractor) {
        if (list != null) {
            for (T1 e : list) {
                if (propExtractor.call(e).equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps elements of list, in list order, that equal a property extracted from some element of
     * other; e.g. list [1, 2, 3] with other's extracted ids [3, 1] yields [1, 3].
     */
    @NonNull
    public static <T1, T2> List<T1> retainAll(@Nullable List<T1> list, @Nullable List<T2> other, Func1<T2, T1> propExtractor) {
        final List<T1> result;
        // If other is null the original list is returned as is, not filtered; a null list yields
        // an empty list.
        if (other == null || list == null) {
            result = emptyIfNull(list);
        } else {
            result = new ArrayList<>(other.size());
            for (T1 e1 : list) {
                if (contains(other, e1, propExtractor)) {
                    result.add(e1);
                }
            }
        }
        return result;
    }

    /**
     * When trimming, the result is a subList view backed by the original list; a list no longer
     * than count comes back unchanged.
     */
    public static <T> List<T> limit(List<T> list, int count) {
        return list.size() > count ? list.subList(0, count) : list;
    }

    /**
     * Returns exactly -1, 0 or 1, e.g. (2, 5) gives -1 and (5, 5) gives 0.
     */
    public static int compareInts(int lhs, int rhs) {
        return lhs < rhs ? -1 : (lhs == rhs ? 0 : 1);
    }
}
