/*
 * Host screen for one reservation's details. getStartIntent stores the reservation code under
 * EXTRA_RESERVATION_CODE. The config spec hands the content to TourReservationDetailsFragment and
 * shows a clear icon as the up indicator.
 */
package ru.ralvodex.mz.ui.reservation;

import android.content.Context;
import android.content.Intent;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.base.BaseActivity;
import ru.ralvodex.mz.ui.reservations.MyReservationsActivity;

public final class TourReservationDetailsActivity extends BaseActivity {

  public static Intent getStartIntent(Context context, String reservationCode) {
    Intent intent = new Intent(context, TourReservationDetailsActivity.class);
    intent.putExtra(Consts.EXTRA_RESERVATION_CODE, reservationCode);
    return intent;
  }

  @Override
  protected ConfigSpec getConfigSpec() {
    return ConfigSpec.builder()
        .useBackNavigation(true)
        .title(R.string.title_tour_reservation_details)
        .mainFragmentClass(TourReservationDetailsFragment.class)
        .useBackNavigation(true)
        .useCustomUpIndicatorDrawable(R.drawable.ic_clear_24dp)
        .build();
  }

  // Going back opens the reservations list as a fresh task.
  @Override
  protected void handleBackNavigation() {
    Intent intent = MyReservationsActivity.getIntent(this);
    // CLEAR_TASK together with NEW_TASK drops every activity in the current task, so the list
    // becomes its root and no screen stays beneath it.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    finish();
  }
}
