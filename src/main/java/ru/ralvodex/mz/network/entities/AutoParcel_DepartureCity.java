/*
 * Parcelable value pairing an integer id with a required title; equality, hashing and the Parcel
 * round trip all cover both fields in the same id-then-title order.
 */
package ru.ralvodex.mz.network.entities;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_DepartureCity extends DepartureCity {

  private static final ClassLoader CL = AutoParcel_DepartureCity.class.getClassLoader ();

  private final int id;
  private final String title;

  /**
   * id is a primitive and needs no check; only title is null-checked.
   */
  AutoParcel_DepartureCity(
      int id,
      String title) {
    this.id = id;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
  }

  @Override
  public int id() {
    return id;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String toString() {
    return "DepartureCity{"
        + "id=" + id
        + ", title=" + title
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DepartureCity) {
      DepartureCity that = (DepartureCity) o;
      return (this.id == that.id())
           && (this.title.equals(that.title()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // id is XORed in directly as its own hash: for id 5, h goes 1 to 1000003 to 1000006 before the
    // title is folded in.
    h ^= this.id;
    h *= 1000003;
    h ^= this.title.hashCode();
    return h;
  }

  @SuppressWarnings("unused")
  private AutoParcel_DepartureCity (final Parcel in) {
    this (
      (int) ((Integer) in.readValue (CL)),
      (String) in.readValue (CL)
    );
  }

  @Override
  public void writeToParcel (final Parcel dest, final int flags) {
    dest.writeValue (this.id);
    dest.writeValue (this.title);
  }

  @SuppressWarnings ("unused")
  public static final Parcelable.Creator<AutoParcel_DepartureCity> CREATOR = new Parcelable.Creator<AutoParcel_DepartureCity>() {
    @Override
    public AutoParcel_DepartureCity createFromParcel (final Parcel in) {
      return new AutoParcel_DepartureCity (in);
    }

    @Override
    public AutoParcel_DepartureCity[] newArray (final int size) {
      return new AutoParcel_DepartureCity[size];
    }
  };

  @Override
  public int describeContents () {
    return 0;
  }
}
