package ru.ralvodex.mz.ui.tours;

import ru.ralvodex.mz.network.entities.FilterDictionary;

import rx.functions.Func1;

/**
 * Captures one String, so each lambdaFactory$ call builds a new instance.
 */
final class TourFilterFragment$$Lambda$17 implements Func1 {
    private final String arg$1;

    private TourFilterFragment$$Lambda$17(String value) {
        this.arg$1 = value;
    }

    private static Func1 get$Lambda(String value) {
        return new TourFilterFragment$$Lambda$17(value);
    }

    public static Func1 lambdaFactory$(String value) {
        return new TourFilterFragment$$Lambda$17(value);
    }

    /**
     * The captured String is passed before each FilterDictionary.
     */
    public Object call(Object item) {
        return TourFilterFragment._lambda$getDictionariesFromHierarchy$9(this.arg$1, (FilterDictionary) item);
    }
}
