/*
 * Immutable holder behind DictionaryDeletedData, carrying a dictionary key, its name and a list of
 * item strings. All three are required, and the constructor throws NullPointerException naming the
 * first null one in declaration order. equals and hashCode cover the same three fields.
 */
package ru.ralvodex.mz.sync.entities;

import java.util.List;

final class AutoParcel_DictionaryDeletedData extends DictionaryDeletedData {
  private final String value;
  private final String text;
  private final List<String> items;

  AutoParcel_DictionaryDeletedData(
      String value,
      String text,
      List<String> items) {
    if (value == null) {
      throw new NullPointerException("Null value");
    }
    this.value = value;
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
    if (items == null) {
      throw new NullPointerException("Null items");
    }
    // The items list is stored by reference, not copied.
    this.items = items;
  }

  @Override
  public String value() {
    return value;
  }

  @Override
  public String text() {
    return text;
  }

  @Override
  public List<String> items() {
    return items;
  }

  @Override
  public String toString() {
    return "DictionaryDeletedData{"
        + "value=" + value
        + ", text=" + text
        + ", items=" + items
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any DictionaryDeletedData matches when value, text and items are equal, read through its
    // accessors.
    if (o instanceof DictionaryDeletedData) {
      DictionaryDeletedData that = (DictionaryDeletedData) o;
      return (this.value.equals(that.value()))
           && (this.text.equals(that.text()))
           && (this.items.equals(that.items()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same mixing as the other entity types: multiply by 1000003, then XOR in each
    // field's hash in declaration order.
    int h = 1;
    h *= 1000003;
    h ^= this.value.hashCode();
    h *= 1000003;
    h ^= this.text.hashCode();
    h *= 1000003;
    h ^= this.items.hashCode();
    return h;
  }

}
