/*
 * Supplies AuthService on demand by calling NetworkModule.provideAuthService with values freshly
 * taken from both dependency providers on each get(). The static create method is a shortcut for
 * the constructor.
 */
package ru.ralvodex.mz.network;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralvodex.mz.network.services.AuthService;

public final class NetworkModule_ProvideAuthServiceFactory implements Factory<AuthService> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<SessionManager> sessionManagerProvider;

    public NetworkModule_ProvideAuthServiceFactory(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<SessionManager> sessionManagerProvider) {
        // These checks run only when assertions are enabled. Otherwise a null provider shows up
        // later as a NullPointerException inside get().
        assert module != null;
        this.module = module;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * No caching happens here, so whether repeated calls share one instance depends on how this
     * factory is wrapped. A null result from the module is rejected with NullPointerException
     * instead of being passed on.
     */
    @Override
    public AuthService get() {
        AuthService result = module.provideAuthService(clientProvider.get(), sessionManagerProvider.get());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<AuthService> create(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<SessionManager> sessionManagerProvider) {
        return new NetworkModule_ProvideAuthServiceFactory(module, clientProvider, sessionManagerProvider);
    }
}
