package ru.ralvodex.mz.ui.tours;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

/**
 * Action1 that passes each FilterWidgetsData to the fragment's
 * _lambda$setupFilterChangeObservable$3. It keeps a strong reference to the fragment while
 * subscribed.
 */
final class TourFilterFragment$$Lambda$5 implements Action1 {
    private final TourFilterFragment arg$1;

    private TourFilterFragment$$Lambda$5(TourFilterFragment tourFilterFragment) {
        this.arg$1 = tourFilterFragment;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        this.arg$1._lambda$setupFilterChangeObservable$3((TourFilterFragment.FilterWidgetsData) obj);
    }

    private static Action1 get$Lambda(TourFilterFragment tourFilterFragment) {
        return new TourFilterFragment$$Lambda$5(tourFilterFragment);
    }

    public static Action1 lambdaFactory$(TourFilterFragment tourFilterFragment) {
        return new TourFilterFragment$$Lambda$5(tourFilterFragment);
    }
}
