/*
 * Concrete immutable ReservationCancelAnswer that rejects a null message and provides value-based
 * equality, hashing and a readable string over the message and cancelled flag.
 */
package ru.ralvodex.mz.network.entities.reservation;

final class AutoParcel_ReservationCancelAnswer extends ReservationCancelAnswer {
  private final String message;
  private final boolean isCanceled;

  AutoParcel_ReservationCancelAnswer(
      String message,
      boolean isCanceled) {
    // Rejecting null here means equals and hashCode can call message.equals and message.hashCode
    // without guarding.
    if (message == null) {
      throw new NullPointerException("Null message");
    }
    this.message = message;
    this.isCanceled = isCanceled;
  }

  @Override
  public String message() {
    return message;
  }

  @Override
  public boolean isCanceled() {
    return isCanceled;
  }

  @Override
  public String toString() {
    return "ReservationCancelAnswer{"
        + "message=" + message + ", "
        + "isCanceled=" + isCanceled
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any ReservationCancelAnswer implementation, reading its values through the
    // accessors.
    if (o instanceof ReservationCancelAnswer) {
      ReservationCancelAnswer that = (ReservationCancelAnswer) o;
      return (this.message.equals(that.message()))
           && (this.isCanceled == that.isCanceled());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= message.hashCode();
    h *= 1000003;
    // Multiplying by 1000003 before each XOR makes field order matter; the flag adds 1231 when
    // true and 1237 when false.
    h ^= isCanceled ? 1231 : 1237;
    return h;
  }

}
