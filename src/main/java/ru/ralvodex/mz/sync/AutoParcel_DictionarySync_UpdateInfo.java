/*
 * Immutable result of a sync run, built by DictionarySync.UpdateInfo.create: the version reached
 * and whether it was newly saved, compared by value.
 */
package ru.ralvodex.mz.sync;

final class AutoParcel_DictionarySync_UpdateInfo extends DictionarySync.UpdateInfo {

  private final int version;
  private final boolean isNewVersion;

  AutoParcel_DictionarySync_UpdateInfo(
      int version,
      boolean isNewVersion) {
    this.version = version;
    this.isNewVersion = isNewVersion;
  }

  @Override
  public int version() {
    return version;
  }

  @Override
  public boolean isNewVersion() {
    return isNewVersion;
  }

  @Override
  public String toString() {
    return "UpdateInfo{"
        + "version=" + version + ", "
        + "isNewVersion=" + isNewVersion
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any UpdateInfo implementation through its accessors, not only this class.
    if (o instanceof DictionarySync.UpdateInfo) {
      DictionarySync.UpdateInfo that = (DictionarySync.UpdateInfo) o;
      return (this.version == that.version())
           && (this.isNewVersion == that.isNewVersion());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.version;
    h *= 1000003;
    // After the version is mixed in, the boolean maps to 1231 or 1237, the same constants
    // Boolean.hashCode uses.
    h ^= this.isNewVersion ? 1231 : 1237;
    return h;
  }

}
