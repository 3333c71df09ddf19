/*
 * Base fragment for screens hosted by a BaseActivity: in onCreate it takes the activity's
 * TaskManager and ApplicationComponent, and its bind methods pass observables to that TaskManager
 * keyed by this fragment, so their subscriptions end in onDestroy. Each subclass supplies a
 * ConfigSpec. onCreateView uses it to inflate the layout, bind views, set the options menu and
 * optionally push the fab off screen. onActivityCreated uses it to start an
 * InternetConnectivityHelper that reports network state back through the onInternetIs hooks.
 */
package ru.ralvodex.mz.ui.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import auto.parcel.AutoParcel;
import butterknife.ButterKnife;

import ru.ralvodex.loadindicator.LoadIndicator;
import ru.ralvodex.mz.ApplicationComponent;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.util.UiUtils;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public abstract class BaseFragment extends Fragment {

    /**
     * Pixels added to the fab's horizontal translation to push it off screen; showFabButton
     * subtracts the same amount, so a fab at 0 goes to 800 and back to 0.
     */
    public static final int FAB_HACK_TRANSLATION_X = 800;

    /**
     * Set only in onCreateView when the config asks for an initially hidden fab and the layout has
     * a view with id fab_button; otherwise it stays null.
     */
    private View fabButton;

    /**
     * Both this and the component come from the hosting BaseActivity in onCreate, so the bind
     * methods and getApplicationComponent work only after onCreate.
     */
    private TaskManager taskManager;
    private ApplicationComponent applicationComponent;

    /**
     * Non-null only after onActivityCreated, and only for configs with usesNetwork true.
     */
    @Nullable private InternetConnectivityHelper connectivityHelper;

    /**
     * Subscriptions end in onDestroy; this one-argument form leaves the scheduler choice to
     * TaskManager.
     */
    protected final <T> TaskManager.SubscribeHelper<T> bindUntilOnDestroy(Observable<T> observable) {
        return taskManager.bindUntilFragmentOnDestroy(this, observable);
    }

    protected final <T> TaskManager.SubscribeHelper<T> bindUntilOnDestroy(Observable<T> observable,
                                                                          Scheduler scheduler) {
        return taskManager.bindUntilFragmentOnDestroy(this, observable, scheduler);
    }

    /**
     * Runs the work on the io scheduler, with a load indicator that UiUtils makes for this
     * fragment.
     */
    public <T> TaskManager.SubscribeHelper<T> bind(Observable<T> observable) {
        return bind(observable, UiUtils.createNoMessageLoadIndicator(this), Schedulers.io());
    }

    /**
     * Runs on the main thread with no load indicator.
     */
    public <T> TaskManager.SubscribeHelper<T> bindMT(Observable<T> observable) {
        return bind(observable, null, AndroidSchedulers.mainThread());
    }

    public <T> TaskManager.SubscribeHelper<T> bind(Observable<T> observable, @Nullable LoadIndicator<T> loadIndicator,
                                                   Scheduler scheduler) {
        if (loadIndicator != null) {
            // The indicator transformer wraps the stream, and because observeOn comes before
            // doOnError, the indicator is removed on the main thread when the stream fails.
            observable = observable.compose(loadIndicator)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> loadIndicator.remove());
        }
        return taskManager.bindUntilFragmentOnDestroy(this, observable, scheduler);
    }

    protected final ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the host, so any activity hosting these fragments must extend BaseActivity or a
        // ClassCastException follows.
        BaseActivity base = (BaseActivity) getActivity();
        taskManager = base.getTaskManager();
        applicationComponent = base.getApplicationComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the connectivity receiver before the fragment's subscriptions are dropped.
        if (connectivityHelper != null) {
            connectivityHelper.onDestroy();
        }
        taskManager.onFragmentDestroyed(this);
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @CallSuper
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigSpec config = getConfigSpec();
        // Inflates with attachToRoot false, since the fragment manager attaches the returned view
        // itself.
        View rootView = inflater.inflate(config.layoutResId(), container, false);
        // Fills the annotated view fields; onDestroyView undoes this.
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(config.hasOptionsMenu());
        if (config.usesInitiallyHiddenFab()) {
            fabButton = rootView.findViewById(R.id.fab_button);
            if (fabButton != null) {
                // Adds to the current translation rather than setting it, so any translation given
                // in the layout is kept.
                fabButton.setTranslationX(fabButton.getTranslationX() + FAB_HACK_TRANSLATION_X);
            } else {
                Timber.e("fragment requested hide fab feature, but no fab view found");
            }
        }
        // This subclass hook runs after the views are bound and the fab is shifted, and before the
        // view is returned.
        onViewCreated();
        return rootView;
    }

    protected void showFabButton() {
        if (fabButton != null) {
            fabButton.setTranslationX(fabButton.getTranslationX() - FAB_HACK_TRANSLATION_X);
        } else {
            Timber.e("fragment requested hide fab feature, but no fab view found");
        }
    }

    protected void onViewCreated() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ConfigSpec config = getConfigSpec();
        if (config.usesNetwork()) {
            // A view made again from the back stack comes here again: the last helper goes first.
            if (connectivityHelper != null) {
                connectivityHelper.onDestroy();
            }
            connectivityHelper = new InternetConnectivityHelper(this);
            connectivityHelper.onCreate();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone but the fragment may live on in the back stack, so the bound view
        // references are cleared here.
        ButterKnife.unbind(this);
    }

    protected void checkInternetConnectivityState(boolean reportEvenIfAvailable) {
        if (connectivityHelper != null) {
            // isStartCall is false here; when the config does not use the network, the helper is
            // null and nothing happens.
            connectivityHelper.checkInternetConnectivityState(false, reportEvenIfAvailable);
        }
    }

    /**
     * The helper calls this with true for the check made in onActivityCreated, and with false for
     * later checks or when a broadcast reports the network back.
     */
    protected void onInternetIsAvailable(boolean isActivityStart) {

    }

    /**
     * Called each time the helper starts listening; while it already listens, a further offline
     * check does not call this again.
     */
    protected void onInternetIsGone(boolean isActivityStart) {

    }

    /**
     * Read in both onCreateView and onActivityCreated, so it may be called more than once.
     */
    protected abstract ConfigSpec getConfigSpec();

    @AutoParcel
    public static abstract class ConfigSpec {
        protected ConfigSpec() {}
        public abstract @LayoutRes int layoutResId();
        public abstract boolean hasOptionsMenu();
        public abstract boolean usesInitiallyHiddenFab();
        public abstract boolean usesNetwork();
        /**
         * Defaults both flags to false; layoutResId and usesNetwork have no default here, so
         * callers set them.
         */
        public static Builder builder() {
            return new AutoParcel_BaseFragment_ConfigSpec.Builder()
                    .hasOptionsMenu(false)
                    .usesInitiallyHiddenFab(false);
        }

        @AutoParcel.Builder
        public static abstract class Builder {
            public abstract Builder layoutResId(@LayoutRes int resId);
            public abstract Builder hasOptionsMenu(boolean hasOptionsMenu);
            public abstract Builder usesInitiallyHiddenFab(boolean usesHiddenFab);
            public abstract Builder usesNetwork(boolean usesNetwork);
            public abstract ConfigSpec build();
        }
    }

}
