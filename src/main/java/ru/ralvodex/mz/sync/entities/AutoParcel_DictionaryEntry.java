/*
 * Immutable holder behind DictionaryEntry for one dictionary element. value and text are required,
 * while code, options and subItems may be null and viewOrder is a plain int. equals and hashCode
 * use only these six fields, so the dictionaryId kept in DictionaryEntry plays no part in
 * equality. subItems holds further entries of the same type, so equality and hashing recurse
 * through the tree via the lists' own equals and hashCode.
 */
package ru.ralvodex.mz.sync.entities;

import android.support.annotation.Nullable;

import java.util.List;

final class AutoParcel_DictionaryEntry extends DictionaryEntry {
  private final String value;
  private final String text;
  private final String code;
  private final int viewOrder;
  private final List<DictionaryEntry.Property> options;
  private final List<DictionaryEntry> subItems;

  AutoParcel_DictionaryEntry(
      String value,
      String text,
      String code,
      int viewOrder,
      List<DictionaryEntry.Property> options,
      List<DictionaryEntry> subItems) {
    if (value == null) {
      throw new NullPointerException("Null value");
    }
    this.value = value;
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
    // Only value and text are checked; the remaining references are stored as given, null
    // included.
    this.code = code;
    this.viewOrder = viewOrder;
    this.options = options;
    this.subItems = subItems;
  }

  @Override
  public String value() {
    return value;
  }

  @Override
  public String text() {
    return text;
  }

  @Nullable
  @Override
  public String code() {
    return code;
  }

  @Override
  public int viewOrder() {
    return viewOrder;
  }

  @Nullable
  @Override
  public List<DictionaryEntry.Property> options() {
    return options;
  }

  @Nullable
  @Override
  public List<DictionaryEntry> subItems() {
    return subItems;
  }

  @Override
  public String toString() {
    return "DictionaryEntry{"
        + "value=" + value
        + ", text=" + text
        + ", code=" + code
        + ", viewOrder=" + viewOrder
        + ", options=" + options
        + ", subItems=" + subItems
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DictionaryEntry) {
      DictionaryEntry that = (DictionaryEntry) o;
      // Nullable fields compare equal when both sides are null, and viewOrder compares by ==.
      return (this.value.equals(that.value()))
           && (this.text.equals(that.text()))
           && ((this.code == null) ? (that.code() == null) : this.code.equals(that.code()))
           && (this.viewOrder == that.viewOrder())
           && ((this.options == null) ? (that.options() == null) : this.options.equals(that.options()))
           && ((this.subItems == null) ? (that.subItems() == null) : this.subItems.equals(that.subItems()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.value.hashCode();
    h *= 1000003;
    h ^= this.text.hashCode();
    h *= 1000003;
    h ^= (code == null) ? 0 : this.code.hashCode();
    h *= 1000003;
    // The int is XORed in directly; for example, a viewOrder of 3 flips the two lowest bits of the
    // running hash.
    h ^= this.viewOrder;
    h *= 1000003;
    h ^= (options == null) ? 0 : this.options.hashCode();
    h *= 1000003;
    h ^= (subItems == null) ? 0 : this.subItems.hashCode();
    return h;
  }

}
