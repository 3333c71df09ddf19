/*
 * Immutable pairing of a required string value with a required list of FilterDictionaryEntry
 * items, compared and hashed by both, with no Parcel support.
 */
package ru.ralvodex.mz.network.entities;

import java.util.List;

final class AutoParcel_FilterDictionary extends FilterDictionary {

  private final String value;
  private final List<FilterDictionaryEntry> items;

  /**
   * value is checked before items; both are stored by reference.
   */
  AutoParcel_FilterDictionary(
      String value,
      List<FilterDictionaryEntry> items) {
    if (value == null) {
      throw new NullPointerException("Null value");
    }
    this.value = value;
    if (items == null) {
      throw new NullPointerException("Null items");
    }
    this.items = items;
  }

  @Override
  public String value() {
    return value;
  }

  @Override
  public List<FilterDictionaryEntry> items() {
    return items;
  }

  @Override
  public String toString() {
    return "FilterDictionary{"
        + "value=" + value
        + ", items=" + items
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FilterDictionary) {
      FilterDictionary that = (FilterDictionary) o;
      // Item lists must match element by element in order, which in turn compares each entry's
      // value and subItems.
      return (this.value.equals(that.value()))
           && (this.items.equals(that.items()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.value.hashCode();
    h *= 1000003;
    h ^= this.items.hashCode();
    return h;
  }

}
