/*
 * Maps DictionaryEntry objects to insert queries, update queries and content values for the entry
 * table. Updates target the row by id and dictionary_id. Properties are stored one per property
 * column as "name:value" strings through encodeProperty. DictionaryEntryGetResolver reads them
 * back through decodeProperty, so the two static helpers must stay inverse to each other.
 */
package ru.ralvodex.mz.db.mapping;

import android.content.ContentValues;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

import java.util.List;

import ru.ralvodex.mz.db.table.DictionaryEntryTable;
import ru.ralvodex.mz.sync.entities.DictionaryEntry;
import ru.ralvodex.mz.sync.entities.DictionaryEntry.Property;
import ru.ralvodex.mz.util.CollectionUtils;

import timber.log.Timber;

public class DictionaryEntryPutResolver extends DefaultPutResolver<DictionaryEntry> {
    @NonNull
    @Override
    protected InsertQuery mapToInsertQuery(@NonNull DictionaryEntry object) {
        // The content values carry the id and dictionary_id columns, so the insert needs only the
        // table name.
        return InsertQuery.builder()
                .table(DictionaryEntryTable.TABLE)
                .build();
    }

    @NonNull
    @Override
    protected UpdateQuery mapToUpdateQuery(@NonNull DictionaryEntry object) {
        return UpdateQuery.builder()
                .table(DictionaryEntryTable.TABLE)
                .where("id = ? AND dictionary_id = ?")
                .whereArgs(object.id(), object.dictionaryId())
                .build();
    }

    @NonNull
    @Override
    protected ContentValues mapToContentValues(@NonNull DictionaryEntry object) {
        ContentValues values = new ContentValues();
        values.put(DictionaryEntryTable.COLUMN_ID, object.id());
        values.put(DictionaryEntryTable.COLUMN_DICTIONARY_ID, object.dictionaryId());
        values.put(DictionaryEntryTable.COLUMN_NAME, object.name());
        values.put(DictionaryEntryTable.COLUMN_CODE, object.code());
        values.put(DictionaryEntryTable.COLUMN_VIEW_ORDER, object.viewOrder());
        // Every property column gets either an encoded value or null, so an update also clears
        // properties dropped since the last save.
        putProperties(values, object);
        return values;
    }

    /**
     * Writes properties by position: list index i goes to PROPERTY_COLUMN_NAMES[i], and the columns
     * past the list are cleared. At most four are kept, and any beyond that are dropped after a log.
     */
    private void putProperties(ContentValues values, DictionaryEntry object) {
        List<Property> properties = object.options();
        if (!CollectionUtils.isNullOrEmpty(properties)) {
            if (properties.size() > DictionaryEntry.MAX_PROPERTY_COUNT) {
                Timber.e("warning, only up to %s properties, limiting list to this size", DictionaryEntry.MAX_PROPERTY_COUNT);
                properties = CollectionUtils.limit(properties, DictionaryEntry.MAX_PROPERTY_COUNT);
            }
            for (int i = 0; i< properties.size(); i++) {
                 values.put(DictionaryEntryTable.PROPERTY_COLUMN_NAMES[i], encodeProperty(properties.get(i)));
            }
        }
        // emptyIfNull makes the start 0 when options() is null. For example, two properties fill
        // columns 0 and 1, and this loop nulls the rest.
        for (int i = CollectionUtils.emptyIfNull(properties).size(); i < DictionaryEntryTable.PROPERTY_COLUMN_NAMES.length; i++) {
            values.putNull(DictionaryEntryTable.PROPERTY_COLUMN_NAMES[i]);
        }
    }

    /**
     * Names must not contain ':' if they are to round-trip, because decoding splits at the first
     * ':'. A value may contain ':'.
     */
    public static String encodeProperty(DictionaryEntry.Property property) {
        return property.name() + ":" + property.value();
    }

    @Nullable
    public static Property decodeProperty(String encodedProperty) {
        // For example, "size:XL" gives name "size" and value "XL", "size:" gives an empty value,
        // and a string with no ':' gives null.
        int splitIdx = encodedProperty.indexOf(':');
        return splitIdx == -1 ? null
                : Property.create(encodedProperty.substring(0, splitIdx), encodedProperty.substring(splitIdx + 1));
    }
}
