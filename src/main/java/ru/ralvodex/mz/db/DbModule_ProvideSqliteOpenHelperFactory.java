package ru.ralvodex.mz.db;

import android.database.sqlite.SQLiteOpenHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralvodex.mz.MzApplication;

/**
 * Each get() call builds a new DatabaseHelper from the module.
 */
public final class DbModule_ProvideSqliteOpenHelperFactory implements Factory<SQLiteOpenHelper> {
  private final DbModule module;
  private final Provider<MzApplication> contextProvider;

  public DbModule_ProvideSqliteOpenHelperFactory(
      DbModule module, Provider<MzApplication> contextProvider) {
    // These checks run only with assertions enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SQLiteOpenHelper get() {
    SQLiteOpenHelper provided = module.provideSqliteOpenHelper(contextProvider.get());
    // The provider method is not @Nullable, so a null result fails here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SQLiteOpenHelper> create(
      DbModule module, Provider<MzApplication> contextProvider) {
    return new DbModule_ProvideSqliteOpenHelperFactory(module, contextProvider);
  }
}
