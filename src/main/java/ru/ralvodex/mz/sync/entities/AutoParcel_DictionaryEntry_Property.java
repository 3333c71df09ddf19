package ru.ralvodex.mz.sync.entities;

import android.support.annotation.Nullable;

/**
 * Name/value pair attached to a dictionary entry. The name must be non-null and the value may be
 * null. Equality and hashing use both fields.
 */
final class AutoParcel_DictionaryEntry_Property extends DictionaryEntry.Property {
  private final String name;

  private final String value;

  AutoParcel_DictionaryEntry_Property(
      String name,
      String value) {
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.value = value;
  }

  @Override
  public String name() {
    return name;
  }

  @Nullable
  @Override
  public String value() {
    return value;
  }

  @Override
  public String toString() {
    return "Property{"
        + "name=" + name
        + ", value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DictionaryEntry.Property) {
      DictionaryEntry.Property that = (DictionaryEntry.Property) o;
      // Two properties with the same name and both values null are equal.
      return (this.name.equals(that.name()))
           && ((this.value == null) ? (that.value() == null) : this.value.equals(that.value()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With a null value the result is (1000003 ^ name.hashCode()) * 1000003, because XOR with 0
    // leaves it unchanged.
    int h = 1;
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= (value == null) ? 0 : this.value.hashCode();
    return h;
  }

}
