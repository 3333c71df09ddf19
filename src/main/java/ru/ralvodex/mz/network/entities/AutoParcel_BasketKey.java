/*
 * Parcelable key made of a required priceKey and date plus optional code and s. writeToParcel
 * writes the fields one by one, and CREATOR rebuilds an instance through the private Parcel
 * constructor, which delegates to the null-checking constructor, so read order must match write
 * order.
 */
package ru.ralvodex.mz.network.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoParcel_BasketKey extends BasketKey {

  /**
   * Class loader passed to every readValue call in the Parcel constructor.
   */
  private static final ClassLoader CL = AutoParcel_BasketKey.class.getClassLoader ();

  private final String priceKey;
  private final String date;
  private final String code;
  private final String s;

  /**
   * priceKey and date are null-checked; code and s may be null and are stored as given.
   */
  AutoParcel_BasketKey(
      String priceKey,
      String date,
      String code,
      String s) {
    if (priceKey == null) {
      throw new NullPointerException("Null priceKey");
    }
    this.priceKey = priceKey;
    if (date == null) {
      throw new NullPointerException("Null date");
    }
    this.date = date;
    this.code = code;
    this.s = s;
  }

  @Override
  public String priceKey() {
    return priceKey;
  }

  @Override
  public String date() {
    return date;
  }

  @Override @Nullable
  public String code() {
    return code;
  }

  @Override @Nullable
  public String s() {
    return s;
  }

  @Override
  public String toString() {
    return "BasketKey{"
        + "priceKey=" + priceKey
        + ", date=" + date
        + ", code=" + code
        + ", s=" + s
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BasketKey) {
      BasketKey that = (BasketKey) o;
      // code and s are compared null-safely: two nulls match, a null against a value does not.
      return (this.priceKey.equals(that.priceKey()))
           && (this.date.equals(that.date()))
           && (this.code == null ? that.code() == null : this.code.equals(that.code()))
           && (this.s == null ? that.s() == null : this.s.equals(that.s()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.priceKey.hashCode();
    h *= 1000003;
    h ^= this.date.hashCode();
    h *= 1000003;
    // A null optional field contributes 0 to the hash, matching equals, where two nulls are equal.
    h ^= (this.code == null) ? 0 : this.code.hashCode();
    h *= 1000003;
    h ^= (this.s == null) ? 0 : this.s.hashCode();
    return h;
  }

  @SuppressWarnings("unused")
  private AutoParcel_BasketKey (final Parcel in) {
    this (
      (String) in.readValue (CL),
      (String) in.readValue (CL),
      (String) in.readValue (CL),
      (String) in.readValue (CL)
    );
  }

  @Override
  public void writeToParcel (final Parcel dest, final int flags) {
    dest.writeValue (this.priceKey);
    dest.writeValue (this.date);
    dest.writeValue (this.code);
    dest.writeValue (this.s);
  }

  @SuppressWarnings ("unused")
  public static final Parcelable.Creator<AutoParcel_BasketKey> CREATOR = new Parcelable.Creator<AutoParcel_BasketKey>() {
    @Override
    public AutoParcel_BasketKey createFromParcel (final Parcel in) {
      return new AutoParcel_BasketKey (in);
    }

    @Override
    public AutoParcel_BasketKey[] newArray (final int size) {
      return new AutoParcel_BasketKey[size];
    }
  };

  @Override
  public int describeContents () {
    return 0;
  }

}
