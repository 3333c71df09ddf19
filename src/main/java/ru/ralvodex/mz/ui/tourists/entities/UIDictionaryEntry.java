/*
 * Parcelable id and name pair for display, copied from a dictionary entry; a null entry yields one
 * with both fields as empty strings, so callers never receive null.
 */
package ru.ralvodex.mz.ui.tourists.entities;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import auto.parcel.AutoParcel;
import ru.ralvodex.mz.sync.entities.DictionaryEntry;

@AutoParcel
public abstract class UIDictionaryEntry implements Parcelable {
    public abstract String id();
    public abstract String name();
    
    public static UIDictionaryEntry create(@Nullable DictionaryEntry entry) {
        return entry == null
                ? new AutoParcel_UIDictionaryEntry("", "")
                : new AutoParcel_UIDictionaryEntry(entry.id(), entry.name());
    }
}
