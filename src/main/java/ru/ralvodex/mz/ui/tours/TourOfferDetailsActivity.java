/*
 * Screen for a single tour offer. It hosts TourOfferDetailsFragment under a transparent overlay
 * toolbar and is started through an intent that carries the offer key.
 */
package ru.ralvodex.mz.ui.tours;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.BasketKey;
import ru.ralvodex.mz.ui.base.BaseActivity;

public final class TourOfferDetailsActivity extends BaseActivity {

  @Override
  protected ConfigSpec getConfigSpec() {
    return ConfigSpec.builder()
        .mainFragmentClass(TourOfferDetailsFragment.class)
        .useBackNavigation(true)
        .useOverlayToolbar(true)
        .useCustomToolbarColor(R.color.transparent_toolbar)
        .title(R.string.label_tour)
        .build();
  }

  /**
   * A null key is allowed and is stored as the extra as is.
   */
  public static Intent createStartIntent(Context context, @Nullable BasketKey tourKey) {
    Intent intent = new Intent(context, TourOfferDetailsActivity.class);
    intent.putExtra(Consts.EXTRA_TOUR_OFFER_ID, tourKey);
    return intent;
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent runs before the new fragment is made, so that getIntent returns the new key rather
    // than the old one.
    setIntent(intent);
    switchFragment(new TourOfferDetailsFragment());
  }

}
