/*
 * Immutable Booking holding ten fields, every reference field required to be non-null. Instances
 * come from the package-private constructor or from a Parcel through CREATOR. writeToParcel and
 * the Parcel constructor must list the fields in the same order, because values are read back by
 * position. equals and hashCode work by value against any Booking, so instances with equal fields
 * behave the same as map keys or set members.
 */
package ru.ralvodex.mz.network.entities.booking;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

final class AutoParcel_Booking extends Booking {
  private final String bookingTitle;
  private final String bookingNumber;
  private final Date bookingDate;
  private final Date bookingStartDate;
  private final String mainTouristName;
  private final String bookingStatus;
  private final boolean isArchive;
  private final String bookingPaymentStatus;
  private final Date bookingPaymentDue;
  private final List<BookingPrice> prices;

  /**
   * Throws NullPointerException naming the field for a null reference argument, checking in
   * parameter order, so the first null argument is the one reported. isArchive is primitive and
   * needs no check. Lists and Dates are stored as given, so later changes to the passed objects
   * show through.
   */
  AutoParcel_Booking(
      String bookingTitle,
      String bookingNumber,
      Date bookingDate,
      Date bookingStartDate,
      String mainTouristName,
      String bookingStatus,
      boolean isArchive,
      String bookingPaymentStatus,
      Date bookingPaymentDue,
      List<BookingPrice> prices) {
    if (bookingTitle == null) {
      throw new NullPointerException("Null bookingTitle");
    }
    this.bookingTitle = bookingTitle;
    if (bookingNumber == null) {
      throw new NullPointerException("Null bookingNumber");
    }
    this.bookingNumber = bookingNumber;
    if (bookingDate == null) {
      throw new NullPointerException("Null bookingDate");
    }
    this.bookingDate = bookingDate;
    if (bookingStartDate == null) {
      throw new NullPointerException("Null bookingStartDate");
    }
    this.bookingStartDate = bookingStartDate;
    if (mainTouristName == null) {
      throw new NullPointerException("Null mainTouristName");
    }
    this.mainTouristName = mainTouristName;
    if (bookingStatus == null) {
      throw new NullPointerException("Null bookingStatus");
    }
    this.bookingStatus = bookingStatus;
    this.isArchive = isArchive;
    if (bookingPaymentStatus == null) {
      throw new NullPointerException("Null bookingPaymentStatus");
    }
    this.bookingPaymentStatus = bookingPaymentStatus;
    if (bookingPaymentDue == null) {
      throw new NullPointerException("Null bookingPaymentDue");
    }
    this.bookingPaymentDue = bookingPaymentDue;
    if (prices == null) {
      throw new NullPointerException("Null prices");
    }
    this.prices = prices;
  }

  @Override
  public String bookingTitle() {
    return bookingTitle;
  }

  @Override
  public String bookingNumber() {
    return bookingNumber;
  }

  @Override
  public Date bookingDate() {
    return bookingDate;
  }

  @Override
  public Date bookingStartDate() {
    return bookingStartDate;
  }

  @Override
  public String mainTouristName() {
    return mainTouristName;
  }

  @Override
  public String bookingStatus() {
    return bookingStatus;
  }

  @Override
  public boolean isArchive() {
    return isArchive;
  }

  @Override
  public String bookingPaymentStatus() {
    return bookingPaymentStatus;
  }

  @Override
  public Date bookingPaymentDue() {
    return bookingPaymentDue;
  }

  @Override
  public List<BookingPrice> prices() {
    return prices;
  }

  /**
   * Lists every field as name=value, and Dates and prices print through their own toString.
   */
  @Override
  public String toString() {
    return "Booking{"
        + "bookingTitle=" + bookingTitle + ", "
        + "bookingNumber=" + bookingNumber + ", "
        + "bookingDate=" + bookingDate + ", "
        + "bookingStartDate=" + bookingStartDate + ", "
        + "mainTouristName=" + mainTouristName + ", "
        + "bookingStatus=" + bookingStatus + ", "
        + "isArchive=" + isArchive + ", "
        + "bookingPaymentStatus=" + bookingPaymentStatus + ", "
        + "bookingPaymentDue=" + bookingPaymentDue + ", "
        + "prices=" + prices
        + "}";
  }

