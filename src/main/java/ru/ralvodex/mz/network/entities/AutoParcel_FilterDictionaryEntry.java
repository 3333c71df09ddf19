/*
 * Immutable entry pairing a required string value with a required list of subItems strings;
 * FilterDictionary holds lists of these, and equality and hashing use both fields.
 */
package ru.ralvodex.mz.network.entities;

import java.util.List;

final class AutoParcel_FilterDictionaryEntry extends FilterDictionaryEntry {

  private final String value;
  private final List<String> subItems;

  /**
   * A null value or subItems throws NullPointerException; an empty subItems list is allowed and
   * stored as given.
   */
  AutoParcel_FilterDictionaryEntry(
      String value,
      List<String> subItems) {
    if (value == null) {
      throw new NullPointerException("Null value");
    }
    this.value = value;
    if (subItems == null) {
      throw new NullPointerException("Null subItems");
    }
    this.subItems = subItems;
  }

  @Override
  public String value() {
    return value;
  }

  @Override
  public List<String> subItems() {
    return subItems;
  }

  @Override
  public String toString() {
    return "FilterDictionaryEntry{"
        + "value=" + value
        + ", subItems=" + subItems
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FilterDictionaryEntry) {
      FilterDictionaryEntry that = (FilterDictionaryEntry) o;
      return (this.value.equals(that.value()))
           && (this.subItems.equals(that.subItems()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // value's hash enters before that of subItems, so the result depends on which field holds
    // which data, not just on the set of strings.
    h ^= this.value.hashCode();
    h *= 1000003;
    h ^= this.subItems.hashCode();
    return h;
  }

}
