/*
 * Concrete immutable TourOptionsWrapper that requires a non-null option list and provides value
 * equality, hashing and a readable string over that one list.
 */
package ru.ralvodex.mz.network.entities.tour;

import java.util.List;

final class AutoParcel_TourOptionsWrapper extends TourOptionsWrapper {
  private final List<TourOption> Options;

  AutoParcel_TourOptionsWrapper(
      List<TourOption> Options) {
    // A null list fails here, so equals and hashCode can call methods on Options without checks.
    if (Options == null) {
      throw new NullPointerException("Null Options");
    }
    this.Options = Options;
  }

  @Override
  public List<TourOption> Options() {
    return Options;
  }

  @Override
  public String toString() {
    return "TourOptionsWrapper{"
        + "Options=" + Options
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TourOptionsWrapper) {
      TourOptionsWrapper that = (TourOptionsWrapper) o;
      // Equal when the other wrapper's list holds equal options in the same order.
      return (this.Options.equals(that.Options()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // With one field the hash is 1000003 ^ Options.hashCode(), so an empty list, whose hash is 1,
    // gives 1000002.
    h ^= Options.hashCode();
    return h;
  }

}
