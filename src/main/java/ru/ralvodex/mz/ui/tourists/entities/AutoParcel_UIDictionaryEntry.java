/*
 * Value class holding two strings that can travel in a Parcel. The constructor rejects nulls, so
 * equals and hashCode can call methods on both fields without checks. writeToParcel and the Parcel
 * constructor must keep the same field order for an entry to survive the trip.
 */
package ru.ralvodex.mz.ui.tourists.entities;

import android.os.Parcel;

/**
 * Immutable id and name pair. Both are required.
 */
final class AutoParcel_UIDictionaryEntry extends UIDictionaryEntry {

  /**
   * Parcel reading uses CREATOR to rebuild entries; it delegates to the private Parcel
   * constructor, which applies the same null checks.
   */
  public static final Creator<AutoParcel_UIDictionaryEntry> CREATOR = new Creator<AutoParcel_UIDictionaryEntry>() {

    @Override
    public AutoParcel_UIDictionaryEntry createFromParcel(Parcel in) {
      return new AutoParcel_UIDictionaryEntry(in);
    }

    @Override
    public AutoParcel_UIDictionaryEntry[] newArray(int size) {
      return new AutoParcel_UIDictionaryEntry[size];
    }
  };

  private final String id;
  private final String name;

  AutoParcel_UIDictionaryEntry(
      String id,
      String name) {
    // A null argument throws NullPointerException, so an instance never holds a null field.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String toString() {
    return "UIDictionaryEntry{"
        + "id=" + id
        + ", name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any UIDictionaryEntry and reads the other side through its accessors, so two
    // implementations with equal id and name compare equal.
    if (o instanceof UIDictionaryEntry) {
      UIDictionaryEntry that = (UIDictionaryEntry) o;
      return (this.id.equals(that.id()))
           && (this.name.equals(that.name()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs that field's hash, id first
    // and name second. Int overflow simply wraps, and entries that are equal give equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= name.hashCode();
    return h;
  }

  /**
   * Handed to Parcel.readValue when each field is read back.
   */
  private static final ClassLoader CL = AutoParcel_UIDictionaryEntry.class.getClassLoader();

  private AutoParcel_UIDictionaryEntry(Parcel in) {
    // Read in the order writeToParcel writes: id, then name.
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue records the value's type with it, so readValue returns a String and the casts in
    // the Parcel constructor hold.
    dest.writeValue(id);
    dest.writeValue(name);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
