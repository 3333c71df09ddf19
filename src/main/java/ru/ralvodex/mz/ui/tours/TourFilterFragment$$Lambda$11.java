package ru.ralvodex.mz.ui.tours;

import ru.ralvodex.mz.sync.entities.DictionaryEntry;

import rx.functions.Func1;

final class TourFilterFragment$$Lambda$11 implements Func1 {
    /**
     * Stateless, so every lambdaFactory$ call returns this one shared instance.
     */
    private static final TourFilterFragment$$Lambda$11 instance = new TourFilterFragment$$Lambda$11();

    private TourFilterFragment$$Lambda$11() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    /**
     * A null item throws NullPointerException, and any other type throws ClassCastException.
     */
    public Object call(Object item) {
        return ((DictionaryEntry) item).name();
    }
}
