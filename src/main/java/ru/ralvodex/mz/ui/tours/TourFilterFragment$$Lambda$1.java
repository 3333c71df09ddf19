package ru.ralvodex.mz.ui.tours;

import rx.functions.Action1;

/**
 * Forwards each emitted item to showProgress on the captured fragment, and keeps that fragment
 * reachable while this action lives.
 */
final class TourFilterFragment$$Lambda$1 implements Action1 {
    private final TourFilterFragment arg$1;

    private TourFilterFragment$$Lambda$1(TourFilterFragment tourFilterFragment) {
        this.arg$1 = tourFilterFragment;
    }

    private static Action1 get$Lambda(TourFilterFragment tourFilterFragment) {
        return new TourFilterFragment$$Lambda$1(tourFilterFragment);
    }

    public static Action1 lambdaFactory$(TourFilterFragment tourFilterFragment) {
        return new TourFilterFragment$$Lambda$1(tourFilterFragment);
    }

    /**
     * The cast accepts only ChangeEvent or null; any other type throws ClassCastException.
     */
    public void call(Object item) {
        this.arg$1.showProgress((TourFilterFragment.ChangeEvent) item);
    }
}
