/*
 * Value holder for one neighbouring date option of a tour offer: a basket key, a date string, a
 * night count and its price list. The constructor rejects null for the three object fields, and
 * equals and hashCode use all four fields in order.
 */
package ru.ralvodex.mz.network.entities;

import java.util.List;

final class AutoParcel_TourOfferFull_AdjacentDate extends TourOfferFull.AdjacentDate {
  private final BasketKey basketKey;
  private final String tourDate;
  private final int nights;
  private final List<Price> prices;

  /**
   * The prices list is stored as the caller's reference. An empty list passes the null check and
   * is kept.
   */
  AutoParcel_TourOfferFull_AdjacentDate(
      BasketKey basketKey,
      String tourDate,
      int nights,
      List<Price> prices) {
    if (basketKey == null) {
      throw new NullPointerException("Null basketKey");
    }
    this.basketKey = basketKey;
    if (tourDate == null) {
      throw new NullPointerException("Null tourDate");
    }
    this.tourDate = tourDate;
    this.nights = nights;
    if (prices == null) {
      throw new NullPointerException("Null prices");
    }
    this.prices = prices;
  }

  @Override
  public BasketKey basketKey() {
    return basketKey;
  }

  @Override
  public String tourDate() {
    return tourDate;
  }

  @Override
  public int nights() {
    return nights;
  }

  @Override
  public List<Price> prices() {
    return prices;
  }

  @Override
  public String toString() {
    return "AdjacentDate{"
        + "basketKey=" + basketKey
        + ", " + "tourDate=" + tourDate
        + ", " + "nights=" + nights
        + ", " + "prices=" + prices
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any TourOfferFull.AdjacentDate can be equal to this one, not only this class.
    if (o instanceof TourOfferFull.AdjacentDate) {
      TourOfferFull.AdjacentDate that = (TourOfferFull.AdjacentDate) o;
      return (this.basketKey.equals(that.basketKey()))
          && (this.tourDate.equals(that.tourDate()))
          && (this.nights == that.nights())
          && (this.prices.equals(that.prices()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Worked first step: h = 1 * 1000003 = 1000003, XORed with basketKey.hashCode(). Three more
    // multiply-XOR rounds follow for tourDate, nights and prices.
    int h = 1;
    h *= 1000003;
    h ^= this.basketKey.hashCode();
    h *= 1000003;
    h ^= this.tourDate.hashCode();
    h *= 1000003;
    h ^= this.nights;
    h *= 1000003;
    h ^= this.prices.hashCode();
    return h;
  }
}
