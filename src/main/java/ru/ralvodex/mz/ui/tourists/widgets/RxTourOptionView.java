package ru.ralvodex.mz.ui.tourists.widgets;

import com.jakewharton.rxbinding.internal.MainThreadSubscription;
import com.jakewharton.rxbinding.internal.Preconditions;

import ru.ralvodex.mz.network.entities.Price;

import rx.Observable;
import rx.Subscriber;

public final class RxTourOptionView {
    
    /**
     * Creates an observable of price values that emits the current price immediately and
     * whenever the option selection changes.
     * <p>
     * <em>Warning:</em> The created observable uses
     * {@link TourOptionView.OnTourOptionSelectionListener} to observe changes. Only one
     * observable can be used for a view at a time.
     * <p>
     * <em>Warning:</em> The created observable keeps a strong reference to {@code view}. Unsubscribe
     * to free this reference.
     *
     * @param view A {@link TourOptionView} instance.
     */
    public static Observable<Float> priceChanges(TourOptionView view) {
        return Observable.create(new PriceChangesEventsOnSubscribe(view));
    }
    
    public static final class PriceChangesEventsOnSubscribe implements Observable.OnSubscribe<Float> {
        private final TourOptionView view;

        public PriceChangesEventsOnSubscribe(TourOptionView view) {
            this.view = view;
        }

        @Override
        public void call(final Subscriber<? super Float> subscriber) {
            // Subscribing must happen on the main thread, because the view's listener is set and
            // cleared there.
            Preconditions.checkUiThread();

            // Events that arrive after unsubscribing are dropped.
            TourOptionView.OnTourOptionSelectionListener listener = (optionView, price) -> {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(price.value());
                }
            };
            // This replaces any listener already set, so a second observable on the same view
            // takes over from the first.
            view.setOnTourOptionSelectionListener(listener);

            subscriber.add(new MainThreadSubscription() {
                @Override
                protected void onUnsubscribe() {
                    // Clearing the listener drops the view's reference to this subscriber.
                    view.setOnTourOptionSelectionListener(null);
                }
            });

            // Emit initial value.
            subscriber.onNext(view.getPrice().value());
        }
    }
}
