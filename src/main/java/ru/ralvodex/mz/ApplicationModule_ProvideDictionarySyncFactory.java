/*
 * A Dagger factory that builds a DictionarySync by passing a DictionarySyncService and a
 * StorIODictionaryStorage from its providers to ApplicationModule.provideDictionarySync. Each
 * get() asks both providers again and calls the module again, and this class caches nothing. The
 * null checks in the constructor are asserts, so they take effect only when assertions are
 * enabled.
 */
package ru.ralvodex.mz;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralvodex.mz.db.StorIODictionaryStorage;
import ru.ralvodex.mz.network.services.DictionarySyncService;
import ru.ralvodex.mz.sync.DictionarySync;

public final class ApplicationModule_ProvideDictionarySyncFactory implements Factory<DictionarySync> {
  private final ApplicationModule module;
  private final Provider<DictionarySyncService> syncServiceProvider;
  private final Provider<StorIODictionaryStorage> storageProvider;

  public ApplicationModule_ProvideDictionarySyncFactory(ApplicationModule module, Provider<DictionarySyncService> syncServiceProvider, Provider<StorIODictionaryStorage> storageProvider) {  
    assert module != null;
    this.module = module;
    assert syncServiceProvider != null;
    this.syncServiceProvider = syncServiceProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override 
  public DictionarySync get() {  
    // syncServiceProvider.get() runs before storageProvider.get() because Java evaluates arguments
    // from left to right. Either call may build a new object unless that provider is scoped.
    DictionarySync provided = module.provideDictionarySync(syncServiceProvider.get(), storageProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DictionarySync> create(ApplicationModule module, Provider<DictionarySyncService> syncServiceProvider, Provider<StorIODictionaryStorage> storageProvider) {
    return new ApplicationModule_ProvideDictionarySyncFactory(module, syncServiceProvider, storageProvider);
  }
}
