/*
 * Rebuilds a DictionaryEntry from one cursor row of the entry table for StorIO get operations.
 * Plain columns are read by name. The columns listed in DictionaryEntryTable.PROPERTY_COLUMN_NAMES
 * are decoded with DictionaryEntryPutResolver.decodeProperty, which reverses the "name:value"
 * encoding that resolver writes.
 */
package ru.ralvodex.mz.db.mapping;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

import java.util.ArrayList;
import java.util.List;

import ru.ralvodex.mz.db.table.DictionaryEntryTable;
import ru.ralvodex.mz.sync.entities.DictionaryEntry;
import ru.ralvodex.mz.sync.entities.DictionaryEntry.Property;

import timber.log.Timber;

public class DictionaryEntryGetResolver extends DefaultGetResolver<DictionaryEntry> {
    @Override
    @NonNull
    public DictionaryEntry mapFromCursor(@NonNull Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so the
        // query must select every column read here, including all property columns.
        int idIdx = cursor.getColumnIndexOrThrow(DictionaryEntryTable.COLUMN_ID);
        int dictionaryIdIdx = cursor.getColumnIndexOrThrow(DictionaryEntryTable.COLUMN_DICTIONARY_ID);
        int nameIdx = cursor.getColumnIndexOrThrow(DictionaryEntryTable.COLUMN_NAME);
        int codeIdx = cursor.getColumnIndexOrThrow(DictionaryEntryTable.COLUMN_CODE);
        int viewOrderIdx = cursor.getColumnIndexOrThrow(DictionaryEntryTable.COLUMN_VIEW_ORDER);

        // The argument between the dictionary id and the properties is always passed as null here.
        return DictionaryEntry.create(
                cursor.getString(idIdx),
                cursor.getString(nameIdx),
                cursor.getString(codeIdx),
                cursor.getInt(viewOrderIdx),
                cursor.getString(dictionaryIdIdx),
                null,
                readProperties(cursor)
        );
    }

    @Nullable
    private static List<Property> readProperties(Cursor cursor) {
        final String[] PROP_NAMES = DictionaryEntryTable.PROPERTY_COLUMN_NAMES;

        // The list stays null until a non-null property column is found, so a row whose property
        // columns are all null yields null, not an empty list.
        List<Property> properties = null;
        for (int i = 0; i < PROP_NAMES.length; i++) {
            int propIndex = cursor.getColumnIndexOrThrow(PROP_NAMES[i]);
            String encodedProperty = cursor.getString(propIndex);
            if (encodedProperty != null) {
                if (properties == null) {
                    properties = new ArrayList<>(DictionaryEntry.MAX_PROPERTY_COUNT);
                }
                // A value without ':' decodes to null and is logged and skipped. For example, the
                // columns "size:L", null and "bad" give a one-element list holding size=L.
                Property property = DictionaryEntryPutResolver.decodeProperty(encodedProperty);
                if (property == null) {
                    Timber.e("encoded property %s=%s has an incorrect format", PROP_NAMES[i], encodedProperty);
                } else {
                    properties.add(property);
                }
            }
        }
        return properties;
    }
}
