package ru.ralvodex.mz.ui.tours;

import java.lang.invoke.LambdaForm$Hidden;

import ru.ralvodex.mz.db.entities.FilterConfigTour;
import ru.ralvodex.mz.sync.entities.DictionaryEntry;

import rx.functions.Func1;

/**
 * Func1 bound to one FilterConfigTour. Each DictionaryEntry it receives is passed, with that
 * config, to _lambda$setWidgetValuesFromConfig$28.
 */
final class TourFilterFragment$$Lambda$35 implements Func1 {
    private final FilterConfigTour arg$1;

    private TourFilterFragment$$Lambda$35(FilterConfigTour filterConfigTour) {
        this.arg$1 = filterConfigTour;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        return TourFilterFragment._lambda$setWidgetValuesFromConfig$28(this.arg$1, (DictionaryEntry) obj);
    }

    private static Func1 get$Lambda(FilterConfigTour filterConfigTour) {
        return new TourFilterFragment$$Lambda$35(filterConfigTour);
    }

    /**
     * Returns a new instance on every call, because each one holds its own config.
     */
    public static Func1 lambdaFactory$(FilterConfigTour filterConfigTour) {
        return new TourFilterFragment$$Lambda$35(filterConfigTour);
    }
}
