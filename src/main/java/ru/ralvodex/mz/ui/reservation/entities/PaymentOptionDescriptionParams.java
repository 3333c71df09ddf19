/*
 * Abstract, parcelable form of the seven payment option strings; outside code builds instances
 * through create, which returns the concrete subclass that stores the values, checks them for null
 * and handles parcelling.
 */
package ru.ralvodex.mz.ui.reservation.entities;

import android.os.Parcelable;

public abstract class PaymentOptionDescriptionParams implements Parcelable {

  public static PaymentOptionDescriptionParams create(
      String title,
      String bookingSum,
      String bookingNumber,
      String bookingDescription,
      String paymentOptionDescription,
      String moreButtonText,
      String moreUrl
  ) {
    // Any null argument throws NullPointerException from the subclass constructor.
    return new AutoParcel_PaymentOptionDescriptionParams(title, bookingSum, bookingNumber,
        bookingDescription,paymentOptionDescription, moreButtonText, moreUrl);
  }

  public abstract String title();

  public abstract String bookingSum();

  public abstract String bookingNumber();

  public abstract String bookingDescription();

  public abstract String paymentOptionDescription();

  public abstract String moreButtonText();

  public abstract String moreUrl();
}
