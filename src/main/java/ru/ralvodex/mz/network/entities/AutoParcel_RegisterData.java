/*
 * Holds a registration result as three required strings, a status, a user id and a token, in an
 * immutable value. Null arguments are checked in declaration order, so when several are null the
 * exception names the first of them.
 */
package ru.ralvodex.mz.network.entities;

final class AutoParcel_RegisterData extends RegisterData {
  private final String regStatus;
  private final String userId;
  private final String token;

  AutoParcel_RegisterData(
      String regStatus,
      String userId,
      String token) {
    if (regStatus == null) {
      throw new NullPointerException("Null regStatus");
    }
    this.regStatus = regStatus;
    if (userId == null) {
      throw new NullPointerException("Null userId");
    }
    this.userId = userId;
    if (token == null) {
      throw new NullPointerException("Null token");
    }
    this.token = token;
  }

  @Override
  public String regStatus() {
    return regStatus;
  }
  @Override
  public String userId() {
    return userId;
  }
  @Override
  public String token() {
    return token;
  }

  @Override
  public String toString() {
    return "RegisterData{"
        + "regStatus=" + regStatus
        + ", userId=" + userId
        + ", token=" + token
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any RegisterData is accepted and compared through its accessors, field by field in
    // declaration order, stopping at the first mismatch.
    if (o instanceof RegisterData) {
      RegisterData that = (RegisterData) o;
      return (this.regStatus.equals(that.regStatus()))
          && (this.userId.equals(that.userId()))
          && (this.token.equals(that.token()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.regStatus.hashCode();
    h *= 1000003;
    h ^= this.userId.hashCode();
    h *= 1000003;
    h ^= this.token.hashCode();
    return h;
  }

}
