/*
 * Immutable value pairing a TouristInfo with a string id, with content-based equality and hashing
 * and Android Parcel support. ReservationTouristInfo.create calls the package-private constructor,
 * which rejects null for both fields. The Parcel constructor reads the fields back in the order
 * writeToParcel wrote them and passes them through that same null check.
 */
package ru.ralvodex.mz.ui.tourists.entities;

import android.os.Parcel;

final class AutoParcel_ReservationTouristInfo extends ReservationTouristInfo {

  /**
   * Android looks up this public static field to rebuild instances from a Parcel; newArray only
   * allocates a typed array of nulls.
   */
  public static final Creator<AutoParcel_ReservationTouristInfo> CREATOR = new Creator<AutoParcel_ReservationTouristInfo>() {

    @Override
    public AutoParcel_ReservationTouristInfo createFromParcel(Parcel in) {
      return new AutoParcel_ReservationTouristInfo(in);
    }

    @Override
    public AutoParcel_ReservationTouristInfo[] newArray(int size) {
      return new AutoParcel_ReservationTouristInfo[size];
    }
  };

  private final TouristInfo touristInfo;
  private final String id;

  AutoParcel_ReservationTouristInfo(
      TouristInfo touristInfo,
      String id) {
    if (touristInfo == null) {
      throw new NullPointerException("Null touristInfo");
    }
    this.touristInfo = touristInfo;
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
  }

  @Override
  public TouristInfo touristInfo() {
    return touristInfo;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String toString() {
    return "ReservationTouristInfo{"
        + "touristInfo=" + touristInfo
        + ", id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReservationTouristInfo) {
      ReservationTouristInfo that = (ReservationTouristInfo) o;
      return (this.touristInfo.equals(that.touristInfo()))
           && (this.id.equals(that.id()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash; int overflow
    // wraps, so the result stays deterministic.
    int h = 1;
    h *= 1000003;
    h ^= touristInfo.hashCode();
    h *= 1000003;
    h ^= id.hashCode();
    return h;
  }

  private static final ClassLoader CL = AutoParcel_ReservationTouristInfo.class.getClassLoader();

  private AutoParcel_ReservationTouristInfo(Parcel in) {
    this(
        (TouristInfo) in.readValue(CL),
        (String) in.readValue(CL)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order must match the reads in the Parcel constructor: touristInfo first, then id.
    // Swapping them would make the TouristInfo cast there fail.
    dest.writeValue(touristInfo);
    dest.writeValue(id);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
