/*
 * Wraps a page of Office items together with a hasMore flag as an immutable value, with a required
 * non-null list and equality and hashing by value.
 */
package ru.ralvodex.mz.network.entities;

import java.util.List;

final class AutoParcel_OfficeList extends OfficeList {
  private final List<Office> items;
  private final boolean hasMore;

  AutoParcel_OfficeList(
      List<Office> items,
      boolean hasMore) {
    if (items == null) {
      throw new NullPointerException("Null items");
    }
    // The list is kept as the reference passed in, so equals and hashCode follow whatever that
    // list holds when they are called.
    this.items = items;
    this.hasMore = hasMore;
  }

  @Override
  public List<Office> items() {
    return items;
  }
  @Override
  public boolean hasMore() {
    return hasMore;
  }

  @Override
  public String toString() {
    return "OfficeList{"
        + "items=" + items
        + ", hasMore=" + hasMore
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OfficeList) {
      OfficeList that = (OfficeList) o;
      return (this.items.equals(that.items()))
          && (this.hasMore == that.hasMore());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.items.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    h ^= (hasMore) ? 1231 : 1237;
    return h;
  }

}
