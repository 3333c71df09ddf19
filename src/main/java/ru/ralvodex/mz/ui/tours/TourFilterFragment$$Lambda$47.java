package ru.ralvodex.mz.ui.tours;

import java.lang.invoke.LambdaForm$Hidden;

import ru.ralvodex.mz.network.entities.FilterDictionaryEntry;

import rx.functions.Func1;

/**
 * Maps a FilterDictionaryEntry to value(). It holds no state, so every caller gets the same shared
 * instance.
 */
final class TourFilterFragment$$Lambda$47 implements Func1 {
    private static final TourFilterFragment$$Lambda$47 instance = new TourFilterFragment$$Lambda$47();

    private TourFilterFragment$$Lambda$47() {
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        return ((FilterDictionaryEntry) obj).value();
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }
}
