package ru.ralvodex.mz.ui.tours;

import ru.ralvodex.mz.network.entities.FilterDictionary;

import rx.functions.Func1;

final class TourFilterFragment$$Lambda$14 implements Func1 {
    /**
     * Stateless shared instance. It hands each FilterDictionary to the fragment's static
     * _lambda$getTour2LevelFromHierarchy$6.
     */
    private static final TourFilterFragment$$Lambda$14 instance = new TourFilterFragment$$Lambda$14();

    private TourFilterFragment$$Lambda$14() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object item) {
        return TourFilterFragment._lambda$getTour2LevelFromHierarchy$6((FilterDictionary) item);
    }
}
