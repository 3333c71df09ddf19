package ru.ralvodex.mz.ui.tours;

import rx.functions.Func1;

/**
 * Holds the fragment and maps each ChangeEvent through its instance method
 * _lambda$setupFilterChangeObservable$1, returning that result unchanged.
 */
final class TourFilterFragment$$Lambda$2 implements Func1 {
    private final TourFilterFragment arg$1;

    private TourFilterFragment$$Lambda$2(TourFilterFragment tourFilterFragment) {
        this.arg$1 = tourFilterFragment;
    }

    private static Func1 get$Lambda(TourFilterFragment tourFilterFragment) {
        return new TourFilterFragment$$Lambda$2(tourFilterFragment);
    }

    public static Func1 lambdaFactory$(TourFilterFragment tourFilterFragment) {
        return new TourFilterFragment$$Lambda$2(tourFilterFragment);
    }

    public Object call(Object item) {
        return this.arg$1._lambda$setupFilterChangeObservable$1((TourFilterFragment.ChangeEvent) item);
    }
}
