package ru.ralvodex.mz.ui.tours;

import ru.ralvodex.mz.network.entities.FilterDictionaryEntry;

import rx.functions.Func1;

final class TourFilterFragment$$Lambda$15 implements Func1 {
    /**
     * Stateless shared instance. It hands each FilterDictionaryEntry to the fragment's static
     * _lambda$getTour2LevelFromHierarchy$7.
     */
    private static final TourFilterFragment$$Lambda$15 instance = new TourFilterFragment$$Lambda$15();

    private TourFilterFragment$$Lambda$15() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object item) {
        return TourFilterFragment._lambda$getTour2LevelFromHierarchy$7((FilterDictionaryEntry) item);
    }
}
