package ru.ralvodex.mz.ui.tours;

import ru.ralvodex.mz.sync.entities.DictionaryEntry;

import rx.functions.Func1;

final class TourFilterFragment$$Lambda$22 implements Func1 {
    /**
     * Stateless shared instance. It applies the same id mapping as TourFilterFragment$$Lambda$21.
     */
    private static final TourFilterFragment$$Lambda$22 instance = new TourFilterFragment$$Lambda$22();

    private TourFilterFragment$$Lambda$22() {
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