  /**
   * Accepts any Booking, not only this class, and reads the other side through its accessors.
   * Fields are compared in declaration order with short-circuit &&, so the first difference ends
   * the check. Dates match when their millisecond times match, and prices must hold equal elements
   * in the same order. A null o fails instanceof and returns false.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Booking) {
      Booking that = (Booking) o;
      return (this.bookingTitle.equals(that.bookingTitle()))
           && (this.bookingNumber.equals(that.bookingNumber()))
           && (this.bookingDate.equals(that.bookingDate()))
           && (this.bookingStartDate.equals(that.bookingStartDate()))
           && (this.mainTouristName.equals(that.mainTouristName()))
           && (this.bookingStatus.equals(that.bookingStatus()))
           && (this.isArchive == that.isArchive())
           && (this.bookingPaymentStatus.equals(that.bookingPaymentStatus()))
           && (this.bookingPaymentDue.equals(that.bookingPaymentDue()))
           && (this.prices.equals(that.prices()));
    }
    return false;
  }

  /**
   * Folds the fields in the same order equals uses, multiplying by 1000003 and then XOR-ing the
   * next field's hash, with int overflow wrapping silently. Starting from 1, the first step gives
   * 1000003 ^ bookingTitle.hashCode(). Equal bookings therefore get equal hashes.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.bookingTitle.hashCode();
    h *= 1000003;
    h ^= this.bookingNumber.hashCode();
    h *= 1000003;
    h ^= this.bookingDate.hashCode();
    h *= 1000003;
    h ^= this.bookingStartDate.hashCode();
    h *= 1000003;
    h ^= this.mainTouristName.hashCode();
    h *= 1000003;
    h ^= this.bookingStatus.hashCode();
    h *= 1000003;
    // These are the constants Boolean.hashCode uses: 1231 for true and 1237 for false.
    h ^= this.isArchive ? 1231 : 1237;
    h *= 1000003;
    h ^= this.bookingPaymentStatus.hashCode();
    h *= 1000003;
    h ^= this.bookingPaymentDue.hashCode();
    h *= 1000003;
    h ^= this.prices.hashCode();
    return h;
  }

  /**
   * Class loader passed to readValue so that Parcelable elements, such as the BookingPrice items
   * in prices, can be resolved on read.
   */
  private static final ClassLoader CL = AutoParcel_Booking.class.getClassLoader();

  /**
   * Reads ten values in exactly the order writeToParcel wrote them and passes them to the checking
   * constructor, so a null read throws there. The Boolean for isArchive is unboxed in the call, so
   * a null in that slot throws before any check runs. The raw List cast is unchecked.
   */
  private AutoParcel_Booking(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Date) in.readValue(CL),
        (Date) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Boolean) in.readValue(CL),
        (String) in.readValue(CL),
        (Date) in.readValue(CL),
        (List) in.readValue(CL));
  }

  /**
   * Writes each field with writeValue, which tags its type; the Dates go through Serializable
   * handling, and isArchive is boxed to Boolean. A change to this order needs the same change in
   * the Parcel constructor.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.bookingTitle);
    dest.writeValue(this.bookingNumber);
    dest.writeValue(this.bookingDate);
    dest.writeValue(this.bookingStartDate);
    dest.writeValue(this.mainTouristName);
    dest.writeValue(this.bookingStatus);
    dest.writeValue(this.isArchive);
    dest.writeValue(this.bookingPaymentStatus);
    dest.writeValue(this.bookingPaymentDue);
    dest.writeValue(this.prices);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoParcel_Booking> CREATOR
      = new Parcelable.Creator<AutoParcel_Booking>() {
    @Override
    public AutoParcel_Booking createFromParcel(Parcel in) {
      return new AutoParcel_Booking(in);
    }

    @Override
    public AutoParcel_Booking[] newArray(int size) {
      return new AutoParcel_Booking[size];
    }
  };

}
