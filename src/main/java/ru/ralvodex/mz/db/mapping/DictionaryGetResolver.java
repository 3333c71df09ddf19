/*
 * Rebuilds a Dictionary from a row of the dictionaries table together with its entries. Both
 * performGet overrides store the StorIOSQLite of the running get in a ThreadLocal before the query
 * runs. mapFromCursor, called afterwards on the same thread, uses it to run a nested blocking
 * query for the entries whose dictionary_id equals the row's id. Mapping therefore depends on a
 * performGet having run first on the calling thread; otherwise threadStorIO.get() returns null.
 */
package ru.ralvodex.mz.db.mapping;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;
import com.pushtorefresh.storio.sqlite.queries.Query;
import com.pushtorefresh.storio.sqlite.queries.RawQuery;

import java.util.List;

import ru.ralvodex.mz.db.table.DictionaryEntryTable;
import ru.ralvodex.mz.sync.entities.Dictionary;
import ru.ralvodex.mz.sync.entities.DictionaryEntry;

public class DictionaryGetResolver extends DefaultGetResolver<Dictionary> {

    // StorIOSQLite of the current get operation, used to load the dictionary entries
    private final ThreadLocal<StorIOSQLite> threadStorIO = new ThreadLocal<>();

    @Override
    @NonNull
    public Dictionary mapFromCursor(@NonNull Cursor cursor) {
        int idIdx = cursor.getColumnIndexOrThrow("id");
        int parentIdIdx = cursor.getColumnIndexOrThrow("parent_id");
        int nameIdx = cursor.getColumnIndexOrThrow("name");
        int valueIdx = cursor.getColumnIndexOrThrow("value");
        // This query runs synchronously while the outer cursor is open, so each dictionary row
        // costs one extra query on the entry table.
        List<DictionaryEntry> entries = threadStorIO.get().get()
                .listOfObjects(DictionaryEntry.class)
                .withQuery(Query.builder().table(DictionaryEntryTable.TABLE)
                        .where("dictionary_id= ?")
                        .whereArgs(cursor.getString(idIdx))
                        .build())
                .prepare()
                .executeAsBlocking();

        // The id column holds the parent-prefixed id(); the dictionary is rebuilt from its value.
        return Dictionary.create(
                cursor.getString(valueIdx),
                cursor.getString(nameIdx),
                cursor.getString(parentIdIdx),
                entries
        );
    }

    @NonNull
    @Override
    public Cursor performGet(@NonNull StorIOSQLite storIOSQLite, @NonNull RawQuery rawQuery) {
        // This must happen before super.performGet so the mapping that follows on this thread
        // finds the instance.
        threadStorIO.set(storIOSQLite);
        return super.performGet(storIOSQLite, rawQuery);
    }

    @NonNull
    @Override
    public Cursor performGet(@NonNull StorIOSQLite storIOSQLite, @NonNull Query query) {
        // This overload covers Query-based gets the same way the RawQuery overload does.
        threadStorIO.set(storIOSQLite);
        return super.performGet(storIOSQLite, query);
    }
}
