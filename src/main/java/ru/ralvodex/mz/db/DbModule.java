/*
 * Dagger module that builds the app's single StorIOSQLite. provideSqliteOpenHelper wraps
 * DatabaseHelper around the application object. provideStorIOSQLite takes that helper and
 * registers a put, get and delete resolver for each of five entity classes. Queries in DbQueries
 * such as put().object(config) or listOfObjects(DictionaryEntry.class) then find their table
 * mapping through these registrations. Both providers carry @ApplicationScope, so within a
 * component every consumer shares the same helper and StorIOSQLite.
 */
package ru.ralvodex.mz.db;

import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.impl.DefaultStorIOSQLite;

import dagger.Module;
import dagger.Provides;

import ru.ralvodex.mz.MzApplication;
import ru.ralvodex.mz.annotations.ApplicationScope;
import ru.ralvodex.mz.db.entities.DictionaryInfo;
import ru.ralvodex.mz.db.entities.DictionaryInfoStorIOSQLiteDeleteResolver;
import ru.ralvodex.mz.db.entities.DictionaryInfoStorIOSQLiteGetResolver;
import ru.ralvodex.mz.db.entities.DictionaryInfoStorIOSQLitePutResolver;
import ru.ralvodex.mz.db.entities.FilterConfigExcursions;
import ru.ralvodex.mz.db.entities.FilterConfigTour;
import ru.ralvodex.mz.db.mapping.DictionaryDeleteResolver;
import ru.ralvodex.mz.db.mapping.DictionaryEntryDeleteResolver;
import ru.ralvodex.mz.db.mapping.DictionaryEntryGetResolver;
import ru.ralvodex.mz.db.mapping.DictionaryEntryPutResolver;
import ru.ralvodex.mz.db.mapping.DictionaryGetResolver;
import ru.ralvodex.mz.db.mapping.DictionaryPutResolver;
import ru.ralvodex.mz.db.mapping.FilterConfigExcursionDeleteResolver;
import ru.ralvodex.mz.db.mapping.FilterConfigExcursionGetResolver;
import ru.ralvodex.mz.db.mapping.FilterConfigExcursionPutResolver;
import ru.ralvodex.mz.db.mapping.FilterConfigTourDeleteResolver;
import ru.ralvodex.mz.db.mapping.FilterConfigTourGetResolver;
import ru.ralvodex.mz.db.mapping.FilterConfigTourPutResolver;
import ru.ralvodex.mz.sync.entities.Dictionary;
import ru.ralvodex.mz.sync.entities.DictionaryEntry;

@Module
public class DbModule {

    @ApplicationScope
    @Provides
    public StorIOSQLite provideStorIOSQLite(@NonNull SQLiteOpenHelper sqliteOpenHelper) {
        // StorIO needs either a type mapping or an explicit resolver for each class it reads or
        // writes. Every class passed to put/get/delete elsewhere must therefore be registered
        // here, with resolvers that agree with the tables DatabaseHelper creates.
        return DefaultStorIOSQLite.builder()
                .sqliteOpenHelper(sqliteOpenHelper)
                .addTypeMapping(FilterConfigTour.class, SQLiteTypeMapping.<FilterConfigTour>builder()
                        .putResolver(new FilterConfigTourPutResolver())
                        .getResolver(new FilterConfigTourGetResolver())
                        .deleteResolver(new FilterConfigTourDeleteResolver())
                        .build())
                .addTypeMapping(Dictionary.class, SQLiteTypeMapping.<Dictionary>builder()
                        .putResolver(new DictionaryPutResolver())
                        .getResolver(new DictionaryGetResolver())
                        .deleteResolver(new DictionaryDeleteResolver())
                        .build())
                .addTypeMapping(DictionaryEntry.class, SQLiteTypeMapping.<DictionaryEntry>builder()
                        .putResolver(new DictionaryEntryPutResolver())
                        .getResolver(new DictionaryEntryGetResolver())
                        .deleteResolver(new DictionaryEntryDeleteResolver())
                        .build())
                .addTypeMapping(DictionaryInfo.class, SQLiteTypeMapping.<DictionaryInfo>builder()
                        .putResolver(new DictionaryInfoStorIOSQLitePutResolver())
                        .getResolver(new DictionaryInfoStorIOSQLiteGetResolver())
                        .deleteResolver(new DictionaryInfoStorIOSQLiteDeleteResolver())
                        .build())
                .addTypeMapping(FilterConfigExcursions.class, SQLiteTypeMapping.<FilterConfigExcursions>builder()
                        .putResolver(new FilterConfigExcursionPutResolver())
                        .getResolver(new FilterConfigExcursionGetResolver())
                        .deleteResolver(new FilterConfigExcursionDeleteResolver())
                        .build())
                .build();
    }

    @ApplicationScope
    @Provides
    public SQLiteOpenHelper provideSqliteOpenHelper(MzApplication context) {
        return new DatabaseHelper(context);
    }
}
