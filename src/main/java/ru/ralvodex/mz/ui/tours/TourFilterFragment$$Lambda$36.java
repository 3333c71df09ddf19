package ru.ralvodex.mz.ui.tours;

import java.lang.invoke.LambdaForm$Hidden;

import ru.ralvodex.mz.sync.entities.DictionaryEntry;

import rx.functions.Func1;

/**
 * Maps a DictionaryEntry to its id(). It holds no state, so every caller gets the same shared
 * instance.
 */
final class TourFilterFragment$$Lambda$36 implements Func1 {
    private static final TourFilterFragment$$Lambda$36 instance = new TourFilterFragment$$Lambda$36();

    private TourFilterFragment$$Lambda$36() {
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        return ((DictionaryEntry) obj).id();
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }
}
