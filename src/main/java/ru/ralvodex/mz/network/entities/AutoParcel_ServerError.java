/*
 * Holds an int error code and an optional error message; err may be null and is stored without a
 * check, unlike the required fields of the other values here.
 */
package ru.ralvodex.mz.network.entities;

import android.support.annotation.Nullable;

final class AutoParcel_ServerError extends ServerError {
  private final int code;
  private final String err;

  AutoParcel_ServerError(
      int code,
      @Nullable String err) {
    this.code = code;
    this.err = err;
  }

  @Override
  public int code() {
    return code;
  }
  @Override
  @Nullable
  public String err() {
    return err;
  }

  @Override
  public String toString() {
    return "ServerError{"
        + "code=" + code
        + ", err=" + err
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ServerError) {
      ServerError that = (ServerError) o;
      // A null err equals only another null err, and hashCode uses 0 for it, so two errors with
      // the same code and no message compare equal.
      return (this.code == that.code())
          && ((this.err == null) ? (that.err() == null) : this.err.equals(that.err()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.code;
    h *= 1000003;
    h ^= (err == null) ? 0 : this.err.hashCode();
    return h;
  }

}
