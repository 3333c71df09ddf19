package ru.ralvodex.mz.ui.tours;

import ru.ralvodex.mz.network.entities.TourCategory2Item;

import rx.functions.Func1;

final class TourFilterFragment$$Lambda$20 implements Func1 {
    /**
     * Stateless, so every lambdaFactory$ call returns this one shared instance.
     */
    private static final TourFilterFragment$$Lambda$20 instance = new TourFilterFragment$$Lambda$20();

    private TourFilterFragment$$Lambda$20() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    /**
     * A null item throws NullPointerException, and any other type throws ClassCastException.
     */
    public Object call(Object item) {
        return ((TourCategory2Item) item).idSecondLevel();
    }
}
