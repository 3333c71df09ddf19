package ru.ralvodex.mz.ui.tours;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import java.util.List;

import rx.functions.Func1;

/**
 * Captures a flag and a StorIOSQLite handle, so each lambdaFactory$ call builds a new instance.
 * The flag's value is fixed at creation.
 */
final class TourFilterFragment$$Lambda$16 implements Func1 {
    private final boolean arg$1;
    private final StorIOSQLite arg$2;

    private TourFilterFragment$$Lambda$16(boolean flag, StorIOSQLite storIOSQLite) {
        this.arg$1 = flag;
        this.arg$2 = storIOSQLite;
    }

    private static Func1 get$Lambda(boolean flag, StorIOSQLite storIOSQLite) {
        return new TourFilterFragment$$Lambda$16(flag, storIOSQLite);
    }

    public static Func1 lambdaFactory$(boolean flag, StorIOSQLite storIOSQLite) {
        return new TourFilterFragment$$Lambda$16(flag, storIOSQLite);
    }

    /**
     * The captured values go first, in constructor order, and the emitted List goes last.
     */
    public Object call(Object item) {
        return TourFilterFragment._lambda$getTour2LevelFromHierarchy$8(this.arg$1, this.arg$2, (List) item);
    }
}
