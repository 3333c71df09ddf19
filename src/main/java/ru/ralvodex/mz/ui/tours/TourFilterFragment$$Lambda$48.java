package ru.ralvodex.mz.ui.tours;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

import rx.functions.Func1;

/**
 * Func1 bound to one ChangeEvent. Each List it receives is passed, with that event, to
 * _lambda$null$0, and that method's result is returned.
 */
final class TourFilterFragment$$Lambda$48 implements Func1 {
    private final TourFilterFragment.ChangeEvent arg$1;

    private TourFilterFragment$$Lambda$48(TourFilterFragment.ChangeEvent changeEvent) {
        this.arg$1 = changeEvent;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        return TourFilterFragment._lambda$null$0(this.arg$1, (List) obj);
    }

    private static Func1 get$Lambda(TourFilterFragment.ChangeEvent changeEvent) {
        return new TourFilterFragment$$Lambda$48(changeEvent);
    }

    /**
     * Returns a new instance on every call, because each one holds its own event.
     */
    public static Func1 lambdaFactory$(TourFilterFragment.ChangeEvent changeEvent) {
        return new TourFilterFragment$$Lambda$48(changeEvent);
    }
}
