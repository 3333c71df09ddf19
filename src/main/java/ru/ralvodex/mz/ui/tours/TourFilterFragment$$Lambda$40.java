package ru.ralvodex.mz.ui.tours;

import java.lang.invoke.LambdaForm$Hidden;

import ru.ralvodex.mz.network.entities.TourCategory2Item;

import rx.functions.Func1;

/**
 * Func1 bound to one TourCategory2Item. Each String it receives is passed, with that item, to
 * _lambda$null$26, and that method's result is returned.
 */
final class TourFilterFragment$$Lambda$40 implements Func1 {
    private final TourCategory2Item arg$1;

    private TourFilterFragment$$Lambda$40(TourCategory2Item tourCategory2Item) {
        this.arg$1 = tourCategory2Item;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        return TourFilterFragment._lambda$null$26(this.arg$1, (String) obj);
    }

    private static Func1 get$Lambda(TourCategory2Item tourCategory2Item) {
        return new TourFilterFragment$$Lambda$40(tourCategory2Item);
    }

    /**
     * Returns a new instance on every call, because each one holds its own item.
     */
    public static Func1 lambdaFactory$(TourCategory2Item tourCategory2Item) {
        return new TourFilterFragment$$Lambda$40(tourCategory2Item);
    }
}
