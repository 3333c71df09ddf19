/*
 * Value holder for one service line in a full tour offer, made of three non-null strings: id,
 * title and code. The constructor throws NullPointerException naming the first null one, and
 * equals and hashCode use all three.
 */
package ru.ralvodex.mz.network.entities;

final class AutoParcel_TourOfferFull_TourServiceInfo extends TourOfferFull.TourServiceInfo {
  private final String id;
  private final String title;
  private final String code;

  AutoParcel_TourOfferFull_TourServiceInfo(
      String id,
      String title,
      String code) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (code == null) {
      throw new NullPointerException("Null code");
    }
    this.code = code;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String code() {
    return code;
  }

  @Override
  public String toString() {
    return "TourServiceInfo{"
        + "id=" + id
        + ", " + "title=" + title
        + ", " + "code=" + code
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TourOfferFull.TourServiceInfo) {
      TourOfferFull.TourServiceInfo that = (TourOfferFull.TourServiceInfo) o;
      // String equality is case-sensitive, so codes that differ only in letter case are unequal.
      return (this.id.equals(that.id()))
          && (this.title.equals(that.title()))
          && (this.code.equals(that.code()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Runs three multiply-by-1000003-then-XOR rounds over id, title and code, in that order.
    // Reordering them would change every hash.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= this.code.hashCode();
    return h;
  }
}
