/*
 * A Dagger factory that builds a StorIODictionaryStorage. It asks its two providers for the
 * database and the application and passes both to ApplicationModule.provideDictionaryStorage. It
 * keeps no instance of its own, so each get() calls the module method again, and any reuse of a
 * single instance has to come from outside this class. The constructor rejects null arguments only
 * through assert, which checks nothing unless Java assertions are enabled.
 */
package ru.ralvodex.mz;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralvodex.mz.db.StorIODictionaryStorage;

public final class ApplicationModule_ProvideDictionaryStorageFactory implements Factory<StorIODictionaryStorage> {
  private final ApplicationModule module;
  private final Provider<StorIOSQLite> databaseProvider;
  private final Provider<MzApplication> contextProvider;

  public ApplicationModule_ProvideDictionaryStorageFactory(ApplicationModule module, Provider<StorIOSQLite> databaseProvider, Provider<MzApplication> contextProvider) {  
    assert module != null;
    this.module = module;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override 
  public StorIODictionaryStorage get() {  
    StorIODictionaryStorage provided = module.provideDictionaryStorage(databaseProvider.get(), contextProvider.get());
    // A null result from the module fails here with a NullPointerException and never reaches the
    // caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<StorIODictionaryStorage> create(ApplicationModule module, Provider<StorIOSQLite> databaseProvider, Provider<MzApplication> contextProvider) {
    return new ApplicationModule_ProvideDictionaryStorageFactory(module, databaseProvider, contextProvider);
  }
}
