/*
 * Value holder for one accommodation entry inside a full tour offer, built from eight fields. The
 * constructor refuses null for each object field, and the accessors return the stored references.
 * equals and hashCode both walk the same eight fields in declaration order, so two equal instances
 * of this class hash alike.
 */
package ru.ralvodex.mz.network.entities;

final class AutoParcel_TourOfferFull_Accommodation extends TourOfferFull.Accommodation {
  private final String id;
  private final Resort resort;
  private final HotelCategory hotelCategory;
  private final int nights;
  private final String meal;
  private final String roomType;
  private final String image;
  private final String title;

  /**
   * Null checks follow parameter order, so with several nulls the message names the first; a null
   * resort and a null meal give "Null resort". The nested resort and hotelCategory objects are
   * stored as passed.
   */
  AutoParcel_TourOfferFull_Accommodation(
      String id,
      Resort resort,
      HotelCategory hotelCategory,
      int nights,
      String meal,
      String roomType,
      String image,
      String title) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (resort == null) {
      throw new NullPointerException("Null resort");
    }
    this.resort = resort;
    if (hotelCategory == null) {
      throw new NullPointerException("Null hotelCategory");
    }
    this.hotelCategory = hotelCategory;
    // nights is an int with no check, so zero or a negative count is accepted as is.
    this.nights = nights;
    if (meal == null) {
      throw new NullPointerException("Null meal");
    }
    this.meal = meal;
    if (roomType == null) {
      throw new NullPointerException("Null roomType");
    }
    this.roomType = roomType;
    if (image == null) {
      throw new NullPointerException("Null image");
    }
    this.image = image;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public Resort resort() {
    return resort;
  }

  @Override
  public HotelCategory hotelCategory() {
    return hotelCategory;
  }

  @Override
  public int nights() {
    return nights;
  }

  @Override
  public String meal() {
    return meal;
  }

  @Override
  public String roomType() {
    return roomType;
  }

  @Override
  public String image() {
    return image;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String toString() {
    return "Accommodation{"
        + "id=" + id
        + ", " + "resort=" + resort
        + ", " + "hotelCategory=" + hotelCategory
        + ", " + "nights=" + nights
        + ", " + "meal=" + meal
        + ", " + "roomType=" + roomType
        + ", " + "image=" + image
        + ", " + "title=" + title
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any TourOfferFull.Accommodation and reads its values through accessors. resort and
    // hotelCategory are compared with their own equals, so their notion of equality decides the
    // result here too.
    if (o instanceof TourOfferFull.Accommodation) {
      TourOfferFull.Accommodation that = (TourOfferFull.Accommodation) o;
      return (this.id.equals(that.id()))
          && (this.resort.equals(that.resort()))
          && (this.hotelCategory.equals(that.hotelCategory()))
          && (this.nights == that.nights())
          && (this.meal.equals(that.meal()))
          && (this.roomType.equals(that.roomType()))
          && (this.image.equals(that.image()))
          && (this.title.equals(that.title()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR rounds as the other value classes here. nights is
    // XORed in as its raw int, so nights 0 leaves h at the multiplied value for that step.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.resort.hashCode();
    h *= 1000003;
    h ^= this.hotelCategory.hashCode();
    h *= 1000003;
    h ^= this.nights;
    h *= 1000003;
    h ^= this.meal.hashCode();
    h *= 1000003;
    h ^= this.roomType.hashCode();
    h *= 1000003;
    h ^= this.image.hashCode();
    h *= 1000003;
    h ^= this.title.hashCode();
    return h;
  }
}
