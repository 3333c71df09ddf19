package ru.ralvodex.mz.ui.tours;

import java.lang.invoke.LambdaForm$Hidden;

import ru.ralvodex.mz.sync.entities.DictionaryEntry;

import rx.functions.Func1;

/**
 * Func1 bound to one DictionaryEntry. Each String it receives is passed, with that entry, to
 * _lambda$null$20, and that method's result is returned.
 */
final class TourFilterFragment$$Lambda$43 implements Func1 {
    private final DictionaryEntry arg$1;

    private TourFilterFragment$$Lambda$43(DictionaryEntry dictionaryEntry) {
        this.arg$1 = dictionaryEntry;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        return TourFilterFragment._lambda$null$20(this.arg$1, (String) obj);
    }

    private static Func1 get$Lambda(DictionaryEntry dictionaryEntry) {
        return new TourFilterFragment$$Lambda$43(dictionaryEntry);
    }

    /**
     * Returns a new instance on every call, because each one holds its own entry.
     */
    public static Func1 lambdaFactory$(DictionaryEntry dictionaryEntry) {
        return new TourFilterFragment$$Lambda$43(dictionaryEntry);
    }
}
