/*
 * Combines the text changes of several TextViews into one Observable that emits true only while
 * every field is non-empty, re-evaluated on each edit.
 */
package ru.ralvodex.mz.ui.util;

import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public final class RxViewUtils {

    /**
     * RxTextView.textChanges emits the current text on subscribe, so a result comes out as soon as
     * all the views have reported.
     */
    public static Observable<Boolean> fieldsFillChanges(TextView ...textViews) {
        List<Observable<Boolean>> observables = new ArrayList<>(textViews.length);
        for (TextView view : textViews) {
            observables.add(RxTextView.textChanges(view).map(text -> text.length() > 0));
        }
        return Observable.combineLatest(observables, fieldFillFlags -> {
            for (Object flag : fieldFillFlags) {
                if (!((Boolean)flag)) {
                    return false;
                }
            }
            return true;
        });
    }

}
