/*
 * Immutable price breakdown for OrderInfo.BookingPrice: the currency, the tour price, the options
 * price, a subtotal and a value, all as strings. It can be written to and rebuilt from an Android
 * Parcel. writeToParcel writes the five fields in one fixed order, and the Parcel constructor
 * reads them back in that same order and passes them through the null-checking constructor. equals
 * and hashCode cover all five fields.
 */
package ru.ralvodex.mz.network.entities.booking;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implementation of OrderInfo.BookingPrice.
 */
final class AutoParcel_OrderInfo_BookingPrice extends OrderInfo.BookingPrice {
  private final String currency;
  private final String tourPrice;
  private final String optionsPrice;
  private final String subTotal;
  private final String value;

  /**
   * Rejects null for every field, so a Parcel that yields a null value also fails here with
   * NullPointerException.
   */
  AutoParcel_OrderInfo_BookingPrice(
      String currency,
      String tourPrice,
      String optionsPrice,
      String subTotal,
      String value) {
    if (currency == null) {
      throw new NullPointerException("Null currency");
    }
    this.currency = currency;
    if (tourPrice == null) {
      throw new NullPointerException("Null tourPrice");
    }
    this.tourPrice = tourPrice;
    if (optionsPrice == null) {
      throw new NullPointerException("Null optionsPrice");
    }
    this.optionsPrice = optionsPrice;
    if (subTotal == null) {
      throw new NullPointerException("Null subTotal");
    }
    this.subTotal = subTotal;
    if (value == null) {
      throw new NullPointerException("Null value");
    }
    this.value = value;
  }

  @Override
  public String currency() {
    return currency;
  }

  @Override
  public String tourPrice() {
    return tourPrice;
  }

  @Override
  public String optionsPrice() {
    return optionsPrice;
  }

  @Override
  public String subTotal() {
    return subTotal;
  }

  @Override
  public String value() {
    return value;
  }

  @Override
  public String toString() {
    return "BookingPrice{"
        + "currency=" + currency
        + ", tourPrice=" + tourPrice
        + ", optionsPrice=" + optionsPrice
        + ", subTotal=" + subTotal
        + ", value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o != this) {
      if (o instanceof OrderInfo.BookingPrice) {
        OrderInfo.BookingPrice that = (OrderInfo.BookingPrice) o;
        // Matches any OrderInfo.BookingPrice with equal strings, regardless of which concrete
        // class it is.
        return (this.currency.equals(that.currency()))
            && (this.tourPrice.equals(that.tourPrice()))
            && (this.optionsPrice.equals(that.optionsPrice()))
            && (this.subTotal.equals(that.subTotal()))
            && (this.value.equals(that.value()));
      }
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Multiply by 1000003 and XOR each field's hash in declaration order, so swapping tourPrice
    // and optionsPrice changes the result.
    int h = 1;
    h *= 1000003;
    h ^= this.currency.hashCode();
    h *= 1000003;
    h ^= this.tourPrice.hashCode();
    h *= 1000003;
    h ^= this.optionsPrice.hashCode();
    h *= 1000003;
    h ^= this.subTotal.hashCode();
    h *= 1000003;
    h ^= this.value.hashCode();
    return h;
  }

  /**
   * Android finds this public static CREATOR to rebuild instances; newArray only allocates an
   * array of the requested size filled with nulls.
   */
  public static final Parcelable.Creator<AutoParcel_OrderInfo_BookingPrice> CREATOR = new Parcelable.Creator<AutoParcel_OrderInfo_BookingPrice>() {
    @Override
    public AutoParcel_OrderInfo_BookingPrice createFromParcel(Parcel in) {
      return new AutoParcel_OrderInfo_BookingPrice(in);
    }

    @Override
    public AutoParcel_OrderInfo_BookingPrice[] newArray(int size) {
      return new AutoParcel_OrderInfo_BookingPrice[size];
    }

  };

  /**
   * Reads must match writeToParcel exactly: currency, tourPrice, optionsPrice, subTotal, value.
   * Reordering either side silently swaps fields instead of failing, since every field is a
   * String.
   */
  private AutoParcel_OrderInfo_BookingPrice(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue records a type tag with each string, which is what lets readValue return them as
    // Objects to be cast back.
    dest.writeValue(currency);
    dest.writeValue(tourPrice);
    dest.writeValue(optionsPrice);
    dest.writeValue(subTotal);
    dest.writeValue(value);
  }

  @Override
  public int describeContents() {
    // Zero means the parcel holds no file descriptors.
    return 0;
  }

  /**
   * Declared after CREATOR, but only read when createFromParcel runs, and by then class
   * initialization has set it.
   */
  private static final ClassLoader CL = AutoParcel_OrderInfo_BookingPrice.class.getClassLoader();
}
