package ru.ralvodex.mz.ui.tours;

import ru.ralvodex.mz.network.entities.FilterDictionary;

import rx.functions.Func1;

final class TourFilterFragment$$Lambda$18 implements Func1 {
    /**
     * Stateless shared instance. It hands each FilterDictionary to the fragment's static
     * _lambda$getDictionariesFromHierarchy$10.
     */
    private static final TourFilterFragment$$Lambda$18 instance = new TourFilterFragment$$Lambda$18();

    private TourFilterFragment$$Lambda$18() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object item) {
        return TourFilterFragment._lambda$getDictionariesFromHierarchy$10((FilterDictionary) item);
    }
}
