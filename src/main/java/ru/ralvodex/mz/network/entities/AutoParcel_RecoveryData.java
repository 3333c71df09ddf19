/*
 * Holds one required result message as an immutable value; the constructor rejects null, and
 * equality, hashing and toString all rest on that one string.
 */
package ru.ralvodex.mz.network.entities;

final class AutoParcel_RecoveryData extends RecoveryData {
  private final String resultMessage;

  AutoParcel_RecoveryData(
      String resultMessage) {
    if (resultMessage == null) {
      throw new NullPointerException("Null resultMessage");
    }
    this.resultMessage = resultMessage;
  }

  @Override
  public String resultMessage() {
    return resultMessage;
  }

  @Override
  public String toString() {
    return "RecoveryData{"
        + "resultMessage=" + resultMessage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RecoveryData) {
      RecoveryData that = (RecoveryData) o;
      return (this.resultMessage.equals(that.resultMessage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // With a single field the result is 1000003 XOR-ed with the message's hash, so it differs from
    // the String's own hash code.
    h ^= this.resultMessage.hashCode();
    return h;
  }

}
