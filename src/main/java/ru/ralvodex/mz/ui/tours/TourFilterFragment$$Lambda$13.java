package ru.ralvodex.mz.ui.tours;

import ru.ralvodex.mz.network.entities.FilterDictionary;

import rx.functions.Func1;

final class TourFilterFragment$$Lambda$13 implements Func1 {
    /**
     * Stateless shared instance. It hands each FilterDictionary to the fragment's static
     * _lambda$getTour2LevelFromHierarchy$5.
     */
    private static final TourFilterFragment$$Lambda$13 instance = new TourFilterFragment$$Lambda$13();

    private TourFilterFragment$$Lambda$13() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object item) {
        return TourFilterFragment._lambda$getTour2LevelFromHierarchy$5((FilterDictionary) item);
    }
}
