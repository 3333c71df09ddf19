/*
 * Value holder for a full tour offer. The constructor rejects null for every object field and
 * stores each argument as given. The accessors hand back those same references. equals, hashCode
 * and toString are all built from the same twelve fields in declaration order. Because equals
 * reads the other side through the TourOfferFull accessors, it can match any TourOfferFull
 * implementation. hashCode mixes exactly the fields equals compares, so two equal instances of
 * this class hash alike.
 */
package ru.ralvodex.mz.network.entities;

import java.util.List;

final class AutoParcel_TourOfferFull extends TourOfferFull {
  private final BasketKey key;
  private final TourCategory2Item tourCategorySecondLevel;
  private final List<String> gallery;
  private final String tourDate;
  private final int nights;
  private final int pax;
  private final List<Price> prices;
  private final List<TourOfferFull.Accommodation> accomodations;
  private final List<TourOfferFull.TourServiceInfo> services;
  private final List<TourOfferFull.AdjacentDate> nearestDates;
  private final String tourShortDescription;
  private final String tourFullDescription;

  /**
   * Checks run in parameter order, so the first null argument decides the message. For example, a
   * null gallery with a valid key and category throws NullPointerException("Null gallery") before
   * later fields are looked at. Lists are kept as the caller's references, not copied, so later
   * changes to them show through the accessors and also change what equals and hashCode see.
   */
  AutoParcel_TourOfferFull(
      BasketKey key,
      TourCategory2Item tourCategorySecondLevel,
      List<String> gallery,
      String tourDate,
      int nights,
      int pax,
      List<Price> prices,
      List<TourOfferFull.Accommodation> accomodations,
      List<TourOfferFull.TourServiceInfo> services,
      List<TourOfferFull.AdjacentDate> nearestDates,
      String tourShortDescription,
      String tourFullDescription) {
    if (key == null) {
      throw new NullPointerException("Null key");
    }
    this.key = key;
    if (tourCategorySecondLevel == null) {
      throw new NullPointerException("Null tourCategorySecondLevel");
    }
    this.tourCategorySecondLevel = tourCategorySecondLevel;
    if (gallery == null) {
      throw new NullPointerException("Null gallery");
    }
    this.gallery = gallery;
    if (tourDate == null) {
      throw new NullPointerException("Null tourDate");
    }
    this.tourDate = tourDate;
    // nights and pax are primitives and take no check, so zero, a negative value or any other int
    // is stored as passed.
    this.nights = nights;
    this.pax = pax;
    if (prices == null) {
      throw new NullPointerException("Null prices");
    }
    this.prices = prices;
    if (accomodations == null) {
      throw new NullPointerException("Null accomodations");
    }
    this.accomodations = accomodations;
    if (services == null) {
      throw new NullPointerException("Null services");
    }
    this.services = services;
    if (nearestDates == null) {
      throw new NullPointerException("Null nearestDates");
    }
    this.nearestDates = nearestDates;
    if (tourShortDescription == null) {
      throw new NullPointerException("Null tourShortDescription");
    }
    this.tourShortDescription = tourShortDescription;
    if (tourFullDescription == null) {
      throw new NullPointerException("Null tourFullDescription");
    }
    this.tourFullDescription = tourFullDescription;
  }

  @Override
  public BasketKey key() {
    return key;
  }

  @Override
  public TourCategory2Item tourCategorySecondLevel() {
    return tourCategorySecondLevel;
  }

  @Override
  public List<String> gallery() {
    return gallery;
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
  public int pax() {
    return pax;
  }

  @Override
  public List<Price> prices() {
    return prices;
  }

  @Override
  public List<TourOfferFull.Accommodation> accomodations() {
    return accomodations;
  }

  @Override
  public List<TourOfferFull.TourServiceInfo> services() {
    return services;
  }

  @Override
  public List<TourOfferFull.AdjacentDate> nearestDates() {
    return nearestDates;
  }

  @Override
  public String tourShortDescription() {
    return tourShortDescription;
  }

  @Override
  public String tourFullDescription() {
    return tourFullDescription;
  }

  /**
   * Produces TourOfferFull{key=..., ..., tourFullDescription=...}, using the abstract type's name
   * rather than this class's. Each list prints through its own toString.
   */
  @Override
  public String toString() {
    return "TourOfferFull{"
        + "key=" + key
        + ", " + "tourCategorySecondLevel=" + tourCategorySecondLevel
        + ", " + "gallery=" + gallery
        + ", " + "tourDate=" + tourDate
        + ", " + "nights=" + nights
        + ", " + "pax=" + pax
        + ", " + "prices=" + prices
        + ", " + "accomodations=" + accomodations
        + ", " + "services=" + services
        + ", " + "nearestDates=" + nearestDates
        + ", " + "tourShortDescription=" + tourShortDescription
        + ", " + "tourFullDescription=" + tourFullDescription
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) falls through to false. The && chain stops at
    // the first field that differs, and the ints are compared with == rather than equals.
    if (o instanceof TourOfferFull) {
      TourOfferFull that = (TourOfferFull) o;
      return (this.key.equals(that.key()))
          && (this.tourCategorySecondLevel.equals(that.tourCategorySecondLevel()))
          && (this.gallery.equals(that.gallery()))
          && (this.tourDate.equals(that.tourDate()))
          && (this.nights == that.nights())
          && (this.pax == that.pax())
          && (this.prices.equals(that.prices()))
          && (this.accomodations.equals(that.accomodations()))
          && (this.services.equals(that.services()))
          && (this.nearestDates.equals(that.nearestDates()))
          && (this.tourShortDescription.equals(that.tourShortDescription()))
          && (this.tourFullDescription.equals(that.tourFullDescription()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash; int
    // overflow just wraps. First step: h = 1 * 1000003 = 1000003, then XOR key.hashCode(). The
    // ints nights and pax are XORed in as their own value.
    int h = 1;
    h *= 1000003;
    h ^= this.key.hashCode();
    h *= 1000003;
    h ^= this.tourCategorySecondLevel.hashCode();
    h *= 1000003;
    h ^= this.gallery.hashCode();
    h *= 1000003;
    h ^= this.tourDate.hashCode();
    h *= 1000003;
    h ^= this.nights;
    h *= 1000003;
    h ^= this.pax;
    h *= 1000003;
    h ^= this.prices.hashCode();
    h *= 1000003;
    h ^= this.accomodations.hashCode();
    h *= 1000003;
    h ^= this.services.hashCode();
    h *= 1000003;
    h ^= this.nearestDates.hashCode();
    h *= 1000003;
    h ^= this.tourShortDescription.hashCode();
    h *= 1000003;
    h ^= this.tourFullDescription.hashCode();
    return h;
  }
}
