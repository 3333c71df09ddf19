/*
 * Immutable value carrying a version number with the Dictionary entries updated and the
 * DictionaryDeletedData records deleted; both lists are required, and there is no Parcel support.
 */
package ru.ralvodex.mz.network.entities;

import java.util.List;

import ru.ralvodex.mz.sync.entities.Dictionary;
import ru.ralvodex.mz.sync.entities.DictionaryDeletedData;

final class AutoParcel_DictionaryUpdateInfo extends DictionaryUpdateInfo {

  private final int version;
  private final List<Dictionary> updated;
  private final List<DictionaryDeletedData> deleted;

  /**
   * Both lists are kept by reference, not copied; empty lists are accepted, while null ones throw
   * NullPointerException naming updated or deleted, checked in that order.
   */
  AutoParcel_DictionaryUpdateInfo(
      int version,
      List<Dictionary> updated,
      List<DictionaryDeletedData> deleted) {
    this.version = version;
    if (updated == null) {
      throw new NullPointerException("Null updated");
    }
    this.updated = updated;
    if (deleted == null) {
      throw new NullPointerException("Null deleted");
    }
    this.deleted = deleted;
  }

  @Override
  public int version() {
    return version;
  }

  @Override
  public List<Dictionary> updated() {
    return updated;
  }

  @Override
  public List<DictionaryDeletedData> deleted() {
    return deleted;
  }

  @Override
  public String toString() {
    return "DictionaryUpdateInfo{"
        + "version=" + version
        + ", updated=" + updated
        + ", deleted=" + deleted
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DictionaryUpdateInfo) {
      DictionaryUpdateInfo that = (DictionaryUpdateInfo) o;
      return (this.version == that.version())
           && (this.updated.equals(that.updated()))
           && (this.deleted.equals(that.deleted()));
    }
    return false;
  }

  /**
   * Mixes in version first, then updated, then deleted; because each field sits at its own place
   * in the fold, swapping the two lists' contents changes the hash.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.version;
    h *= 1000003;
    h ^= this.updated.hashCode();
    h *= 1000003;
    h ^= this.deleted.hashCode();
    return h;
  }

}
