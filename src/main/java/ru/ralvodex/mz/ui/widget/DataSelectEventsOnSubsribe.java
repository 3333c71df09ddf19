/*
 * Turns a DataSelector's selection changes into an RxJava Observable.OnSubscribe. On subscribe, it
 * registers a listener that forwards each selection to the subscriber. It ties that listener's
 * removal to the subscription's end. It then emits the currently selected data once, so a new
 * subscriber starts with the present value.
 */
package ru.ralvodex.mz.ui.widget;

import com.jakewharton.rxbinding.internal.MainThreadSubscription;
import com.jakewharton.rxbinding.internal.Preconditions;

import ru.ralvodex.mz.ui.widget.spinners.DataSelector;
import ru.ralvodex.mz.ui.widget.spinners.OnDataSelectListener;

import rx.Observable;
import rx.Subscriber;

public final class DataSelectEventsOnSubsribe<T> implements Observable.OnSubscribe<T> {

    private final DataSelector<T> dataSelector;

    public DataSelectEventsOnSubsribe(DataSelector<T> dataSelector) {
        this.dataSelector = dataSelector;
    }

    @Override
    public void call(final Subscriber<? super T> subscriber) {
        // Throws unless called on the Android main thread, so the returned Observable must be
        // subscribed there.
        Preconditions.checkUiThread();

        // The isUnsubscribed check stops values reaching a subscriber whose unsubscribe has begun
        // but whose listener is not yet removed.
        final OnDataSelectListener<T> listener = object -> {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(object);
            }
        };

        dataSelector.addOnObjectSelectListener(listener);

        // MainThreadSubscription runs onUnsubscribe on the main thread, so the same listener
        // instance added above is removed there even when unsubscribing elsewhere.
        subscriber.add(new MainThreadSubscription() {
            @Override
            protected void onUnsubscribe() {
                dataSelector.removeOnObjectSelectListener(listener);
            }
        });
        // Emit initial value
        subscriber.onNext(dataSelector.getSelectedData());
    }
}
