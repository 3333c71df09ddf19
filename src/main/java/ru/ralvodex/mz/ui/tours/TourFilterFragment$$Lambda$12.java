package ru.ralvodex.mz.ui.tours;

import java.util.List;

import ru.ralvodex.mz.db.entities.FilterConfigTour;

import rx.functions.Func6;

final class TourFilterFragment$$Lambda$12 implements Func6 {
    private static final TourFilterFragment$$Lambda$12 instance = new TourFilterFragment$$Lambda$12();

    private TourFilterFragment$$Lambda$12() {
    }

    public static Func6 lambdaFactory$() {
        return instance;
    }

    /**
     * The argument order fixes the constructor order: five lists, then the FilterConfigTour. A
     * wrong type at any position throws ClassCastException.
     */
    public Object call(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
        return new TourFilterFragment.FilterWidgetsData((List) first, (List) second, (List) third, (List) fourth, (List) fifth, (FilterConfigTour) sixth);
    }
}
