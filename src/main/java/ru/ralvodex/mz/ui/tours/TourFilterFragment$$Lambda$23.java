package ru.ralvodex.mz.ui.tours;

import rx.functions.Action1;

/**
 * Holds the fragment and passes each emitted Integer to _lambda$setupWidgets$12. An item of
 * another type throws ClassCastException.
 */
final class TourFilterFragment$$Lambda$23 implements Action1 {
    private final TourFilterFragment arg$1;

    private TourFilterFragment$$Lambda$23(TourFilterFragment tourFilterFragment) {
        this.arg$1 = tourFilterFragment;
    }

    private static Action1 get$Lambda(TourFilterFragment tourFilterFragment) {
        return new TourFilterFragment$$Lambda$23(tourFilterFragment);
    }

    public static Action1 lambdaFactory$(TourFilterFragment tourFilterFragment) {
        return new TourFilterFragment$$Lambda$23(tourFilterFragment);
    }

    public void call(Object item) {
        this.arg$1._lambda$setupWidgets$12((Integer) item);
    }
}
