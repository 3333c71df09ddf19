/*
 * Holds one immutable set of user contact details behind the UserInfo type. The constructor
 * rejects a null for any of its five values, and the accessors return the stored values. equals,
 * hashCode and toString all cover the same five values, so two instances that hold equal values
 * compare equal and hash alike.
 */
package ru.ralvodex.mz.ui.login.entities;

import ru.ralvodex.mz.ui.tourists.entities.UIDictionaryEntry;

final class AutoParcel_UserInfo extends UserInfo {

  private final String name;
  private final String surname;
  private final String phone;
  private final String email;
  private final UIDictionaryEntry country;

  AutoParcel_UserInfo(
      String name,
      String surname,
      String phone,
      String email,
      UIDictionaryEntry country) {
    // Each value is checked before it is stored, and the exception message names the missing
    // value. If any argument is null, no instance is returned.
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (surname == null) {
      throw new NullPointerException("Null surname");
    }
    this.surname = surname;
    if (phone == null) {
      throw new NullPointerException("Null phone");
    }
    this.phone = phone;
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
    if (country == null) {
      throw new NullPointerException("Null country");
    }
    this.country = country;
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
  public String phone() {
    return phone;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public UIDictionaryEntry country() {
    return country;
  }

  @Override
  public String toString() {
    return "UserInfo{"
        + "name=" + name + ", "
        + "surname=" + surname + ", "
        + "phone=" + phone + ", "
        + "email=" + email + ", "
        + "country=" + country
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any UserInfo, not only this class, and reads the other side through its accessors.
    // An instance of another subclass with equal values therefore counts as equal.
    if (o instanceof UserInfo) {
      UserInfo that = (UserInfo) o;
      return (this.name.equals(that.name()))
           && (this.surname.equals(that.surname()))
           && (this.phone.equals(that.phone()))
           && (this.email.equals(that.email()))
           && (this.country.equals(that.country()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The fields are mixed in declaration order: multiply by 1000003, then XOR in the field's
    // hash, with int overflow wrapping silently. For example, after the first field h is 1000003 ^
    // name.hashCode().
    int h = 1;
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.surname.hashCode();
    h *= 1000003;
    h ^= this.phone.hashCode();
    h *= 1000003;
    h ^= this.email.hashCode();
    h *= 1000003;
    h ^= this.country.hashCode();
    return h;
  }

}
