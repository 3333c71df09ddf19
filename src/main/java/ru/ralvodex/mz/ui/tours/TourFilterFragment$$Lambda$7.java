package ru.ralvodex.mz.ui.tours;

import java.lang.invoke.LambdaForm$Hidden;

import ru.ralvodex.mz.sync.entities.DictionaryEntry;

import rx.functions.Func1;

/**
 * Maps a DictionaryEntry to its display name(). It holds no state, so every caller gets the same
 * shared instance.
 */
final class TourFilterFragment$$Lambda$7 implements Func1 {
    private static final TourFilterFragment$$Lambda$7 instance = new TourFilterFragment$$Lambda$7();

    private TourFilterFragment$$Lambda$7() {
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        return ((DictionaryEntry) obj).name();
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }
}
