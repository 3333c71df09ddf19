/*
 * Immutable record tying a TouristInfo to the tour options chosen for that tourist and their total
 * price, created through TouristFillingInfo.create and passed through an Android Parcel. The
 * tourist and the option list must be non-null. The float price has no range check, so zero,
 * negative or NaN values are stored as given. Fields are written and read back in one fixed order.
 */
package ru.ralvodex.mz.ui.tourists.entities;

import android.os.Parcel;

import java.util.List;

final class AutoParcel_TouristFillingInfo extends TouristFillingInfo {

  public static final Creator<AutoParcel_TouristFillingInfo> CREATOR = new Creator<AutoParcel_TouristFillingInfo>() {

    @Override
    public AutoParcel_TouristFillingInfo createFromParcel(Parcel in) {
      return new AutoParcel_TouristFillingInfo(in);
    }

    @Override
    public AutoParcel_TouristFillingInfo[] newArray(int size) {
      return new AutoParcel_TouristFillingInfo[size];
    }
  };

  private final TouristInfo touristInfo;
  private final List<SelectedTourOption> selectedTourOptions;
  private final float selectedOptionsPrice;

  AutoParcel_TouristFillingInfo(
      TouristInfo touristInfo,
      List<SelectedTourOption> selectedTourOptions,
      float selectedOptionsPrice) {
    if (touristInfo == null) {
      throw new NullPointerException("Null touristInfo");
    }
    this.touristInfo = touristInfo;
    if (selectedTourOptions == null) {
      throw new NullPointerException("Null selectedTourOptions");
    }
    this.selectedTourOptions = selectedTourOptions;
    this.selectedOptionsPrice = selectedOptionsPrice;
  }

  @Override
  public TouristInfo touristInfo() {
    return touristInfo;
  }

  @Override
  public List<SelectedTourOption> selectedTourOptions() {
    return selectedTourOptions;
  }

  @Override
  public float selectedOptionsPrice() {
    return selectedOptionsPrice;
  }

  @Override
  public String toString() {
    return "TouristFillingInfo{"
        + "touristInfo=" + touristInfo
        + ", selectedTourOptions=" + selectedTourOptions
        + ", selectedOptionsPrice=" + selectedOptionsPrice
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TouristFillingInfo) {
      TouristFillingInfo that = (TouristFillingInfo) o;
      // The price is compared by its bit pattern rather than with ==, so NaN equals NaN and 0.0f
      // differs from -0.0f, which keeps equals consistent with hashCode.
      return (this.touristInfo.equals(that.touristInfo()))
           && (this.selectedTourOptions.equals(that.selectedTourOptions()))
           && (java.lang.Float.floatToIntBits(this.selectedOptionsPrice) == java.lang.Float.floatToIntBits(that.selectedOptionsPrice()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= touristInfo.hashCode();
    h *= 1000003;
    h ^= selectedTourOptions.hashCode();
    h *= 1000003;
    // The same bit pattern feeds the hash, so two prices that equals treats as the same always
    // hash the same.
    h ^= java.lang.Float.floatToIntBits(selectedOptionsPrice);
    return h;
  }

  private static final ClassLoader CL = AutoParcel_TouristFillingInfo.class.getClassLoader();

  /**
   * writeToParcel boxes the price into a Float, so readValue returns a Float here, which is then
   * unboxed. The list cast does not check element types.
   */
  private AutoParcel_TouristFillingInfo(Parcel in) {
    this(
        (TouristInfo) in.readValue(CL),
        (List<SelectedTourOption>) in.readValue(CL),
        ((Float) in.readValue(CL)).floatValue()
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(touristInfo);
    dest.writeValue(selectedTourOptions);
    // writeValue autoboxes the price to a Float. It must stay last to match the read order.
    dest.writeValue(selectedOptionsPrice);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
