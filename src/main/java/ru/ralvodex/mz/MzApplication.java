/*
 * Application subclass that sets up logging (a debug tree only in non-release builds) and the
 * default font, then builds the dependency component and starts dictionary sync in the background.
 * The sync result is logged. Any sync failure is turned into an UpdateInfo with VERSION_NONE, so
 * the chain still completes. On completion appInitEvents emits once, and appInitEvent lets callers
 * wait for that event. getApplicationComponent reaches the component through any Context.
 */
package ru.ralvodex.mz;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

import com.squareup.leakcanary.RefWatcher;

import ru.ralvodex.mz.db.DbModule;
import ru.ralvodex.mz.sync.DictionarySync;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MzApplication extends Application {
    RefWatcher leakRefWatcher;
    private ApplicationComponent appComponent;
    /**
     * A BehaviorSubject keeps its latest value, so a subscriber that arrives after initialization
     * has finished still receives the event at once.
     */
    private BehaviorSubject<Object> appInitEvents = BehaviorSubject.create();

    @Override
    public void onCreate() {
        super.onCreate();

        if (!BuildConfig.RELEASE) {
            Timber.plant(new Timber.DebugTree());
        }

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
            .setDefaultFontPath("fonts/Roboto-Regular.ttf")
            .setFontAttrId(R.attr.fontPath)
            .build());

        // Must run before the next two lines, which both read from the component.
        appComponent = buildAppComponent(this);
        leakRefWatcher = appComponent.leakWatcher();
        performAppInitialization(appComponent);
    }

    private void setupStrictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
            .detectAll()
            .penaltyLog()
            .penaltyDeath()
            .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
            .detectAll()
            .penaltyLog()
            .penaltyDeath()
            .build());
    }

    /**
     * Passes a DbModule explicitly; the NetworkModule comes from the builder's default.
     */
    private static ApplicationComponent buildAppComponent(MzApplication app) {
        return DaggerApplicationComponent.builder()
            .applicationModule(new ApplicationModule(app))
            .dbModule(new DbModule())
            .build();
    }

    private void performAppInitialization(ApplicationComponent appComponent) {
        final DictionarySync dictionarySync = appComponent.dictionarySync();
        // update runs only after initialize emits; the version value it passes is ignored by the
        // lambda. Because of onErrorReturn, a failure in either step ends the chain with a normal
        // item and completion rather than an error.
        Observable<?> initObservable =
            dictionarySync.initialize()
                .flatMap(version -> dictionarySync.update())
                .doOnNext(updateInfo -> MzApplication.logDictionaryUpdateInfo(updateInfo))
                .onErrorReturn((e) -> {
                    Timber.e(e, "failed to sync dictionaries");
                    return DictionarySync.UpdateInfo.create(DictionarySync.VERSION_NONE, false);
                });
        // subscribeOn moves the sync work onto the IO scheduler, and observeOn delivers the
        // observer callbacks on the Android main thread.
        initObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Object>() {
                @Override
                public void onCompleted() {
                    Timber.d("application successfully initialized");
                    appInitEvents.onNext(0);
                }

                @Override
                public void onError(Throwable e) {
                    // Nothing is pushed to appInitEvents on this path, so appInitEvent subscribers
                    // receive no event.
                    Timber.e(e, "application initialization failed!");
                }

                @Override
                public void onNext(Object o) {
                }
            });
    }

    static void logDictionaryUpdateInfo(DictionarySync.UpdateInfo updateInfo) {
        if (updateInfo.isNewVersion()) {
            Timber.d("updated dictionaries to version %d", updateInfo.version());
        } else {
            Timber.d("dictionaries are up to date at version %d", updateInfo.version());
        }
    }

    /**
     * take(1) completes each subscriber right after the single init event; before initialization
     * completes, subscribers just wait.
     */
    public Observable<Object> appInitEvent() {
        return appInitEvents.take(1);
    }

    /**
     * Casts the application context, so it throws ClassCastException if that context is not an
     * MzApplication, and returns null if called before onCreate has set appComponent.
     */
    public static ApplicationComponent getApplicationComponent(Context context) {
        return ((MzApplication) context.getApplicationContext()).appComponent;
    }
}
