/*
 * Turns a SessionManager from its provider into an OkHttpClient. Each get() asks the provider
 * first, then passes the result to the module's provideAuthenticatingHttpClient. The module and
 * the provider are fixed at construction, directly or through create(), and are its only state.
 */
package ru.ralvodex.mz.network;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() calls the module method again, building a new authenticating OkHttpClient; this
 * factory does no caching of its own.
 */
public final class NetworkModule_ProvideAuthenticatingHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;
    private final Provider<SessionManager> sessionManagerProvider;

    public NetworkModule_ProvideAuthenticatingHttpClientFactory(NetworkModule module, Provider<SessionManager> sessionManagerProvider) {
        // Asserts run only with -ea. Without it, a null argument is accepted here and shows up as
        // a NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public OkHttpClient get() {
        OkHttpClient result = module.provideAuthenticatingHttpClient(sessionManagerProvider.get());
        // A null client never reaches the injection site; it fails here instead.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<OkHttpClient> create(NetworkModule module, Provider<SessionManager> sessionManagerProvider) {
        return new NetworkModule_ProvideAuthenticatingHttpClientFactory(module, sessionManagerProvider);
    }
}
