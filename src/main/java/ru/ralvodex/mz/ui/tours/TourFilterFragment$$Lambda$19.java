package ru.ralvodex.mz.ui.tours;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import java.util.List;

import rx.functions.Func1;

/**
 * Captures a flag, a StorIOSQLite handle and a String, so each lambdaFactory$ call builds a new
 * instance.
 */
final class TourFilterFragment$$Lambda$19 implements Func1 {
    private final boolean arg$1;
    private final StorIOSQLite arg$2;
    private final String arg$3;

    private TourFilterFragment$$Lambda$19(boolean flag, StorIOSQLite storIOSQLite, String value) {
        this.arg$1 = flag;
        this.arg$2 = storIOSQLite;
        this.arg$3 = value;
    }

    private static Func1 get$Lambda(boolean flag, StorIOSQLite storIOSQLite, String value) {
        return new TourFilterFragment$$Lambda$19(flag, storIOSQLite, value);
    }

    public static Func1 lambdaFactory$(boolean flag, StorIOSQLite storIOSQLite, String value) {
        return new TourFilterFragment$$Lambda$19(flag, storIOSQLite, value);
    }

    /**
     * The three captured values are passed in constructor order, followed by the emitted List; a
     * non-List item throws ClassCastException.
     */
    public Object call(Object item) {
        return TourFilterFragment._lambda$getDictionariesFromHierarchy$11(this.arg$1, this.arg$2, this.arg$3, (List) item);
    }
}
