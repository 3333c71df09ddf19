/*
 * Abstract Parcelable value naming a chosen tour option by id, key and item id, all required
 * non-null by the implementation create returns.
 */
package ru.ralvodex.mz.ui.tourists.entities;

import android.os.Parcelable;

public abstract class SelectedTourOption implements Parcelable {

  public static SelectedTourOption create(String tourOptionId, String tourOptionKey, String tourOptionItemId) {
    return new AutoParcel_SelectedTourOption(tourOptionId, tourOptionKey, tourOptionItemId);
  }

  public abstract String tourOptionId();
  public abstract String tourOptionKey();
  public abstract String tourOptionItemId();
}
