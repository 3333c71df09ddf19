/*
 * Immutable pair of a version number and a list of Dictionary entries, compared and hashed by
 * both, with no Parcel support.
 */
package ru.ralvodex.mz.network.entities;

import java.util.List;

import ru.ralvodex.mz.sync.entities.Dictionary;

final class AutoParcel_DictionaryList extends DictionaryList {

  private final int version;
  private final List<Dictionary> filterDictionary;

  /**
   * Stores the given list reference without copying, so later changes to that list show through
   * filterDictionary(), equals and hashCode; a null list throws NullPointerException.
   */
  AutoParcel_DictionaryList(
      int version,
      List<Dictionary> filterDictionary) {
    this.version = version;
    if (filterDictionary == null) {
      throw new NullPointerException("Null filterDictionary");
    }
    this.filterDictionary = filterDictionary;
  }

  @Override
  public int version() {
    return version;
  }

  @Override
  public List<Dictionary> filterDictionary() {
    return filterDictionary;
  }

  @Override
  public String toString() {
    return "DictionaryList{"
        + "version=" + version
        + ", filterDictionary=" + filterDictionary
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DictionaryList) {
      DictionaryList that = (DictionaryList) o;
      // List equality is element by element in order, so the same dictionaries in a different
      // order are not equal.
      return (this.version == that.version())
           && (this.filterDictionary.equals(that.filterDictionary()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.version;
    h *= 1000003;
    h ^= this.filterDictionary.hashCode();
    return h;
  }

}
