package ru.ralvodex.mz.ui.tours;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Func1;

/**
 * Maps FilterWidgetsData through the static updateConfigFromFilterHierarchy. It uses no fragment
 * instance, so one shared instance serves every caller.
 */
final class TourFilterFragment$$Lambda$4 implements Func1 {
    private static final TourFilterFragment$$Lambda$4 instance = new TourFilterFragment$$Lambda$4();

    private TourFilterFragment$$Lambda$4() {
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        return TourFilterFragment.updateConfigFromFilterHierarchy((TourFilterFragment.FilterWidgetsData) obj);
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }
}
