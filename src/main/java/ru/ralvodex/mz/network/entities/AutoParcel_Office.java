/*
 * Holds one office record as an immutable value: an int id plus six required fields, which are
 * title, phone number, email, address, a Location and a description. The constructor rejects any
 * null reference field, so equals, hashCode and toString can dereference every field without
 * checks. Equality and hashing cover all seven fields, so two instances match only when each field
 * matches.
 */
package ru.ralvodex.mz.network.entities;

final class AutoParcel_Office extends Office {
  private final int id;
  private final String title;
  private final String phoneNumber;
  private final String email;
  private final String address;
  private final Location latLon;
  private final String description;

  AutoParcel_Office(
      int id,
      String title,
      String phoneNumber,
      String email,
      String address,
      Location latLon,
      String description) {
    this.id = id;
    // Each reference argument is checked before it is stored, so a null stops construction with a
    // NullPointerException that names the field; the int id needs no check.
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (phoneNumber == null) {
      throw new NullPointerException("Null phoneNumber");
    }
    this.phoneNumber = phoneNumber;
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
    if (address == null) {
      throw new NullPointerException("Null address");
    }
    this.address = address;
    if (latLon == null) {
      throw new NullPointerException("Null latLon");
    }
    this.latLon = latLon;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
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
  public String phoneNumber() {
    return phoneNumber;
  }
  @Override
  public String email() {
    return email;
  }
  @Override
  public String address() {
    return address;
  }
  @Override
  public Location latLon() {
    return latLon;
  }
  @Override
  public String description() {
    return description;
  }

  @Override
  public String toString() {
    return "Office{"
        + "id=" + id
        + ", title=" + title
        + ", phoneNumber=" + phoneNumber
        + ", email=" + email
        + ", address=" + address
        + ", latLon=" + latLon
        + ", description=" + description
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Office is accepted, not only this class, and its fields are read through the accessors,
    // so instances of different Office implementations are equal when they report the same values.
    if (o instanceof Office) {
      Office that = (Office) o;
      return (this.id == that.id())
          && (this.title.equals(that.title()))
          && (this.phoneNumber.equals(that.phoneNumber()))
          && (this.email.equals(that.email()))
          && (this.address.equals(that.address()))
          && (this.latLon.equals(that.latLon()))
          && (this.description.equals(that.description()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XOR-ing in the field's hash, in
    // the same order as equals; the int id is XOR-ed in directly. Reordering these steps changes
    // every hash.
    int h = 1;
    h *= 1000003;
    h ^= this.id;
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= this.phoneNumber.hashCode();
    h *= 1000003;
    h ^= this.email.hashCode();
    h *= 1000003;
    h ^= this.address.hashCode();
    h *= 1000003;
    h ^= this.latLon.hashCode();
    h *= 1000003;
    h ^= this.description.hashCode();
    return h;
  }

}
