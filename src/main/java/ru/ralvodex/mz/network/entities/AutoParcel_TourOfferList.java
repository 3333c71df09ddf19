/*
 * Value holder for one page of tour offers: a non-null item list plus a hasMore flag, with equals
 * and hashCode over both. An empty items list is allowed.
 */
package ru.ralvodex.mz.network.entities;

import java.util.List;

final class AutoParcel_TourOfferList extends TourOfferList {
  private final List<TourOffer> items;
  private final boolean hasMore;

  AutoParcel_TourOfferList(
      List<TourOffer> items,
      boolean hasMore) {
    if (items == null) {
      throw new NullPointerException("Null items");
    }
    this.items = items;
    this.hasMore = hasMore;
  }

  @Override
  public List<TourOffer> items() {
    return items;
  }

  @Override
  public boolean hasMore() {
    return hasMore;
  }

  @Override
  public String toString() {
    return "TourOfferList{"
        + "items=" + items
        + ", " + "hasMore=" + hasMore
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TourOfferList) {
      TourOfferList that = (TourOfferList) o;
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
    // Booleans map to 1231 for true and 1237 for false, the same values Boolean.hashCode uses. For
    // example, an empty items list hashes to 1, so h is 1000003 ^ 1 = 1000002 before the multiply
    // that precedes this step.
    h ^= this.hasMore ? 1231 : 1237;
    return h;
  }
}
