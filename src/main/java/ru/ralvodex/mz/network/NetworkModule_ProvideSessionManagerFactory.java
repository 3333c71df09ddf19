/*
 * Builds a SessionManager from the application. Each get() first pulls an MzApplication from
 * applicationProvider, then passes it to the module's provideSessionManager. The module and the
 * provider, set once at construction or through create(), are the only state.
 */
package ru.ralvodex.mz.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralvodex.mz.MzApplication;

/**
 * Each get() calls the module method again, building a new SessionManager; this factory does no
 * caching of its own.
 */
public final class NetworkModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
    private final NetworkModule module;
    private final Provider<MzApplication> applicationProvider;

    public NetworkModule_ProvideSessionManagerFactory(NetworkModule module, Provider<MzApplication> applicationProvider) {
        // These asserts are skipped unless -ea is on. A null module or provider then fails later,
        // as a NullPointerException in get().
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SessionManager get() {
        SessionManager result = module.provideSessionManager(applicationProvider.get());
        // A null SessionManager is turned into a NullPointerException rather than injected.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<SessionManager> create(NetworkModule module, Provider<MzApplication> applicationProvider) {
        return new NetworkModule_ProvideSessionManagerFactory(module, applicationProvider);
    }
}
