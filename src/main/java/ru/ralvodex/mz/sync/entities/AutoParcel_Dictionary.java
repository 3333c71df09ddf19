/*
 * Immutable value holder behind Dictionary. The constructor throws NullPointerException for a null
 * value, text or items list and accepts a null parentId. The accessors, toString, equals and
 * hashCode all read these four fields. Instances come from Dictionary.create.
 */
package ru.ralvodex.mz.sync.entities;

import android.support.annotation.Nullable;

import java.util.List;

final class AutoParcel_Dictionary extends Dictionary {
  private final String value;
  private final String text;
  private final String parentId;
  private final List<DictionaryEntry> items;

  AutoParcel_Dictionary(
      String value,
      String text,
      String parentId,
      List<DictionaryEntry> items) {
    if (value == null) {
      throw new NullPointerException("Null value");
    }
    this.value = value;
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
    // parentId is the only field allowed to stay null, matching its @Nullable accessor.
    this.parentId = parentId;
    if (items == null) {
      throw new NullPointerException("Null items");
    }
    // The list reference is kept as passed, so later changes to the caller's list show through
    // items().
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

  @Nullable
  @Override
  public String parentId() {
    return parentId;
  }

  @Override
  public List<DictionaryEntry> items() {
    return items;
  }

  @Override
  public String toString() {
    return "Dictionary{"
        + "value=" + value
        + ", text=" + text
        + ", parentId=" + parentId
        + ", items=" + items
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Dictionary can match, since the other side is read through its accessors; two null
    // parentIds count as equal.
    if (o instanceof Dictionary) {
      Dictionary that = (Dictionary) o;
      return (this.value.equals(that.value()))
           && (this.text.equals(that.text()))
           && ((this.parentId == null) ? (that.parentId() == null) : this.parentId.equals(that.parentId()))
           && (this.items.equals(that.items()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and XORing its hash, with a null parentId
    // counting as 0. Objects equal under equals therefore get the same hash.
    int h = 1;
    h *= 1000003;
    h ^= this.value.hashCode();
    h *= 1000003;
    h ^= this.text.hashCode();
    h *= 1000003;
    h ^= (parentId == null) ? 0 : this.parentId.hashCode();
    h *= 1000003;
    h ^= this.items.hashCode();
    return h;
  }

}
