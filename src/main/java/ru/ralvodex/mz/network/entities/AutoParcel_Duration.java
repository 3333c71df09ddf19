/*
 * Parcelable value holding a duration as two required strings, quantity and type, with quantity
 * kept as text rather than a number. The Parcel constructor and writeToParcel share one field
 * order, and CREATOR rebuilds instances through the null-checking constructor.
 */
package ru.ralvodex.mz.network.entities;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_Duration extends Duration {

  private static final ClassLoader CL = AutoParcel_Duration.class.getClassLoader ();

  private final String quantity;
  private final String type;

  /**
   * Checks quantity before type, so when both are null the message names quantity.
   */
  AutoParcel_Duration(
      String quantity,
      String type) {
    if (quantity == null) {
      throw new NullPointerException("Null quantity");
    }
    this.quantity = quantity;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
  }

  @Override
  public String quantity() {
    return quantity;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String toString() {
    return "Duration{"
        + "quantity=" + quantity
        + ", type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Both strings are compared exactly with String.equals, so any difference in case or spacing
    // makes two durations unequal.
    if (o instanceof Duration) {
      Duration that = (Duration) o;
      return (this.quantity.equals(that.quantity()))
           && (this.type.equals(that.type()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.quantity.hashCode();
    h *= 1000003;
    h ^= this.type.hashCode();
    return h;
  }

  @SuppressWarnings("unused")
  private AutoParcel_Duration (final Parcel in) {
    this (
      (String) in.readValue (CL),
      (String) in.readValue (CL)
    );
  }

  @Override
  public void writeToParcel (final Parcel dest, final int flags) {
    dest.writeValue (this.quantity);
    dest.writeValue (this.type);
  }

  @SuppressWarnings ("unused")
  public static final Parcelable.Creator<AutoParcel_Duration> CREATOR = new Parcelable.Creator<AutoParcel_Duration>() {
    @Override
    public AutoParcel_Duration createFromParcel (final Parcel in) {
      return new AutoParcel_Duration (in);
    }

    @Override
    public AutoParcel_Duration[] newArray (final int size) {
      return new AutoParcel_Duration[size];
    }
  };

  /**
   * Returns 0 because neither field is a file descriptor.
   */
  @Override
  public int describeContents () {
    return 0;
  }

}
