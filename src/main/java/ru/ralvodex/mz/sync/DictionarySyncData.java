/*
 * Abstract value type for a dictionary sync payload: a version, the dictionaries to update and
 * optional deleted data; create throws NullPointerException for a null updatedItems.
 */
package ru.ralvodex.mz.sync;

import android.support.annotation.Nullable;

import java.util.List;

import ru.ralvodex.mz.sync.entities.Dictionary;
import ru.ralvodex.mz.sync.entities.DictionaryDeletedData;

public abstract class DictionarySyncData {

  public abstract int version();
  public abstract List<Dictionary> updatedItems();

  @Nullable
  public abstract List<DictionaryDeletedData> deletedItems();

  public static DictionarySyncData create(int version, List<Dictionary> updatedItems,
                                          @Nullable List<DictionaryDeletedData> deletedItems) {
    return new AutoParcel_DictionarySyncData(version, updatedItems, deletedItems);
  }

}
