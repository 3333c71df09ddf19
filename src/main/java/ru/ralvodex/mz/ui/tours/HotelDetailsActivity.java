/*
 * Hosts the hotel details screen with back navigation and a title, showing HotelDetailsFragment as
 * its main content; createStartIntent builds the intent that carries the hotel id the fragment
 * reads.
 */
package ru.ralvodex.mz.ui.tours;

import android.content.Context;
import android.content.Intent;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.base.BaseActivity;

public final class HotelDetailsActivity extends BaseActivity {

  @Override
  protected ConfigSpec getConfigSpec() {
    return ConfigSpec.builder()
      .useBackNavigation(true)
      .mainFragmentClass(HotelDetailsFragment.class)
      .title(R.string.hotel_activity_title)
      .build();
  }

  public static Intent createStartIntent(Context context, String hotelId) {
    Intent intent = new Intent(context, HotelDetailsActivity.class);
    // The key is the fragment's constant, so the fragment reads the extra under the same name.
    intent.putExtra(HotelDetailsFragment.EXTRA_HOTEL_ID, hotelId);
    return intent;
  }

}
