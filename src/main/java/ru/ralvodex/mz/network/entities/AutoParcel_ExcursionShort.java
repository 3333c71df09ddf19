/*
 * Parcelable summary of an excursion: image, departure cities, day strings, duration, id and
 * title. writeToParcel sends the six fields through writeValue in order. CREATOR rebuilds an
 * instance through the private Parcel constructor, which reads them back in that same order and
 * then runs the null-checking constructor.
 */
package ru.ralvodex.mz.network.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoParcel_ExcursionShort extends ExcursionShort {

  /**
   * Passed to every readValue so that nested parcelable values in the lists and the Duration can
   * be resolved with this class's loader.
   */
  private static final ClassLoader CL = AutoParcel_ExcursionShort.class.getClassLoader ();

  private final String image;
  private final List<DepartureCity> departFrom;
  private final List<String> days;
  private final Duration duration;
  private final int id;
  private final String title;

  /**
   * All five reference fields are required and id is primitive; the null checks run in declared
   * order.
   */
  AutoParcel_ExcursionShort(
      String image,
      List<DepartureCity> departFrom,
      List<String> days,
      Duration duration,
      int id,
      String title) {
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

  @Override
  public String toString() {
    return "ExcursionShort{"
        + "image=" + image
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
    if (o instanceof ExcursionShort) {
      ExcursionShort that = (ExcursionShort) o;
      // Lists match only with equal elements in the same order; departFrom compares DepartureCity
      // values by id and title.
      return (this.image.equals(that.image()))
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
    int h = 1;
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

  @SuppressWarnings("unused")
  private AutoParcel_ExcursionShort (final Parcel in) {
    this (
      (String) in.readValue (CL),
      (List) in.readValue (CL),
      (List) in.readValue (CL),
      (Duration) in.readValue (CL),
      (int) ((Integer) in.readValue (CL)),
      (String) in.readValue (CL)
    );
  }

  @Override
  public void writeToParcel (final Parcel dest, final int flags) {
    dest.writeValue (this.image);
    dest.writeValue (this.departFrom);
    dest.writeValue (this.days);
    // The Duration goes through writeValue, which needs it to be Parcelable; the Duration subclass
    // supplies its own writeToParcel and CREATOR for this.
    dest.writeValue (this.duration);
    // id is boxed to Integer here, which is why the reader casts to Integer before unboxing.
    dest.writeValue (this.id);
    dest.writeValue (this.title);
  }

  @SuppressWarnings ("unused")
  public static final Parcelable.Creator<AutoParcel_ExcursionShort> CREATOR = new Parcelable.Creator<AutoParcel_ExcursionShort>() {
    @Override
    public AutoParcel_ExcursionShort createFromParcel (final Parcel in) {
      return new AutoParcel_ExcursionShort (in);
    }

    @Override
    public AutoParcel_ExcursionShort[] newArray (final int size) {
      return new AutoParcel_ExcursionShort[size];
    }
  };

  @Override
  public int describeContents () {
    return 0;
  }
}
