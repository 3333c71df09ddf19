/*
 * Immutable triple of option id, key and item id strings, built by SelectedTourOption.create and
 * passed between Android components through a Parcel. All three must be non-null, which the
 * constructor checks both on direct creation and when unparceling. equals accepts any
 * SelectedTourOption and compares all three strings through its accessors, so instances compare by
 * content rather than identity.
 */
package ru.ralvodex.mz.ui.tourists.entities;

import android.os.Parcel;

final class AutoParcel_SelectedTourOption extends SelectedTourOption {

  public static final Creator<AutoParcel_SelectedTourOption> CREATOR = new Creator<AutoParcel_SelectedTourOption>() {

    @Override
    public AutoParcel_SelectedTourOption createFromParcel(Parcel in) {
      return new AutoParcel_SelectedTourOption(in);
    }

    @Override
    public AutoParcel_SelectedTourOption[] newArray(int size) {
      return new AutoParcel_SelectedTourOption[size];
    }
  };

  private final String tourOptionId;
  private final String tourOptionKey;
  private final String tourOptionItemId;

  AutoParcel_SelectedTourOption(
      String tourOptionId,
      String tourOptionKey,
      String tourOptionItemId) {
    // The checks run in field order, so when several values are null the message names the first
    // one, for example tourOptionId.
    if (tourOptionId == null) {
      throw new NullPointerException("Null tourOptionId");
    }
    this.tourOptionId = tourOptionId;
    if (tourOptionKey == null) {
      throw new NullPointerException("Null tourOptionKey");
    }
    this.tourOptionKey = tourOptionKey;
    if (tourOptionItemId == null) {
      throw new NullPointerException("Null tourOptionItemId");
    }
    this.tourOptionItemId = tourOptionItemId;
  }

  @Override
  public String tourOptionId() {
    return tourOptionId;
  }

  @Override
  public String tourOptionKey() {
    return tourOptionKey;
  }

  @Override
  public String tourOptionItemId() {
    return tourOptionItemId;
  }

  @Override
  public String toString() {
    return "SelectedTourOption{"
        + "tourOptionId=" + tourOptionId
        + ", tourOptionKey=" + tourOptionKey
        + ", tourOptionItemId=" + tourOptionItemId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SelectedTourOption) {
      SelectedTourOption that = (SelectedTourOption) o;
      return (this.tourOptionId.equals(that.tourOptionId()))
           && (this.tourOptionKey.equals(that.tourOptionKey()))
           && (this.tourOptionItemId.equals(that.tourOptionItemId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Worked first step: with tourOptionId "a" (hash 97), h becomes 1 * 1000003 = 1000003, then
    // 1000003 XOR 97 = 999970. The key and item id are folded in the same way.
    int h = 1;
    h *= 1000003;
    h ^= tourOptionId.hashCode();
    h *= 1000003;
    h ^= tourOptionKey.hashCode();
    h *= 1000003;
    h ^= tourOptionItemId.hashCode();
    return h;
  }

  private static final ClassLoader CL = AutoParcel_SelectedTourOption.class.getClassLoader();

  private AutoParcel_SelectedTourOption(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The three strings are written in this exact order and read back by position. The format
    // carries no field names, so reordering either side silently swaps values.
    dest.writeValue(tourOptionId);
    dest.writeValue(tourOptionKey);
    dest.writeValue(tourOptionItemId);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
