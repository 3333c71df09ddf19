/*
 * Immutable tour option of an order holding an id, a name and a code as strings. It can be written
 * to and rebuilt from an Android Parcel: the three fields are written in declaration order and
 * read back in that order through the constructor, which rejects null. equals and hashCode use all
 * three fields.
 */
package ru.ralvodex.mz.network.entities.booking;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_OrderInfo_TourOption extends OrderInfo.TourOption {
  private final String optionId;
  private final String optionName;
  private final String optionCode;

  /**
   * Each argument is checked before it is stored; the first null throws NullPointerException with
   * that parameter's name.
   */
  AutoParcel_OrderInfo_TourOption(
      String optionId,
      String optionName,
      String optionCode) {
    if (optionId == null) {
      throw new NullPointerException("Null optionId");
    }
    this.optionId = optionId;
    if (optionName == null) {
      throw new NullPointerException("Null optionName");
    }
    this.optionName = optionName;
    if (optionCode == null) {
      throw new NullPointerException("Null optionCode");
    }
    this.optionCode = optionCode;
  }

  @Override
  public String optionId() {
    return optionId;
  }

  @Override
  public String optionName() {
    return optionName;
  }

  @Override
  public String optionCode() {
    return optionCode;
  }

  @Override
  public String toString() {
    return "TourOption{"
        + "optionId=" + optionId
        + ", optionName=" + optionName
        + ", optionCode=" + optionCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o != this) {
      if (o instanceof OrderInfo.TourOption) {
        OrderInfo.TourOption that = (OrderInfo.TourOption) o;
        // Any OrderInfo.TourOption with the same id, name and code is equal, whatever its concrete
        // class.
        return (this.optionId.equals(that.optionId()))
            && (this.optionName.equals(that.optionName()))
            && (this.optionCode.equals(that.optionCode()));
      }
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Worked start: h = 1 becomes 1000003 after the first multiply, then optionId's hash is XORed
    // in, and so on for optionName and optionCode.
    int h = 1;
    h *= 1000003;
    h ^= this.optionId.hashCode();
    h *= 1000003;
    h ^= this.optionName.hashCode();
    h *= 1000003;
    h ^= this.optionCode.hashCode();
    return h;
  }

  /**
   * Android uses this CREATOR to rebuild options; newArray only allocates a null-filled array of
   * the given size.
   */
  public static final Parcelable.Creator<AutoParcel_OrderInfo_TourOption> CREATOR = new Parcelable.Creator<AutoParcel_OrderInfo_TourOption>() {
    @Override
    public AutoParcel_OrderInfo_TourOption createFromParcel(Parcel in) {
      return new AutoParcel_OrderInfo_TourOption(in);
    }

    @Override
    public AutoParcel_OrderInfo_TourOption[] newArray(int size) {
      return new AutoParcel_OrderInfo_TourOption[size];
    }

  };

  /**
   * Reads optionId, optionName, optionCode in the order writeToParcel writes them; a mismatch
   * would swap strings silently.
   */
  private AutoParcel_OrderInfo_TourOption(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // readValue on the other side depends on this exact write order.
    dest.writeValue(optionId);
    dest.writeValue(optionName);
    dest.writeValue(optionCode);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Used by readValue in the Parcel constructor; by the time that runs, the class is fully
   * initialized.
   */
  private static final ClassLoader CL = AutoParcel_OrderInfo_TourOption.class.getClassLoader();
}
