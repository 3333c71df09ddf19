package ru.ralvodex.mz.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;

import ru.ralvodex.mz.MzApplication;
import ru.ralvodex.mz.util.Actions;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Binds observables to activity and fragment lifecycles.
 */
public class TaskManager {

    /**
     * After onActivityDestroyed(), this composite is unsubscribed. In RxJava 1, anything added
     * later is unsubscribed immediately.
     */
    private final CompositeSubscription activitySubscriptions = new CompositeSubscription();
    /**
     * Keyed by fragment instance. An entry lives from the fragment's first bind until
     * onFragmentDestroyed().
     */
    private final ArrayMap<Fragment, CompositeSubscription> fragmentSubscriptions = new ArrayMap<>();

    private final MzApplication application;

    public TaskManager(MzApplication application) {
        this.application = application;
        Timber.d("creating task manager");
    }

    void onActivityDestroyed() {
        activitySubscriptions.unsubscribe();
    }

    /**
     * A fragment that never bound anything has no entry and is ignored.
     */
    void onFragmentDestroyed(Fragment fragment) {
        CompositeSubscription subscription = fragmentSubscriptions.get(fragment);
        if (subscription != null) {
            subscription.unsubscribe();
            fragmentSubscriptions.remove(fragment);
            Timber.d("removing subscriptions for fragment %s", fragment);
        }
    }

    private static <T> SubscribeHelper<T> bindObservable(MzApplication application,
                                                         Observable<T> observable,
                                                         CompositeSubscription compositeSubscription,
                                                         Scheduler scheduler) {
        // The caller's observable is subscribed only after appInitEvent() emits. Results always
        // arrive on the main thread, whatever the scheduler.
        Observable<T> source = application.appInitEvent()
                .flatMap(e -> observable)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread());
        return new SubscribeHelper<>(source, compositeSubscription);
    }

    /**
     * Binds observable to this {@link TaskManager} receiver so that it will be unsubscribed when
     * activity gets destroyed.
     *
     * @param observable observable to bind to lifecycle of activity, can not be null
     * @param <T> type of items emitted by source observable
     * @return {@link SubscribeHelper} object that wraps supplied source observable
     * and can be subscribed to
     */
    public <T> SubscribeHelper<T> bindUntilOnDestroy(Observable<T> observable) {
        return bindUntilOnDestroy(observable, Schedulers.io());
    }

    /**
     * Binds observable to this {@link TaskManager} receiver so that it will be unsubscribed when
     * activity gets destroyed.
     *
     * @param observable observable to bind to lifecycle of activity, can not be null
     * @param scheduler scheduler to run observable on
     * @param <T> type of items emitted by source observable
     * @return {@link SubscribeHelper} object that wraps supplied source observable
     * and can be subscribed to
     */
    public <T> SubscribeHelper<T> bindUntilOnDestroy(Observable<T> observable,
                                                     Scheduler scheduler) {
        return bindObservable(application, observable, activitySubscriptions, scheduler);
    }

    /**
     * Binds observable to this {@link TaskManager} receiver so that it will be unsubscribed when
     * fragment gets destroyed. Fragment is identified by it's instance.
     *
     * @param fragment fragment to associate observable subscriptions with
     * @param observable observable to bind to lifecycle of fragment, can not be null
     * @param <T> type of items emitted by source observable
     * @return {@link SubscribeHelper} object that wraps supplied source observable
     * and can be subscribed to
     */
    public <T> SubscribeHelper<T> bindUntilFragmentOnDestroy(Fragment fragment, Observable<T> observable) {
        return bindUntilFragmentOnDestroy(fragment, observable, Schedulers.io());
    }

    /**
     * Binds observable to this {@link TaskManager} receiver so that it will be unsubscribed when
     * fragment gets destroyed. Fragment is identified by it's instance.
     *
     * @param fragment fragment to associate observable subscriptions with
     * @param observable observable to bind to lifecycle of fragment, can not be null
     * @param scheduler scheduler to run observable on
     * @param <T> type of items emitted by source observable
     * @return {@link SubscribeHelper} object that wraps supplied source observable
     * and can be subscribed to
     */
    <T> SubscribeHelper<T> bindUntilFragmentOnDestroy(Fragment fragment,
                                                      Observable<T> observable,
                                                      Scheduler scheduler) {
        // All binds from one fragment instance share a composite, so a single unsubscribe releases
        // them all.
        CompositeSubscription subscriptions = fragmentSubscriptions.get(fragment);
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
            fragmentSubscriptions.put(fragment, subscriptions);
            Timber.d("creating subscriptions for fragment %s", fragment);
        } else {
            Timber.d("reusing subscriptions for fragment %s", fragment);
        }
        return bindObservable(application, observable, subscriptions, scheduler);
    }

    /**
     * Wraps source observable and allows subscriptions only after application instance has been
     * created and initialized.
     */
    public static class SubscribeHelper<T> {

        private final Observable<T> source;
        private final CompositeSubscription subscription;

        private SubscribeHelper(Observable<T> source, CompositeSubscription subscription) {
            this.source = source;
            this.subscription = subscription;
        }

        /**
         * Errors go to a logging handler, so a failure is not left without an onError handler.
         */
        public Subscription subscribe(final Action1<? super T> onNext) {
            Subscription s = source
                    .subscribe(onNext, Actions.logError("observable failed"));
            // The composite keeps the subscription until the owner is destroyed, or until the
            // caller unsubscribes it earlier through the returned object.
            subscription.add(s);
            return Subscriptions.create(() -> subscription.remove(s));
        }

        public Subscription subscribe(final Action1<? super T> onNext, final Action1<Throwable> onError) {
            Subscription s = source
                    .subscribe(onNext, onError);
            subscription.add(s);
            return Subscriptions.create(() -> subscription.remove(s));
        }

        public Subscription subscribe(final Action1<? super T> onNext, final Action1<Throwable> onError,
                                      final Action0 onComplete) {
            Subscription s = source
                    .subscribe(onNext, onError, onComplete);
            subscription.add(s);
            return Subscriptions.create(() -> subscription.remove(s));
        }
    }

}
