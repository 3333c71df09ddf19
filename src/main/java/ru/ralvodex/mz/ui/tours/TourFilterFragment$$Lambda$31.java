package ru.ralvodex.mz.ui.tours;

import ru.ralvodex.mz.db.entities.FilterConfigTour;
import ru.ralvodex.mz.sync.entities.DictionaryEntry;

import rx.functions.Func1;

/**
 * Captures one FilterConfigTour, so each config gets its own instance; it is reused for every
 * entry mapped.
 */
final class TourFilterFragment$$Lambda$31 implements Func1 {
    private final FilterConfigTour arg$1;

    private TourFilterFragment$$Lambda$31(FilterConfigTour filterConfigTour) {
        this.arg$1 = filterConfigTour;
    }

    private static Func1 get$Lambda(FilterConfigTour filterConfigTour) {
        return new TourFilterFragment$$Lambda$31(filterConfigTour);
    }

    public static Func1 lambdaFactory$(FilterConfigTour filterConfigTour) {
        return new TourFilterFragment$$Lambda$31(filterConfigTour);
    }

    /**
     * The captured config goes first and the DictionaryEntry second, into
     * _lambda$setWidgetValuesFromConfig$21.
     */
    public Object call(Object item) {
        return TourFilterFragment._lambda$setWidgetValuesFromConfig$21(this.arg$1, (DictionaryEntry) item);
    }
}
