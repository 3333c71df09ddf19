/*
 * Immutable description of one tourist's personal and passport details, built through the
 * package-private constructor and passed through an Android Parcel. Five reference fields are
 * required and throw NullPointerException when null, while the four marked @Nullable may be
 * absent. equals and hashCode treat two nulls in the same optional field as equal, and a null adds
 * 0 to the hash. writeToParcel and the Parcel constructor must list all ten fields in the same
 * order.
 */
package ru.ralvodex.mz.ui.tourists.entities;

import android.os.Parcel;
import android.support.annotation.Nullable;

import java.util.Date;

final class AutoParcel_TouristInfo extends TouristInfo {

  public static final Creator<AutoParcel_TouristInfo> CREATOR = new Creator<AutoParcel_TouristInfo>() {

    @Override
    public AutoParcel_TouristInfo createFromParcel(Parcel in) {
      return new AutoParcel_TouristInfo(in);
    }

    @Override
    public AutoParcel_TouristInfo[] newArray(int size) {
      return new AutoParcel_TouristInfo[size];
    }
  };

  private final TouristInfo.AgeCategory ageCategory;
  private final String name;
  private final String surname;
  private final boolean isMale;
  private final Date birthDate;
  private final UIDictionaryEntry citizenship;
  private final String passportSeries;
  private final String passportNumber;
  private final Date passportDue;
  private final Date passportDateIssued;

  /**
   * Nulls are checked in parameter order, so the exception names the first missing required value.
   * The optional values are stored without checks.
   */
  AutoParcel_TouristInfo(
      TouristInfo.AgeCategory ageCategory,
      String name,
      String surname,
      boolean isMale,
      Date birthDate,
      UIDictionaryEntry citizenship,
      String passportSeries,
      String passportNumber,
      Date passportDue,
      Date passportDateIssued) {
    if (ageCategory == null) {
      throw new NullPointerException("Null ageCategory");
    }
    this.ageCategory = ageCategory;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (surname == null) {
      throw new NullPointerException("Null surname");
    }
    this.surname = surname;
    this.isMale = isMale;
    this.birthDate = birthDate;
    this.citizenship = citizenship;
    if (passportSeries == null) {
      throw new NullPointerException("Null passportSeries");
    }
    this.passportSeries = passportSeries;
    if (passportNumber == null) {
      throw new NullPointerException("Null passportNumber");
    }
    this.passportNumber = passportNumber;
    this.passportDue = passportDue;
    this.passportDateIssued = passportDateIssued;
  }

  @Override
  public TouristInfo.AgeCategory ageCategory() {
    return ageCategory;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String surname() {
    return surname;
  }

  @Override
  public boolean isMale() {
    return isMale;
  }

  @Nullable @Override
  public Date birthDate() {
    return birthDate;
  }

  @Nullable @Override
  public UIDictionaryEntry citizenship() {
    return citizenship;
  }

  @Override
  public String passportSeries() {
    return passportSeries;
  }

  @Override
  public String passportNumber() {
    return passportNumber;
  }

  @Nullable @Override
  public Date passportDue() {
    return passportDue;
  }

  @Nullable @Override
  public Date passportDateIssued() {
    return passportDateIssued;
  }

  @Override
  public String toString() {
    return "TouristInfo{"
        + "ageCategory=" + ageCategory
        + ", name=" + name
        + ", surname=" + surname
        + ", isMale=" + isMale
        + ", birthDate=" + birthDate
        + ", citizenship=" + citizenship
        + ", passportSeries=" + passportSeries
        + ", passportNumber=" + passportNumber
        + ", passportDue=" + passportDue
        + ", passportDateIssued=" + passportDateIssued
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TouristInfo) {
      TouristInfo that = (TouristInfo) o;
      // Required fields are compared directly because they cannot be null. Each optional field
      // uses the null-safe form: two tourists with no birth date are equal on that field, while
      // null against a set date is not.
      return (this.ageCategory.equals(that.ageCategory()))
           && (this.name.equals(that.name()))
           && (this.surname.equals(that.surname()))
           && (this.isMale == that.isMale())
           && ((this.birthDate == null) ? (that.birthDate() == null) : this.birthDate.equals(that.birthDate()))
           && ((this.citizenship == null) ? (that.citizenship() == null) : this.citizenship.equals(that.citizenship()))
           && (this.passportSeries.equals(that.passportSeries()))
           && (this.passportNumber.equals(that.passportNumber()))
           && ((this.passportDue == null) ? (that.passportDue() == null) : this.passportDue.equals(that.passportDue()))
           && ((this.passportDateIssued == null) ? (that.passportDateIssued() == null) : this.passportDateIssued.equals(that.passportDateIssued()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= ageCategory.hashCode();
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= surname.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the same values Boolean.hashCode returns for true and false.
    h ^= isMale ? 1231 : 1237;
    h *= 1000003;
    // A null optional field adds 0 before the next multiply, matching equals, which treats two
    // nulls as equal.
    h ^= (birthDate == null) ? 0 : birthDate.hashCode();
    h *= 1000003;
    h ^= (citizenship == null) ? 0 : citizenship.hashCode();
    h *= 1000003;
    h ^= passportSeries.hashCode();
    h *= 1000003;
    h ^= passportNumber.hashCode();
    h *= 1000003;
    h ^= (passportDue == null) ? 0 : passportDue.hashCode();
    h *= 1000003;
    h ^= (passportDateIssued == null) ? 0 : passportDateIssued.hashCode();
    return h;
  }

  /**
   * Class loader handed to readValue so that field values of this app's own classes can be
   * resolved when read back.
   */
  private static final ClassLoader CL = AutoParcel_TouristInfo.class.getClassLoader();

  private AutoParcel_TouristInfo(Parcel in) {
    // Each readValue takes the next value written by writeToParcel. isMale comes back as a Boolean
    // and is unboxed, and the required strings go through the same null checks as direct
    // construction.
    this(
        (TouristInfo.AgeCategory) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        ((Boolean) in.readValue(CL)).booleanValue(),
        (Date) in.readValue(CL),
        (UIDictionaryEntry) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Date) in.readValue(CL),
        (Date) in.readValue(CL)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order here is the wire format. It must mirror the reads in the Parcel constructor value
    // for value, or the casts there will fail or fields will swap.
    dest.writeValue(ageCategory);
    dest.writeValue(name);
    dest.writeValue(surname);
    // writeValue autoboxes this to a Boolean, which is why the reading side casts to Boolean.
    dest.writeValue(isMale);
    dest.writeValue(birthDate);
    dest.writeValue(citizenship);
    dest.writeValue(passportSeries);
    dest.writeValue(passportNumber);
    dest.writeValue(passportDue);
    dest.writeValue(passportDateIssued);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
