package ru.ralvodex.mz;

import com.squareup.leakcanary.RefWatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This factory never caches: each get() calls the module method again, which installs LeakCanary
 * again, so it has to be wrapped in a scoped provider.
 */
public final class ApplicationModule_ProvideRefWatcherFactory implements Factory<RefWatcher> {
  private final ApplicationModule module;
  private final Provider<MzApplication> appProvider;

  public ApplicationModule_ProvideRefWatcherFactory(ApplicationModule module, Provider<MzApplication> appProvider) {  
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override 
  public RefWatcher get() {  
    RefWatcher provided = module.provideRefWatcher(appProvider.get());
    // A null result is rejected because provideRefWatcher is not marked @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RefWatcher> create(ApplicationModule module, Provider<MzApplication> appProvider) {
    return new ApplicationModule_ProvideRefWatcherFactory(module, appProvider);
  }
}
