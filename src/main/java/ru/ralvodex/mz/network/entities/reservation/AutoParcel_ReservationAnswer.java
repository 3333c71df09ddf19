/*
 * Concrete immutable ReservationAnswer that rejects a null reservation code and provides
 * value-based equality, hashing and a readable string over its two fields.
 */
package ru.ralvodex.mz.network.entities.reservation;

final class AutoParcel_ReservationAnswer extends ReservationAnswer {
  private final String reservationCode;
  private final boolean hasErrors;

  AutoParcel_ReservationAnswer(
      String reservationCode,
      boolean hasErrors) {
    // Rejecting null here lets equals and hashCode call methods on reservationCode without their
    // own null checks.
    if (reservationCode == null) {
      throw new NullPointerException("Null reservationCode");
    }
    this.reservationCode = reservationCode;
    this.hasErrors = hasErrors;
  }

  @Override
  public String reservationCode() {
    return reservationCode;
  }

  @Override
  public boolean hasErrors() {
    return hasErrors;
  }

  @Override
  public String toString() {
    return "ReservationAnswer{"
        + "reservationCode=" + reservationCode + ", "
        + "hasErrors=" + hasErrors
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ReservationAnswer, not just this class, and compares through the other object's
    // accessors.
    if (o instanceof ReservationAnswer) {
      ReservationAnswer that = (ReservationAnswer) o;
      return (this.reservationCode.equals(that.reservationCode()))
           && (this.hasErrors == that.hasErrors());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= reservationCode.hashCode();
    h *= 1000003;
    // Adds the standard Boolean hash, 1231 for true and 1237 for false, so for true h = ((1000003
    // ^ code hash) * 1000003) ^ 1231, with the multiply wrapping on int overflow.
    h ^= hasErrors ? 1231 : 1237;
    return h;
  }

}
