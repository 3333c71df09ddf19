/*
 * Immutable pair of the server's latest dictionary version and the version the app holds, compared
 * by value; VersionInfo.create builds it and isUpToDate reads it.
 */
package ru.ralvodex.mz.sync;

final class AutoParcel_DictionarySync_VersionInfo extends DictionarySync.VersionInfo {

  private final int serverVersion;
  private final int appVersion;

  AutoParcel_DictionarySync_VersionInfo(
      int serverVersion,
      int appVersion) {
    this.serverVersion = serverVersion;
    this.appVersion = appVersion;
  }

  @Override
  public int serverVersion() {
    return serverVersion;
  }

  @Override
  public int appVersion() {
    return appVersion;
  }

  @Override
  public String toString() {
    return "VersionInfo{"
        + "serverVersion=" + serverVersion + ", "
        + "appVersion=" + appVersion
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DictionarySync.VersionInfo) {
      DictionarySync.VersionInfo that = (DictionarySync.VersionInfo) o;
      return (this.serverVersion == that.serverVersion())
           && (this.appVersion == that.appVersion());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are mixed in order, so (serverVersion 5, appVersion 3) and (3, 5) usually give
    // different hashes; overflow in the multiply wraps.
    int h = 1;
    h *= 1000003;
    h ^= this.serverVersion;
    h *= 1000003;
    h ^= this.appVersion;
    return h;
  }

}
