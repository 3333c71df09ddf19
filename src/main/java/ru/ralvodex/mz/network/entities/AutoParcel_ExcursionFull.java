/*
 * Immutable detailed excursion record: short and full descriptions, gallery strings, main image,
 * departure cities, day strings, duration, id and title. Every reference field is required, so
 * equals and hashCode walk all nine fields without null checks. Equality reaches into the nested
 * DepartureCity and Duration values through their own equals and hashCode. There is no Parcel
 * support.
 */
package ru.ralvodex.mz.network.entities;

import java.util.List;

final class AutoParcel_ExcursionFull extends ExcursionFull {

  private final String shortDescription;
  private final String fullDescription;
  private final List<String> gallery;
  private final String image;
  private final List<DepartureCity> departFrom;
  private final List<String> days;
  private final Duration duration;
  private final int id;
  private final String title;

  /**
   * Nine arguments are checked in declared order; id is primitive and unchecked, and the first
   * null reference throws NullPointerException naming that field.
   */
  AutoParcel_ExcursionFull(
      String shortDescription,
      String fullDescription,
      List<String> gallery,
      String image,
      List<DepartureCity> departFrom,
      List<String> days,
      Duration duration,
      int id,
      String title) {
    if (shortDescription == null) {
      throw new NullPointerException("Null shortDescription");
    }
    this.shortDescription = shortDescription;
    if (fullDescription == null) {
      throw new NullPointerException("Null fullDescription");
    }
    this.fullDescription = fullDescription;
    // Empty lists pass; only a null gallery, departFrom or days list is rejected, and each list is
    // stored by reference.
    if (gallery == null) {
      throw new NullPointerException("Null gallery");
    }
    this.gallery = gallery;
    if (image == null) {
      throw new NullPointerException("Null image");
    }
    this.image = image;
    if (departFrom == null) {
      throw new NullPointerException("Null departFrom");
    }
    this.departFrom = departFrom;
    if (days == null) {
      throw new NullPointerException("Null days");
    }
    this.days = days;
    if (duration == null) {
      throw new NullPointerException("Null duration");
    }
    this.duration = duration;
    this.id = id;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
  }

  @Override
  public String shortDescription() {
    return shortDescription;
  }

  @Override
  public String fullDescription() {
    return fullDescription;
  }

  @Override
  public List<String> gallery() {
    return gallery;
  }

  @Override
  public String image() {
    return image;
  }

  @Override
  public List<DepartureCity> departFrom() {
    return departFrom;
  }

  @Override
  public List<String> days() {
    return days;
  }

  @Override
  public Duration duration() {
    return duration;
  }

  @Override
  public int id() {
    return id;
  }

  @Override
  public String title() {
    return title;
  }

  /**
   * Lists and nested values print through their own toString, so the output grows with the sizes
   * of gallery, departFrom and days.
   */
  @Override
  public String toString() {
    return "ExcursionFull{"
        + "shortDescription=" + shortDescription
        + ", fullDescription=" + fullDescription
        + ", gallery=" + gallery
        + ", image=" + image
        + ", departFrom=" + departFrom
        + ", days=" + days
        + ", duration=" + duration
        + ", id=" + id
        + ", title=" + title
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ExcursionFull) {
      ExcursionFull that = (ExcursionFull) o;
      // Comparison runs in field order and stops at the first mismatch; lists must hold equal
      // elements in the same order.
      return (this.shortDescription.equals(that.shortDescription()))
           && (this.fullDescription.equals(that.fullDescription()))
           && (this.gallery.equals(that.gallery()))
           && (this.image.equals(that.image()))
           && (this.departFrom.equals(that.departFrom()))
           && (this.days.equals(that.days()))
           && (this.duration.equals(that.duration()))
           && (this.id == that.id())
           && (this.title.equals(that.title()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same fold as the other value types: start at 1, then multiply by 1000003 before XORing in
    // each of the nine field hashes in declared order, with id used directly; overflow wraps, and
    // equal objects always hash alike.
    int h = 1;
    h *= 1000003;
    h ^= this.shortDescription.hashCode();
    h *= 1000003;
    h ^= this.fullDescription.hashCode();
    h *= 1000003;
    h ^= this.gallery.hashCode();
    h *= 1000003;
    h ^= this.image.hashCode();
    h *= 1000003;
    h ^= this.departFrom.hashCode();
    h *= 1000003;
    h ^= this.days.hashCode();
    h *= 1000003;
    h ^= this.duration.hashCode();
    h *= 1000003;
    h ^= this.id;
    h *= 1000003;
    h ^= this.title.hashCode();
    return h;
  }

}
