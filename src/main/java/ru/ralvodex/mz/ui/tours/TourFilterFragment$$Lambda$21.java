package ru.ralvodex.mz.ui.tours;

import ru.ralvodex.mz.sync.entities.DictionaryEntry;

import rx.functions.Func1;

final class TourFilterFragment$$Lambda$21 implements Func1 {
    /**
     * Stateless, so every lambdaFactory$ call returns this one shared instance.
     */
    private static final TourFilterFragment$$Lambda$21 instance = new TourFilterFragment$$Lambda$21();

    private TourFilterFragment$$Lambda$21() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    /**
     * A null item throws NullPointerException, and any other type throws ClassCastException.
     */
    public Object call(Object item) {
        return ((DictionaryEntry) item).id();
    }
}
