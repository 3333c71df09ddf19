/*
 * Immutable list of ExcursionShort items paired with a boolean hasMore flag, with no Parcel
 * support; the item list is required and stored by reference.
 */
package ru.ralvodex.mz.network.entities;

import java.util.List;

final class AutoParcel_ExcursionShortList extends ExcursionShortList {

  private final List<ExcursionShort> items;
  private final boolean hasMore;

  /**
   * An empty items list is accepted; only null throws.
   */
  AutoParcel_ExcursionShortList(
      List<ExcursionShort> items,
      boolean hasMore) {
    if (items == null) {
      throw new NullPointerException("Null items");
    }
    this.items = items;
    this.hasMore = hasMore;
  }

  @Override
  public List<ExcursionShort> items() {
    return items;
  }

  @Override
  public boolean hasMore() {
    return hasMore;
  }

  @Override
  public String toString() {
    return "ExcursionShortList{"
        + "items=" + items
        + ", hasMore=" + hasMore
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ExcursionShortList) {
      ExcursionShortList that = (ExcursionShortList) o;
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
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so the flag is
    // folded in the same way a boxed Boolean would be.
    h ^= this.hasMore ? 1231 : 1237;
    return h;
  }

}
