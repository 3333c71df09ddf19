package ru.ralvodex.mz.util;

import android.graphics.Bitmap;
import android.os.Looper;

import com.squareup.picasso.RequestCreator;

import java.io.IOException;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public final class RxUtils {

    public static boolean isOnUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Throws when called from any thread but the UI thread.
     */
    public static void assertUiThread() {
        if (!isOnUiThread()) {
            throw new IllegalStateException("must be called on the UI thread, not on "
                    + Thread.currentThread().getName());
        }
    }

    /**
     * A transformer that passes the stream through unchanged.
     */
    public static <T> Observable.Transformer<T, T> identityTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable;
            }
        };
    }

    /**
     * Returns a subscription whose unsubscription runs the action on the UI thread: inline when
     * unsubscribed there, posted to the main looper from any other thread.
     */
    public static Subscription unsubscribeInUiThread(final Action0 unsubscribe) {
        return Subscriptions.create(() -> {
            if (isOnUiThread()) {
                unsubscribe.call();
            } else {
                final Scheduler.Worker worker = AndroidSchedulers.mainThread().createWorker();
                worker.schedule(() -> {
                    unsubscribe.call();
                    worker.unsubscribe();
                });
            }
        });
    }

    /**
     * Emits the bitmap of the request once and completes. The blocking load runs on the io
     * scheduler, so several requests merged together load in parallel.
     */
    public static Observable<Bitmap> loadBitmap(final RequestCreator requestCreator) {
        return Observable.<Bitmap>create(subscriber -> {
            try {
                final Bitmap bitmap = requestCreator.get();
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(bitmap);
                    subscriber.onCompleted();
                }
            } catch (IOException e) {
                subscriber.onError(e);
            }
        }).subscribeOn(Schedulers.io());
    }
}
