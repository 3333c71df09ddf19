package ru.ralvodex.mz.network;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

/**
 * Each get() calls the module method again, building a new OkHttpClient; this factory does
 * no caching of its own.
 */
public final class NetworkModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    public NetworkModule_ProvideHttpClientFactory(NetworkModule module) {
        // These asserts run only when JVM assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        OkHttpClient result = module.provideHttpClient();
        // A null from the provider method fails here instead of being injected.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<OkHttpClient> create(NetworkModule module) {
        return new NetworkModule_ProvideHttpClientFactory(module);
    }
}
