/*
 * Immutable tour filter value with sixteen fields, value equality, a matching hash, a readable
 * toString and Parcelable support. The package-private constructor checks every String and List
 * argument for null and stores numbers as given, and the accessors return the stored fields
 * directly. equals and hashCode cover the same sixteen fields, so equal filters hash alike.
 * writeToParcel writes the fields one by one, and the private Parcel constructor reads them back
 * in the same order into the public constructor. Both field lists and the constructor's parameter
 * order must therefore change together.
 */
package ru.ralvodex.mz.db.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoParcel_FilterConfigTour extends FilterConfigTour {
  private final String id;
  private final long dateFrom1;
  private final long dateFrom2;
  private final int nightsFrom;
  private final int nightsTo;
  private final int priceFrom;
  private final int priceTo;
  private final String currency;
  private final List<String> mealTypeIds;
  private final List<String> resortIds;
  private final List<String> productTypeIds;
  private final List<String> hotelTypeIds;
  private final int adultsCount;
  private final int childrenCount;
  private final List<String> roomTypeIds;
  private final String cityFromId;

  /**
   * Lists are kept by reference, not copied, so later changes to a caller's list show through this
   * object and alter its equals and hashCode. There are no range checks: nightsFrom 10 with
   * nightsTo 7, or negative counts, are stored unchanged.
   */
  AutoParcel_FilterConfigTour(
      String id,
      long dateFrom1,
      long dateFrom2,
      int nightsFrom,
      int nightsTo,
      int priceFrom,
      int priceTo,
      String currency,
      List<String> mealTypeIds,
      List<String> resortIds,
      List<String> productTypeIds,
      List<String> hotelTypeIds,
      int adultsCount,
      int childrenCount,
      List<String> roomTypeIds,
      String cityFromId) {
    // Each check runs just before its own assignment, in parameter order, so when several
    // arguments are null the first in that order names the exception; a null currency together
    // with a null cityFromId reports Null currency.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.dateFrom1 = dateFrom1;
    this.dateFrom2 = dateFrom2;
    this.nightsFrom = nightsFrom;
    this.nightsTo = nightsTo;
    this.priceFrom = priceFrom;
    this.priceTo = priceTo;
    if (currency == null) {
      throw new NullPointerException("Null currency");
    }
    this.currency = currency;
    if (mealTypeIds == null) {
      throw new NullPointerException("Null mealTypeIds");
    }
    this.mealTypeIds = mealTypeIds;
    if (resortIds == null) {
      throw new NullPointerException("Null resortIds");
    }
    this.resortIds = resortIds;
    if (productTypeIds == null) {
      throw new NullPointerException("Null productTypeIds");
    }
    this.productTypeIds = productTypeIds;
    if (hotelTypeIds == null) {
      throw new NullPointerException("Null hotelTypeIds");
    }
    this.hotelTypeIds = hotelTypeIds;
    this.adultsCount = adultsCount;
    this.childrenCount = childrenCount;
    if (roomTypeIds == null) {
      throw new NullPointerException("Null roomTypeIds");
    }
    this.roomTypeIds = roomTypeIds;
    if (cityFromId == null) {
      throw new NullPointerException("Null cityFromId");
    }
    this.cityFromId = cityFromId;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public long dateFrom1() {
    return dateFrom1;
  }

  @Override
  public long dateFrom2() {
    return dateFrom2;
  }

  @Override
  public int nightsFrom() {
    return nightsFrom;
  }

  @Override
  public int nightsTo() {
    return nightsTo;
  }

  @Override
  public int priceFrom() {
    return priceFrom;
  }

  @Override
  public int priceTo() {
    return priceTo;
  }

  @Override
  public String currency() {
    return currency;
  }

  @Override
  public List<String> mealTypeIds() {
    return mealTypeIds;
  }

  @Override
  public List<String> resortIds() {
    return resortIds;
  }

  @Override
  public List<String> productTypeIds() {
    return productTypeIds;
  }

  @Override
  public List<String> hotelTypeIds() {
    return hotelTypeIds;
  }

  @Override
  public int adultsCount() {
    return adultsCount;
  }

  @Override
  public int childrenCount() {
    return childrenCount;
  }

  @Override
  public List<String> roomTypeIds() {
    return roomTypeIds;
  }

  @Override
  public String cityFromId() {
    return cityFromId;
  }

  @Override
  public String toString() {
    return "FilterConfigTour{"
        + "id=" + id + ", "
        + "dateFrom1=" + dateFrom1 + ", "
        + "dateFrom2=" + dateFrom2 + ", "
        + "nightsFrom=" + nightsFrom + ", "
        + "nightsTo=" + nightsTo + ", "
        + "priceFrom=" + priceFrom + ", "
        + "priceTo=" + priceTo + ", "
        + "currency=" + currency + ", "
        + "mealTypeIds=" + mealTypeIds + ", "
        + "resortIds=" + resortIds + ", "
        + "productTypeIds=" + productTypeIds + ", "
        + "hotelTypeIds=" + hotelTypeIds + ", "
        + "adultsCount=" + adultsCount + ", "
        + "childrenCount=" + childrenCount + ", "
        + "roomTypeIds=" + roomTypeIds + ", "
        + "cityFromId=" + cityFromId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any FilterConfigTour implementation can equal this one, since the other side is read only
    // through accessors. Lists compare with List.equals, which is order-sensitive, so [a, b] and
    // [b, a] differ.
    if (o instanceof FilterConfigTour) {
      FilterConfigTour that = (FilterConfigTour) o;
      return (this.id.equals(that.id()))
           && (this.dateFrom1 == that.dateFrom1())
           && (this.dateFrom2 == that.dateFrom2())
           && (this.nightsFrom == that.nightsFrom())
           && (this.nightsTo == that.nightsTo())
           && (this.priceFrom == that.priceFrom())
           && (this.priceTo == that.priceTo())
           && (this.currency.equals(that.currency()))
           && (this.mealTypeIds.equals(that.mealTypeIds()))
           && (this.resortIds.equals(that.resortIds()))
           && (this.productTypeIds.equals(that.productTypeIds()))
           && (this.hotelTypeIds.equals(that.hotelTypeIds()))
           && (this.adultsCount == that.adultsCount())
           && (this.childrenCount == that.childrenCount())
           && (this.roomTypeIds.equals(that.roomTypeIds()))
           && (this.cityFromId.equals(that.cityFromId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded as h = h * 1000003 and then h ^= the field's hash, in a fixed order.
    // int overflow simply wraps, and swapping the values of two fields generally changes the
    // result.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    // A long is reduced by XOR of its high and low 32 bits, and the compound assignment keeps only
    // the low 32 bits of the long result. For dateFrom1 = 0x100000002, the high half 1 XOR the low
    // half 2 contributes 3.
    h ^= (this.dateFrom1 >>> 32) ^ this.dateFrom1;
    h *= 1000003;
    h ^= (this.dateFrom2 >>> 32) ^ this.dateFrom2;
    h *= 1000003;
    h ^= this.nightsFrom;
    h *= 1000003;
    h ^= this.nightsTo;
    h *= 1000003;
    h ^= this.priceFrom;
    h *= 1000003;
    h ^= this.priceTo;
    h *= 1000003;
    h ^= this.currency.hashCode();
    h *= 1000003;
    h ^= this.mealTypeIds.hashCode();
    h *= 1000003;
    h ^= this.resortIds.hashCode();
    h *= 1000003;
    h ^= this.productTypeIds.hashCode();
    h *= 1000003;
    h ^= this.hotelTypeIds.hashCode();
    h *= 1000003;
    h ^= this.adultsCount;
    h *= 1000003;
    h ^= this.childrenCount;
    h *= 1000003;
    h ^= this.roomTypeIds.hashCode();
    h *= 1000003;
    h ^= this.cityFromId.hashCode();
    return h;
  }

  // Parcelable implementation

  @SuppressWarnings("hiding")
  public static final Parcelable.Creator<AutoParcel_FilterConfigTour> CREATOR =
  new Parcelable.Creator<AutoParcel_FilterConfigTour>() {
    // Rebuilds an instance from a Parcel that writeToParcel filled.
    @Override
    public AutoParcel_FilterConfigTour createFromParcel(Parcel in) {
      return new AutoParcel_FilterConfigTour(in);
    }

    @Override
    public AutoParcel_FilterConfigTour[] newArray(int size) {
      return new AutoParcel_FilterConfigTour[size];
    }
  };

  /**
   * Loader passed to every readValue call in the Parcel constructor.
   */
  private static final ClassLoader CL = AutoParcel_FilterConfigTour.class.getClassLoader();

  /**
   * Reads in exactly the order writeToParcel writes. The Long and Integer casts unbox into the
   * primitive parameters, and the List casts are unchecked. A value of the wrong type fails with
   * ClassCastException, and a null string or list fails with the constructor's
   * NullPointerException.
   */
  private AutoParcel_FilterConfigTour(Parcel in) {
    this(
        (String) in.readValue(CL),
        (Long) in.readValue(CL),
        (Long) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (String) in.readValue(CL),
        (List<String>) in.readValue(CL),
        (List<String>) in.readValue(CL),
        (List<String>) in.readValue(CL),
        (List<String>) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (List<String>) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue boxes the primitives, which is why the reading side gets Long and Integer back.
    // This order is the wire format and must match the Parcel constructor field for field.
    dest.writeValue(this.id);
    dest.writeValue(this.dateFrom1);
    dest.writeValue(this.dateFrom2);
    dest.writeValue(this.nightsFrom);
    dest.writeValue(this.nightsTo);
    dest.writeValue(this.priceFrom);
    dest.writeValue(this.priceTo);
    dest.writeValue(this.currency);
    dest.writeValue(this.mealTypeIds);
    dest.writeValue(this.resortIds);
    dest.writeValue(this.productTypeIds);
    dest.writeValue(this.hotelTypeIds);
    dest.writeValue(this.adultsCount);
    dest.writeValue(this.childrenCount);
    dest.writeValue(this.roomTypeIds);
    dest.writeValue(this.cityFromId);
  }

  @Override
  public int describeContents() {
    // 0 means the parcel carries no file descriptors.
    return 0;
  }
}
