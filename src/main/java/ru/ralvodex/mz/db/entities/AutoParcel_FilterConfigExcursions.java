/*
 * Immutable value that holds one departure-from string, compares and hashes by it, and can be
 * passed through an Android Parcel. The constructor rejects null, so departFrom() never returns
 * null and equals can call departFrom.equals without a check. equals accepts any
 * FilterConfigExcursions and reads the other side through its accessor. writeToParcel and the
 * private Parcel constructor must stay in step: one value is written, and one is read back and
 * passed through the same null check.
 */
package ru.ralvodex.mz.db.entities;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_FilterConfigExcursions extends FilterConfigExcursions {
  private final String departFrom;

  AutoParcel_FilterConfigExcursions(
      String departFrom) {
    if (departFrom == null) {
      throw new NullPointerException("Null departFrom");
    }
    this.departFrom = departFrom;
  }

  @Override
  public String departFrom() {
    return departFrom;
  }

  @Override
  public String toString() {
    return "FilterConfigExcursions{"
        + "departFrom=" + departFrom
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FilterConfigExcursions) {
      FilterConfigExcursions that = (FilterConfigExcursions) o;
      return (this.departFrom.equals(that.departFrom()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // With a single field the result is 1000003 XOR the string's hash.
    h *= 1000003;
    h ^= this.departFrom.hashCode();
    return h;
  }

  // Parcelable implementation

  @SuppressWarnings("hiding")
  public static final Parcelable.Creator<AutoParcel_FilterConfigExcursions> CREATOR =
  new Parcelable.Creator<AutoParcel_FilterConfigExcursions>() {
    @Override
    public AutoParcel_FilterConfigExcursions createFromParcel(Parcel in) {
      return new AutoParcel_FilterConfigExcursions(in);
    }

    @Override
    public AutoParcel_FilterConfigExcursions[] newArray(int size) {
      return new AutoParcel_FilterConfigExcursions[size];
    }
  };

  private static final ClassLoader CL = AutoParcel_FilterConfigExcursions.class.getClassLoader();

  private AutoParcel_FilterConfigExcursions(Parcel in) {
    this(
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.departFrom);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
