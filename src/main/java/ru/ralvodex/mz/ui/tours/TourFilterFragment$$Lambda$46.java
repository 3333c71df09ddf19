package ru.ralvodex.mz.ui.tours;

import java.lang.invoke.LambdaForm$Hidden;

import ru.ralvodex.mz.network.entities.TourCategory2Item;

import rx.functions.Func1;

/**
 * Maps a TourCategory2Item to idSecondLevel(). It holds no state, so every caller gets the same
 * shared instance.
 */
final class TourFilterFragment$$Lambda$46 implements Func1 {
    private static final TourFilterFragment$$Lambda$46 instance = new TourFilterFragment$$Lambda$46();

    private TourFilterFragment$$Lambda$46() {
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        return ((TourCategory2Item) obj).idSecondLevel();
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }
}
