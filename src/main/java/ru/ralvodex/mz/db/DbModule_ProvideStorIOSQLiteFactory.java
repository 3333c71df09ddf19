/*
 * Dagger factory for the StorIOSQLite binding. On each get() it asks the helper provider for a
 * SQLiteOpenHelper and passes it to DbModule.provideStorIOSQLite.
 */
package ru.ralvodex.mz.db;

import android.database.sqlite.SQLiteOpenHelper;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DbModule_ProvideStorIOSQLiteFactory implements Factory<StorIOSQLite> {
  private final DbModule module;
  private final Provider<SQLiteOpenHelper> sqliteOpenHelperProvider;

  public DbModule_ProvideStorIOSQLiteFactory(
      DbModule module, Provider<SQLiteOpenHelper> sqliteOpenHelperProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null argument is stored
    // without complaint.
    assert module != null;
    this.module = module;
    assert sqliteOpenHelperProvider != null;
    this.sqliteOpenHelperProvider = sqliteOpenHelperProvider;
  }

  @Override
  public StorIOSQLite get() {
    StorIOSQLite provided = module.provideStorIOSQLite(sqliteOpenHelperProvider.get());
    // Rejects a null result, because provideStorIOSQLite is not marked @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<StorIOSQLite> create(
      DbModule module, Provider<SQLiteOpenHelper> sqliteOpenHelperProvider) {
    return new DbModule_ProvideStorIOSQLiteFactory(module, sqliteOpenHelperProvider);
  }
}
