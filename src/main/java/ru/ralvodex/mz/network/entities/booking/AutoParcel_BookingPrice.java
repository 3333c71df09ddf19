/*
 * Immutable booking price with four required strings: sumPaid, sumToPay, currency and priceFull.
 * Equality covers all four, and the price round-trips through a Parcel, where the strings are
 * written and read back in one fixed order.
 */
package ru.ralvodex.mz.network.entities.booking;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_BookingPrice extends BookingPrice {
  private final String sumPaid;
  private final String sumToPay;
  private final String currency;
  private final String priceFull;

  /**
   * Checks each argument in order and throws NullPointerException naming the first null one. Empty
   * strings are accepted.
   */
  AutoParcel_BookingPrice(
      String sumPaid,
      String sumToPay,
      String currency,
      String priceFull) {
    if (sumPaid == null) {
      throw new NullPointerException("Null sumPaid");
    }
    this.sumPaid = sumPaid;
    if (sumToPay == null) {
      throw new NullPointerException("Null sumToPay");
    }
    this.sumToPay = sumToPay;
    if (currency == null) {
      throw new NullPointerException("Null currency");
    }
    this.currency = currency;
    if (priceFull == null) {
      throw new NullPointerException("Null priceFull");
    }
    this.priceFull = priceFull;
  }

  @Override
  public String sumPaid() {
    return sumPaid;
  }

  @Override
  public String sumToPay() {
    return sumToPay;
  }

  @Override
  public String currency() {
    return currency;
  }

  @Override
  public String priceFull() {
    return priceFull;
  }

  @Override
  public String toString() {
    return "BookingPrice{"
        + "sumPaid=" + sumPaid + ", "
        + "sumToPay=" + sumToPay + ", "
        + "currency=" + currency + ", "
        + "priceFull=" + priceFull
        + "}";
  }

  /**
   * Amounts are strings, so the comparison is textual: a sumPaid of "100" and one of "100.00" are
   * unequal even though the numbers are the same. Any BookingPrice is accepted as the other side.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BookingPrice) {
      BookingPrice that = (BookingPrice) o;
      return (this.sumPaid.equals(that.sumPaid()))
           && (this.sumToPay.equals(that.sumToPay()))
           && (this.currency.equals(that.currency()))
           && (this.priceFull.equals(that.priceFull()));
    }
    return false;
  }

  /**
   * Same multiply-by-1000003 and XOR fold over the fields in equals' order, so equal prices hash
   * equally.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.sumPaid.hashCode();
    h *= 1000003;
    h ^= this.sumToPay.hashCode();
    h *= 1000003;
    h ^= this.currency.hashCode();
    h *= 1000003;
    h ^= this.priceFull.hashCode();
    return h;
  }

  private static final ClassLoader CL = AutoParcel_BookingPrice.class.getClassLoader();

  /**
   * Reads the four strings back in the order writeToParcel wrote them, and a null read fails the
   * constructor's checks.
   */
  private AutoParcel_BookingPrice(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL));
  }

  /**
   * The order here must match the Parcel constructor: sumPaid, sumToPay, currency, priceFull.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.sumPaid);
    dest.writeValue(this.sumToPay);
    dest.writeValue(this.currency);
    dest.writeValue(this.priceFull);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoParcel_BookingPrice> CREATOR
      = new Parcelable.Creator<AutoParcel_BookingPrice>() {
    @Override
    public AutoParcel_BookingPrice createFromParcel(Parcel in) {
      return new AutoParcel_BookingPrice(in);
    }

    @Override
    public AutoParcel_BookingPrice[] newArray(int size) {
      return new AutoParcel_BookingPrice[size];
    }
  };

}
