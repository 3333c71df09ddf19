package ru.ralvodex.mz.ui.tours;

import ru.ralvodex.mz.network.entities.TourCategory2Item;

import rx.functions.Func1;

final class TourFilterFragment$$Lambda$10 implements Func1 {
    /**
     * Stateless, so every lambdaFactory$ call returns this one shared instance.
     */
    private static final TourFilterFragment$$Lambda$10 instance = new TourFilterFragment$$Lambda$10();

    private TourFilterFragment$$Lambda$10() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    /**
     * A null item throws NullPointerException, and any other type throws ClassCastException.
     */
    public Object call(Object item) {
        return ((TourCategory2Item) item).titleSecondLevel();
    }
}
