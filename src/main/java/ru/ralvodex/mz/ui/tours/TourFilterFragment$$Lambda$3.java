package ru.ralvodex.mz.ui.tours;

import rx.functions.Func1;

/**
 * Holds the fragment and maps each HierarchyResult through _lambda$setupFilterChangeObservable$2,
 * returning its result. An item of another type throws ClassCastException.
 */
final class TourFilterFragment$$Lambda$3 implements Func1 {
    private final TourFilterFragment arg$1;

    private TourFilterFragment$$Lambda$3(TourFilterFragment tourFilterFragment) {
        this.arg$1 = tourFilterFragment;
    }

    private static Func1 get$Lambda(TourFilterFragment tourFilterFragment) {
        return new TourFilterFragment$$Lambda$3(tourFilterFragment);
    }

    public static Func1 lambdaFactory$(TourFilterFragment tourFilterFragment) {
        return new TourFilterFragment$$Lambda$3(tourFilterFragment);
    }

    public Object call(Object item) {
        return this.arg$1._lambda$setupFilterChangeObservable$2((TourFilterFragment.HierarchyResult) item);
    }
}
