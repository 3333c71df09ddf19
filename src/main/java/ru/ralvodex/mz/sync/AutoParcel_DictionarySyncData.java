/*
 * Holds one immutable dictionary sync payload (a version, the updated dictionaries and an optional
 * list of deleted data) and gives it value semantics. DictionarySyncData.create builds it. equals
 * and hashCode cover all three fields, and a null deletedItems is equal only to another null.
 */
package ru.ralvodex.mz.sync;

import android.support.annotation.Nullable;

import java.util.List;

import ru.ralvodex.mz.sync.entities.Dictionary;
import ru.ralvodex.mz.sync.entities.DictionaryDeletedData;

final class AutoParcel_DictionarySyncData extends DictionarySyncData {

  private final int version;
  private final List<Dictionary> updatedItems;
  private final List<DictionaryDeletedData> deletedItems;

  AutoParcel_DictionarySyncData(
      int version,
      List<Dictionary> updatedItems,
      List<DictionaryDeletedData> deletedItems) {
    this.version = version;
    // Only updatedItems is checked here, because equals and hashCode dereference it; deletedItems
    // may stay null.
    if (updatedItems == null) {
      throw new NullPointerException("Null updatedItems");
    }
    this.updatedItems = updatedItems;
    this.deletedItems = deletedItems;
  }

  @Override
  public int version() {
    return version;
  }

  @Override
  public List<Dictionary> updatedItems() {
    return updatedItems;
  }

  @Override
  @Nullable
  public List<DictionaryDeletedData> deletedItems() {
    return deletedItems;
  }

  @Override
  public String toString() {
    return "DictionarySyncData{"
        + "version=" + version + ", "
        + "updatedItems=" + updatedItems + ", "
        + "deletedItems=" + deletedItems
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DictionarySyncData) {
      DictionarySyncData that = (DictionarySyncData) o;
      return (this.version == that.version())
           && (this.updatedItems.equals(that.updatedItems()))
           && ((this.deletedItems == null) ? (that.deletedItems() == null) : this.deletedItems.equals(that.deletedItems()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the fields in turn by multiplying by 1000003 and XOR-ing; a null deletedItems
    // contributes 0, and int overflow simply wraps.
    int h = 1;
    h *= 1000003;
    h ^= this.version;
    h *= 1000003;
    h ^= this.updatedItems.hashCode();
    h *= 1000003;
    h ^= (deletedItems == null) ? 0 : this.deletedItems.hashCode();
    return h;
  }

}
