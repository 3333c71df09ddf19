/*
 * Value holder for a user record: six strings covering auth status, id, first and last name, type
 * and token. The constructor rejects null for each of them and the accessors return them
 * unchanged. equals, hashCode and toString all cover the six fields in declaration order.
 */
package ru.ralvodex.mz.network.entities;

final class AutoParcel_User extends User {
  private final String authStatus;
  private final String userId;
  private final String userFirstName;
  private final String userLastName;
  private final String userType;
  private final String token;

  AutoParcel_User(
      String authStatus,
      String userId,
      String userFirstName,
      String userLastName,
      String userType,
      String token) {
    // Every field is required, so an absent value such as a missing last name must arrive as some
    // non-null string. Otherwise construction throws NullPointerException with the field's name,
    // such as "Null userLastName".
    if (authStatus == null) {
      throw new NullPointerException("Null authStatus");
    }
    this.authStatus = authStatus;
    if (userId == null) {
      throw new NullPointerException("Null userId");
    }
    this.userId = userId;
    if (userFirstName == null) {
      throw new NullPointerException("Null userFirstName");
    }
    this.userFirstName = userFirstName;
    if (userLastName == null) {
      throw new NullPointerException("Null userLastName");
    }
    this.userLastName = userLastName;
    if (userType == null) {
      throw new NullPointerException("Null userType");
    }
    this.userType = userType;
    if (token == null) {
      throw new NullPointerException("Null token");
    }
    this.token = token;
  }

  @Override
  public String authStatus() {
    return authStatus;
  }

  @Override
  public String userId() {
    return userId;
  }

  @Override
  public String userFirstName() {
    return userFirstName;
  }

  @Override
  public String userLastName() {
    return userLastName;
  }

  @Override
  public String userType() {
    return userType;
  }

  @Override
  public String token() {
    return token;
  }

  @Override
  public String toString() {
    // Every field is printed verbatim, token included, as User{authStatus=..., ..., token=...}.
    return "User{"
        + "authStatus=" + authStatus
        + ", " + "userId=" + userId
        + ", " + "userFirstName=" + userFirstName
        + ", " + "userLastName=" + userLastName
        + ", " + "userType=" + userType
        + ", " + "token=" + token
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Two users are equal only when all six strings match exactly, token included. The same userId
    // with a different token gives false.
    if (o instanceof User) {
      User that = (User) o;
      return (this.authStatus.equals(that.authStatus()))
          && (this.userId.equals(that.userId()))
          && (this.userFirstName.equals(that.userFirstName()))
          && (this.userLastName.equals(that.userLastName()))
          && (this.userType.equals(that.userType()))
          && (this.token.equals(that.token()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Runs six multiply-by-1000003-then-XOR rounds. Since token is mixed in, a changed token
    // changes the hash as well.
    int h = 1;
    h *= 1000003;
    h ^= this.authStatus.hashCode();
    h *= 1000003;
    h ^= this.userId.hashCode();
    h *= 1000003;
    h ^= this.userFirstName.hashCode();
    h *= 1000003;
    h ^= this.userLastName.hashCode();
    h *= 1000003;
    h ^= this.userType.hashCode();
    h *= 1000003;
    h ^= this.token.hashCode();
    return h;
  }
}
