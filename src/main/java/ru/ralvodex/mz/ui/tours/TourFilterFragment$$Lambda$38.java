package ru.ralvodex.mz.ui.tours;

import java.lang.invoke.LambdaForm$Hidden;

import ru.ralvodex.mz.network.entities.TourCategory2Item;

import rx.functions.Func1;

/**
 * Maps a TourCategory2Item to idSecondLevel(), its second-level id. It holds no state, so one
 * instance is shared.
 */
final class TourFilterFragment$$Lambda$38 implements Func1 {
    private static final TourFilterFragment$$Lambda$38 instance = new TourFilterFragment$$Lambda$38();

    private TourFilterFragment$$Lambda$38() {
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
