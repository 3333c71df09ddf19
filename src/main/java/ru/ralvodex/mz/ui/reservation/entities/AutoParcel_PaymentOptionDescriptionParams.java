/*
 * Immutable value object holding seven non-null strings that describe a payment option for a
 * booking. It is built either through the public factory of its abstract parent or from a Parcel.
 * The main constructor rejects any null, and the Parcel constructor reuses it, so every instance,
 * however created, has all seven fields set. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, since a Parcel carries no field names. equals and hashCode use the
 * same seven values, so equal objects hash alike.
 */
package ru.ralvodex.mz.ui.reservation.entities;

import android.os.Parcel;

final class AutoParcel_PaymentOptionDescriptionParams extends PaymentOptionDescriptionParams {
  /**
   * Android looks up this public static field by name when it recreates the object from a Parcel;
   * createFromParcel delegates to the private Parcel constructor.
   */
  public static final Creator<AutoParcel_PaymentOptionDescriptionParams> CREATOR =
      new Creator<AutoParcel_PaymentOptionDescriptionParams>() {
        @Override public AutoParcel_PaymentOptionDescriptionParams createFromParcel(
            Parcel in
        ) {
          return new AutoParcel_PaymentOptionDescriptionParams(in);
        }

        @Override public AutoParcel_PaymentOptionDescriptionParams[] newArray(
            int size
        ) {
          // Returns an array of the requested size whose slots are all null.
          return new AutoParcel_PaymentOptionDescriptionParams[size];
        }
      };

  /**
   * Passed to each readValue call so the Parcel resolves value classes through the loader that
   * loaded this class.
   */
  private static final ClassLoader CL =
      AutoParcel_PaymentOptionDescriptionParams.class.getClassLoader();

  private final String title;

  private final String bookingSum;

  private final String bookingNumber;

  private final String bookingDescription;

  private final String paymentOptionDescription;

  private final String moreButtonText;

  private final String moreUrl;

  AutoParcel_PaymentOptionDescriptionParams(
      String title,
      String bookingSum,
      String bookingNumber,
      String bookingDescription,
      String paymentOptionDescription,
      String moreButtonText,
      String moreUrl) {
    // Each field is checked before it is stored, so a null anywhere fails fast with a message
    // naming that field; the same checks apply to values read back from a Parcel.
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (bookingSum == null) {
      throw new NullPointerException("Null bookingSum");
    }
    this.bookingSum = bookingSum;
    if (bookingNumber == null) {
      throw new NullPointerException("Null bookingNumber");
    }
    this.bookingNumber = bookingNumber;
    if (bookingDescription == null) {
      throw new NullPointerException("Null bookingDescription");
    }
    this.bookingDescription = bookingDescription;
    if (paymentOptionDescription == null) {
      throw new NullPointerException("Null paymentOptionDescription");
    }
    this.paymentOptionDescription = paymentOptionDescription;
    if (moreButtonText == null) {
      throw new NullPointerException("Null moreButtonText");
    }
    this.moreButtonText = moreButtonText;
    if (moreUrl == null) {
      throw new NullPointerException("Null moreUrl");
    }
    this.moreUrl = moreUrl;
  }

  @Override public String title() {
    return title;
  }

  @Override public String bookingSum() {
    return bookingSum;
  }

  @Override public String bookingNumber() {
    return bookingNumber;
  }

  @Override public String bookingDescription() {
    return bookingDescription;
  }

  @Override public String paymentOptionDescription() {
    return paymentOptionDescription;
  }

  @Override public String moreButtonText() {
    return moreButtonText;
  }

  @Override public String moreUrl() {
    return moreUrl;
  }

  @Override public String toString() {
    return "PaymentOptionDescriptionParams{"
        + "title=" + title
        + ", bookingSum=" + bookingSum
        + ", bookingNumber=" + bookingNumber
        + ", bookingDescription=" + bookingDescription
        + ", paymentOptionDescription=" + paymentOptionDescription
        + ", moreButtonText=" + moreButtonText
        + ", moreUrl=" + moreUrl
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any PaymentOptionDescriptionParams can be equal, not only this class, since the other side's
    // fields are read through its accessors.
    if (o instanceof PaymentOptionDescriptionParams) {
      PaymentOptionDescriptionParams that = (PaymentOptionDescriptionParams) o;
      return (this.title.equals(that.title()))
           && (this.bookingSum.equals(that.bookingSum()))
           && (this.bookingNumber.equals(that.bookingNumber()))
           && (this.bookingDescription.equals(that.bookingDescription()))
           && (this.paymentOptionDescription.equals(that.paymentOptionDescription()))
           && (this.moreButtonText.equals(that.moreButtonText()))
           && (this.moreUrl.equals(that.moreUrl()));
    }
    return false;
  }

  @Override public int hashCode() {
    // Folds the fields in declaration order: multiply by 1000003, then XOR in the next field's
    // hash; after the first round h is 1000003 ^ title.hashCode().
    int h = 1;
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= bookingSum.hashCode();
    h *= 1000003;
    h ^= bookingNumber.hashCode();
    h *= 1000003;
    h ^= bookingDescription.hashCode();
    h *= 1000003;
    h ^= paymentOptionDescription.hashCode();
    h *= 1000003;
    h ^= moreButtonText.hashCode();
    h *= 1000003;
    h ^= moreUrl.hashCode();
    return h;
  }

  /**
   * Reads seven values in the order writeToParcel wrote them; readValue returns each as a String,
   * and a null read back is rejected by the main constructor.
   */
  private AutoParcel_PaymentOptionDescriptionParams(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(title);
    dest.writeValue(bookingSum);
    dest.writeValue(bookingNumber);
    dest.writeValue(bookingDescription);
    dest.writeValue(paymentOptionDescription);
    dest.writeValue(moreButtonText);
    dest.writeValue(moreUrl);
  }

  @Override
  public int describeContents() {
    // Zero, because the written contents hold no file descriptors.
    return 0;
  }
}
