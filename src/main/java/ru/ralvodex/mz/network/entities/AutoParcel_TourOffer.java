/*
 * Holds one tour offer as an immutable value that ties together an id, a basket key, its
 * second-level category, a resort, a hotel, a night count, a list of prices, an accommodation
 * count and a tour date string. Every reference field is required and is checked for null in
 * declaration order. Equality and hashing run over all nine fields and delegate to the nested
 * values' own equals and hashCode, so two offers match only when their category, resort, hotel and
 * every price match too.
 */
package ru.ralvodex.mz.network.entities;

import java.util.List;

final class AutoParcel_TourOffer extends TourOffer {
  private final String id;
  private final BasketKey basketKey;
  private final TourCategory2Item tourCategorySecondLevel;
  private final Resort resort;
  private final Hotel hotel;
  private final int nights;
  private final List<Price> prices;
  private final int accomodations;
  private final String tourDate;

  AutoParcel_TourOffer(
      String id,
      BasketKey basketKey,
      TourCategory2Item tourCategorySecondLevel,
      Resort resort,
      Hotel hotel,
      int nights,
      List<Price> prices,
      int accomodations,
      String tourDate) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (basketKey == null) {
      throw new NullPointerException("Null basketKey");
    }
    this.basketKey = basketKey;
    if (tourCategorySecondLevel == null) {
      throw new NullPointerException("Null tourCategorySecondLevel");
    }
    this.tourCategorySecondLevel = tourCategorySecondLevel;
    if (resort == null) {
      throw new NullPointerException("Null resort");
    }
    this.resort = resort;
    if (hotel == null) {
      throw new NullPointerException("Null hotel");
    }
    this.hotel = hotel;
    this.nights = nights;
    if (prices == null) {
      throw new NullPointerException("Null prices");
    }
    // The prices list is kept as the reference passed in, so equality and hash follow its contents
    // when they are called.
    this.prices = prices;
    this.accomodations = accomodations;
    if (tourDate == null) {
      throw new NullPointerException("Null tourDate");
    }
    this.tourDate = tourDate;
  }

  @Override
  public String id() {
    return id;
  }
  @Override
  public BasketKey basketKey() {
    return basketKey;
  }
  @Override
  public TourCategory2Item tourCategorySecondLevel() {
    return tourCategorySecondLevel;
  }
  @Override
  public Resort resort() {
    return resort;
  }
  @Override
  public Hotel hotel() {
    return hotel;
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
  public int accomodations() {
    return accomodations;
  }
  @Override
  public String tourDate() {
    return tourDate;
  }

  @Override
  public String toString() {
    return "TourOffer{"
        + "id=" + id
        + ", basketKey=" + basketKey
        + ", tourCategorySecondLevel=" + tourCategorySecondLevel
        + ", resort=" + resort
        + ", hotel=" + hotel
        + ", nights=" + nights
        + ", prices=" + prices
        + ", accomodations=" + accomodations
        + ", tourDate=" + tourDate
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TourOffer) {
      TourOffer that = (TourOffer) o;
      // Any TourOffer is accepted; fields are compared through its accessors in declaration order,
      // and prices must match element by element in the same order, since List.equals is used.
      return (this.id.equals(that.id()))
          && (this.basketKey.equals(that.basketKey()))
          && (this.tourCategorySecondLevel.equals(that.tourCategorySecondLevel()))
          && (this.resort.equals(that.resort()))
          && (this.hotel.equals(that.hotel()))
          && (this.nights == that.nights())
          && (this.prices.equals(that.prices()))
          && (this.accomodations == that.accomodations())
          && (this.tourDate.equals(that.tourDate()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The nine fields are folded in the same order as equals, with a multiply by 1000003 before
    // each XOR; nights and accomodations enter as raw ints, while the nested objects and the list
    // add their own hash codes.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.basketKey.hashCode();
    h *= 1000003;
    h ^= this.tourCategorySecondLevel.hashCode();
    h *= 1000003;
    h ^= this.resort.hashCode();
    h *= 1000003;
    h ^= this.hotel.hashCode();
    h *= 1000003;
    h ^= this.nights;
    h *= 1000003;
    h ^= this.prices.hashCode();
    h *= 1000003;
    h ^= this.accomodations;
    h *= 1000003;
    h ^= this.tourDate.hashCode();
    return h;
  }

}
