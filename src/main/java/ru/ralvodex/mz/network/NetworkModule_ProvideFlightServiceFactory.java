/*
 * Builds a FlightService from an OkHttpClient. Each get() first pulls a client from
 * clientProvider, then passes it to the module's provideFlightService. Whether calls share one
 * client depends only on that provider. The module and the provider, set once at construction or
 * through create(), are the only state.
 */
package ru.ralvodex.mz.network;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralvodex.mz.network.services.FlightService;

/**
 * Each get() calls the module method again, building a new FlightService and API; this factory
 * does no caching of its own.
 */
public final class NetworkModule_ProvideFlightServiceFactory implements Factory<FlightService> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> clientProvider;

    public NetworkModule_ProvideFlightServiceFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        // These asserts are skipped unless -ea is on. A null module or provider then fails later,
        // as a NullPointerException in get().
        assert module != null;
        this.module = module;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
    }

    @Override
    public FlightService get() {
        FlightService result = module.provideFlightService(clientProvider.get());
        // A null service is turned into a NullPointerException rather than injected.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<FlightService> create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        return new NetworkModule_ProvideFlightServiceFactory(module, clientProvider);
    }
}
