/*
 * Supplies the application-scoped objects that the component cannot build by itself. These are the
 * application instance passed to the constructor, a leak watcher, a dictionary storage over the
 * database, and a dictionary sync that joins a sync service to that storage. Every provider here
 * is scoped, so each one runs at most once per component.
 */
package ru.ralvodex.mz;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import dagger.Module;
import dagger.Provides;

import ru.ralvodex.mz.annotations.ApplicationScope;
import ru.ralvodex.mz.db.StorIODictionaryStorage;
import ru.ralvodex.mz.network.services.DictionarySyncService;
import ru.ralvodex.mz.sync.DictionarySync;

import timber.log.Timber;

/**
 * container for app scoped providers
 */
@Module
public class ApplicationModule {
    private final MzApplication application;

    public ApplicationModule(MzApplication application) {
        this.application = application;
    }

    @Provides
    @ApplicationScope
    MzApplication provideApplication() {
        return application;
    }

    @Provides
    @ApplicationScope
    RefWatcher provideRefWatcher(MzApplication app) {
        Timber.d("initializing leak watcher");
        // LeakCanary.install runs on the first request only; the scoped component then keeps the
        // returned RefWatcher, and later requests reuse it.
        return LeakCanary.install(app);
    }

    @Provides
    @ApplicationScope
    public StorIODictionaryStorage provideDictionaryStorage(
            StorIOSQLite database,
            MzApplication context) {
        // The MzApplication is passed as the storage's second argument, which is named context
        // here.
        return new StorIODictionaryStorage(database, context);
    }

    @Provides
    @ApplicationScope
    DictionarySync provideDictionarySync(DictionarySyncService syncService,
                                         StorIODictionaryStorage storage) {
        return new DictionarySync(syncService, storage);
    }
}
