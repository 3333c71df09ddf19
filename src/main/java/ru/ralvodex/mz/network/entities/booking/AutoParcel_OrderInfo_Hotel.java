/*
 * Immutable hotel entry of an order: id, name, food type, nights and a booking total, all kept as
 * strings. It survives Android Parcel transport by writing the five fields in a fixed order and
 * reading them back in that order through the null-checking constructor. equals and hashCode use
 * every field, so two entries for the same hotel id with different totals are not equal.
 */
package ru.ralvodex.mz.network.entities.booking;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_OrderInfo_Hotel extends OrderInfo.Hotel {
  private final String idHotel;
  private final String nameHotel;
  private final String foodTypeHotel;
  private final String quantityNightsHotel;
  private final String bookingTotal;

  /**
   * Throws NullPointerException naming the first null argument; quantityNightsHotel is stored
   * unparsed, and OrderInfo.Hotel.nightsCount turns it into a number later.
   */
  AutoParcel_OrderInfo_Hotel(
      String idHotel,
      String nameHotel,
      String foodTypeHotel,
      String quantityNightsHotel,
      String bookingTotal) {
    if (idHotel == null) {
      throw new NullPointerException("Null idHotel");
    }
    this.idHotel = idHotel;
    if (nameHotel == null) {
      throw new NullPointerException("Null nameHotel");
    }
    this.nameHotel = nameHotel;
    if (foodTypeHotel == null) {
      throw new NullPointerException("Null foodTypeHotel");
    }
    this.foodTypeHotel = foodTypeHotel;
    if (quantityNightsHotel == null) {
      throw new NullPointerException("Null quantityNightsHotel");
    }
    this.quantityNightsHotel = quantityNightsHotel;
    if (bookingTotal == null) {
      throw new NullPointerException("Null bookingTotal");
    }
    this.bookingTotal = bookingTotal;
  }

  @Override
  public String idHotel() {
    return idHotel;
  }

  @Override
  public String nameHotel() {
    return nameHotel;
  }

  @Override
  public String foodTypeHotel() {
    return foodTypeHotel;
  }

  @Override
  public String quantityNightsHotel() {
    return quantityNightsHotel;
  }

  @Override
  public String bookingTotal() {
    return bookingTotal;
  }

  @Override
  public String toString() {
    return "Hotel{"
        + "idHotel=" + idHotel
        + ", nameHotel=" + nameHotel
        + ", foodTypeHotel=" + foodTypeHotel
        + ", quantityNightsHotel=" + quantityNightsHotel
        + ", bookingTotal=" + bookingTotal
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o != this) {
      if (o instanceof OrderInfo.Hotel) {
        OrderInfo.Hotel that = (OrderInfo.Hotel) o;
        // Accepts any OrderInfo.Hotel and compares field by field through its accessors; the first
        // mismatch ends the check.
        return (this.idHotel.equals(that.idHotel()))
            && (this.nameHotel.equals(that.nameHotel()))
            && (this.foodTypeHotel.equals(that.foodTypeHotel()))
            && (this.quantityNightsHotel.equals(that.quantityNightsHotel()))
            && (this.bookingTotal.equals(that.bookingTotal()));
      }
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Combines the five field hashes with multiply by 1000003 then XOR, in declaration order;
    // overflow wraps.
    int h = 1;
    h *= 1000003;
    h ^= this.idHotel.hashCode();
    h *= 1000003;
    h ^= this.nameHotel.hashCode();
    h *= 1000003;
    h ^= this.foodTypeHotel.hashCode();
    h *= 1000003;
    h ^= this.quantityNightsHotel.hashCode();
    h *= 1000003;
    h ^= this.bookingTotal.hashCode();
    return h;
  }

  /**
   * Public static CREATOR required by Android to recreate hotels from a Parcel; newArray returns
   * an array of nulls.
   */
  public static final Parcelable.Creator<AutoParcel_OrderInfo_Hotel> CREATOR = new Parcelable.Creator<AutoParcel_OrderInfo_Hotel>() {
    @Override
    public AutoParcel_OrderInfo_Hotel createFromParcel(Parcel in) {
      return new AutoParcel_OrderInfo_Hotel(in);
    }

    @Override
    public AutoParcel_OrderInfo_Hotel[] newArray(int size) {
      return new AutoParcel_OrderInfo_Hotel[size];
    }

  };

  /**
   * Reads idHotel, nameHotel, foodTypeHotel, quantityNightsHotel and bookingTotal in that order,
   * matching writeToParcel below; any null read makes the delegated constructor throw.
   */
  private AutoParcel_OrderInfo_Hotel(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Write order is the contract with the Parcel constructor; adding a field means changing both
    // in the same position.
    dest.writeValue(idHotel);
    dest.writeValue(nameHotel);
    dest.writeValue(foodTypeHotel);
    dest.writeValue(quantityNightsHotel);
    dest.writeValue(bookingTotal);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Class loader handed to readValue; used only at unparcel time, after static initialization is
   * done.
   */
  private static final ClassLoader CL = AutoParcel_OrderInfo_Hotel.class.getClassLoader();
}
