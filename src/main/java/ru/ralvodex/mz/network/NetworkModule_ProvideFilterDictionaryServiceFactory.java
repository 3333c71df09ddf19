/*
 * Builds a FilterDictionaryService from an OkHttpClient. Each get() first pulls a client from
 * clientProvider, then passes it to the module's provideFilterDictionaryService. Whether calls
 * share one client depends only on that provider. The module and the provider, set once at
 * construction or through create(), are all the state this factory keeps.
 */
package ru.ralvodex.mz.network;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralvodex.mz.network.services.FilterDictionaryService;

/**
 * Each get() calls the module method again, building a new FilterDictionaryService and API; this factory
 * does no caching of its own.
 */
public final class NetworkModule_ProvideFilterDictionaryServiceFactory implements Factory<FilterDictionaryService> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> clientProvider;

    public NetworkModule_ProvideFilterDictionaryServiceFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        // These asserts are skipped unless -ea is on. A null module or provider then fails later,
        // as a NullPointerException inside get().
        assert module != null;
        this.module = module;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
    }

    @Override
    public FilterDictionaryService get() {
        FilterDictionaryService result = module.provideFilterDictionaryService(clientProvider.get());
        // A null service is turned into a NullPointerException rather than injected.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<FilterDictionaryService> create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        return new NetworkModule_ProvideFilterDictionaryServiceFactory(module, clientProvider);
    }
}
