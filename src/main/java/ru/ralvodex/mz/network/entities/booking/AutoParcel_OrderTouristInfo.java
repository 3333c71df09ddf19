/*
 * Holds one tourist of an order: identity, sex, birth date, nationality and passport details. The
 * constructor rejects null for every reference field, while the sex flag is a primitive and always
 * present. equals and hashCode include all ten fields, so two records for the same touristId with
 * different passport data are not equal. The Dates are kept by reference and compared by
 * Date.equals.
 */
package ru.ralvodex.mz.network.entities.booking;

import java.util.Date;

final class AutoParcel_OrderTouristInfo extends OrderTouristInfo {
  private final String touristId;
  private final String name;
  private final String surname;
  private final boolean isMale;
  private final Date birthDay;
  private final String nationality;
  private final String passportSerie;
  private final String passportNumber;
  private final Date passportDue;
  private final Date passportDateIssued;

  /**
   * Checks run in parameter order and stop at the first null, whose name goes into the exception
   * message; isMale needs no check.
   */
  AutoParcel_OrderTouristInfo(
      String touristId,
      String name,
      String surname,
      boolean isMale,
      Date birthDay,
      String nationality,
      String passportSerie,
      String passportNumber,
      Date passportDue,
      Date passportDateIssued) {
    if (touristId == null) {
      throw new NullPointerException("Null touristId");
    }
    this.touristId = touristId;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (surname == null) {
      throw new NullPointerException("Null surname");
    }
    this.surname = surname;
    // A primitive boolean cannot be null, so it is assigned without a check.
    this.isMale = isMale;
    if (birthDay == null) {
      throw new NullPointerException("Null birthDay");
    }
    this.birthDay = birthDay;
    if (nationality == null) {
      throw new NullPointerException("Null nationality");
    }
    this.nationality = nationality;
    if (passportSerie == null) {
      throw new NullPointerException("Null passportSerie");
    }
    this.passportSerie = passportSerie;
    if (passportNumber == null) {
      throw new NullPointerException("Null passportNumber");
    }
    this.passportNumber = passportNumber;
    if (passportDue == null) {
      throw new NullPointerException("Null passportDue");
    }
    this.passportDue = passportDue;
    if (passportDateIssued == null) {
      throw new NullPointerException("Null passportDateIssued");
    }
    this.passportDateIssued = passportDateIssued;
  }

  @Override
  public String touristId() {
    return touristId;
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

  @Override
  public Date birthDay() {
    return birthDay;
  }

  @Override
  public String nationality() {
    return nationality;
  }

  @Override
  public String passportSerie() {
    return passportSerie;
  }

  @Override
  public String passportNumber() {
    return passportNumber;
  }

  @Override
  public Date passportDue() {
    return passportDue;
  }

  @Override
  public Date passportDateIssued() {
    return passportDateIssued;
  }

  @Override
  public String toString() {
    return "OrderTouristInfo{"
        + "touristId=" + touristId
        + ", name=" + name
        + ", surname=" + surname
        + ", isMale=" + isMale
        + ", birthDay=" + birthDay
        + ", nationality=" + nationality
        + ", passportSerie=" + passportSerie
        + ", passportNumber=" + passportNumber
        + ", passportDue=" + passportDue
        + ", passportDateIssued=" + passportDateIssued
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o != this) {
      if (o instanceof OrderTouristInfo) {
        OrderTouristInfo that = (OrderTouristInfo) o;
        // The boolean is compared with ==; every other field uses equals, and Dates match only
        // when their millisecond times are identical.
        return (this.touristId.equals(that.touristId()))
            && (this.name.equals(that.name()))
            && (this.surname.equals(that.surname()))
            && (this.isMale == that.isMale())
            && (this.birthDay.equals(that.birthDay()))
            && (this.nationality.equals(that.nationality()))
            && (this.passportSerie.equals(that.passportSerie()))
            && (this.passportNumber.equals(that.passportNumber()))
            && (this.passportDue.equals(that.passportDue()))
            && (this.passportDateIssued.equals(that.passportDateIssued()));
      }
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Folds the ten fields in declaration order with multiply by 1000003 then XOR, with int
    // overflow wrapping.
    int h = 1;
    h *= 1000003;
    h ^= this.touristId.hashCode();
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.surname.hashCode();
    h *= 1000003;
    // 1231 and 1237 match the values Boolean.hashCode uses for true and false, so the boolean adds
    // a fixed, distinct value to the hash.
    h ^= this.isMale ? 1231 : 1237;
    h *= 1000003;
    h ^= this.birthDay.hashCode();
    h *= 1000003;
    h ^= this.nationality.hashCode();
    h *= 1000003;
    h ^= this.passportSerie.hashCode();
    h *= 1000003;
    h ^= this.passportNumber.hashCode();
    h *= 1000003;
    h ^= this.passportDue.hashCode();
    h *= 1000003;
    h ^= this.passportDateIssued.hashCode();
    return h;
  }

}
