/*
 * Holds a resort's string id and title as an immutable value with non-null fields and equality
 * over both.
 */
package ru.ralvodex.mz.network.entities;

final class AutoParcel_Resort extends Resort {
  private final String id;
  private final String title;

  AutoParcel_Resort(
      String id,
      String title) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
  }

  @Override
  public String id() {
    return id;
  }
  @Override
  public String title() {
    return title;
  }

  @Override
  public String toString() {
    return "Resort{"
        + "id=" + id
        + ", title=" + title
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Resort) {
      Resort that = (Resort) o;
      return (this.id.equals(that.id()))
          && (this.title.equals(that.title()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Worked example: for id "a", whose hash is 97, the first step gives 1000003 ^ 97 = 999970.
    // That result is then multiplied by 1000003, wrapping in int arithmetic, and XOR-ed with the
    // title's hash.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.title.hashCode();
    return h;
  }

}
