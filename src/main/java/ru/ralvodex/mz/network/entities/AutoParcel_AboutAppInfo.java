/*
 * Concrete immutable AboutAppInfo holding three required strings. The constructor rejects nulls,
 * so equals, hashCode and toString can dereference every field without checks.
 */
package ru.ralvodex.mz.network.entities;

final class AutoParcel_AboutAppInfo extends AboutAppInfo {

  private final String titleAbout;
  private final String descriptionAbout;
  private final String userAgreementUrl;

  /**
   * Checks each argument in declared order; the first null throws NullPointerException naming that
   * field, and no instance is created.
   */
  AutoParcel_AboutAppInfo(
      String titleAbout,
      String descriptionAbout,
      String userAgreementUrl) {
    if (titleAbout == null) {
      throw new NullPointerException("Null titleAbout");
    }
    this.titleAbout = titleAbout;
    if (descriptionAbout == null) {
      throw new NullPointerException("Null descriptionAbout");
    }
    this.descriptionAbout = descriptionAbout;
    if (userAgreementUrl == null) {
      throw new NullPointerException("Null userAgreementUrl");
    }
    this.userAgreementUrl = userAgreementUrl;
  }

  @Override
  public String titleAbout() {
    return titleAbout;
  }

  @Override
  public String descriptionAbout() {
    return descriptionAbout;
  }

  @Override
  public String userAgreementUrl() {
    return userAgreementUrl;
  }

  @Override
  public String toString() {
    return "AboutAppInfo{"
        + "titleAbout=" + titleAbout
        + ", descriptionAbout=" + descriptionAbout
        + ", userAgreementUrl=" + userAgreementUrl
        + "}";
  }

  /**
   * Matches any AboutAppInfo, not just this class, by reading the other side through its
   * accessors; an accessor returning null gives false because String.equals(null) is false.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AboutAppInfo) {
      AboutAppInfo that = (AboutAppInfo) o;
      return (this.titleAbout.equals(that.titleAbout()))
           && (this.descriptionAbout.equals(that.descriptionAbout()))
           && (this.userAgreementUrl.equals(that.userAgreementUrl()));
    }
    return false;
  }

  /**
   * Folds fields in a fixed order: h starts at 1, is multiplied by 1000003, XORed with
   * titleAbout's hash, and so on; int overflow wraps silently, and equal field values always give
   * equal results, keeping hashCode consistent with equals.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.titleAbout.hashCode();
    h *= 1000003;
    h ^= this.descriptionAbout.hashCode();
    h *= 1000003;
    h ^= this.userAgreementUrl.hashCode();
    return h;
  }

}
