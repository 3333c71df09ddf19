package ru.ralvodex.mz.ui.tours;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

/**
 * Action1 that passes each Throwable to the fragment's _lambda$setupFilterChangeObservable$4. It
 * keeps a strong reference to the fragment while subscribed.
 */
final class TourFilterFragment$$Lambda$6 implements Action1 {
    private final TourFilterFragment arg$1;

    private TourFilterFragment$$Lambda$6(TourFilterFragment tourFilterFragment) {
        this.arg$1 = tourFilterFragment;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        this.arg$1._lambda$setupFilterChangeObservable$4((Throwable) obj);
    }

    private static Action1 get$Lambda(TourFilterFragment tourFilterFragment) {
        return new TourFilterFragment$$Lambda$6(tourFilterFragment);
    }

    public static Action1 lambdaFactory$(TourFilterFragment tourFilterFragment) {
        return new TourFilterFragment$$Lambda$6(tourFilterFragment);
    }
}
