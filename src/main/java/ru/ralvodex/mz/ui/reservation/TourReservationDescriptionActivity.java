/*
 * Screen showing the outcome of a chosen payment option. getIntent packs a parcelable params
 * object into the intent, and onCreate reads it back to fill the action bar title, the four text
 * views and the label of the more button. The more button opens params.moreUrl in a browser. The
 * save button leads to the reservations list.
 */
package ru.ralvodex.mz.ui.reservation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.base.BaseActivity;
import ru.ralvodex.mz.ui.reservation.entities.PaymentOptionDescriptionParams;
import ru.ralvodex.mz.ui.reservations.MyReservationsActivity;
import ru.ralvodex.mz.ui.util.UiUtils;
import ru.ralvodex.mz.util.Assertions;
import ru.ralvodex.mz.util.IntentUtils;

public class TourReservationDescriptionActivity extends BaseActivity {

  @Bind(R.id.booking_sum) TextView bookingSumView;
  @Bind(R.id.booking_number) TextView bookingNumber;
  @Bind(R.id.booking_description) TextView bookingDescription;
  @Bind(R.id.payment_description) TextView paymentDescription;
  @Bind(R.id.more_button) TextView moreButton;

  public static Intent getIntent(Context context, PaymentOptionDescriptionParams params) {
    Intent intent = new Intent(context, TourReservationDescriptionActivity.class);
    intent.putExtra(Consts.EXTRA_PAYMENT_OPTION_DESCRIPTION_PARAMS, params);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Checked before reading because every line below dereferences params without a null check.
    Assertions.assertIntentExtraPresent(getIntent(), Consts.EXTRA_PAYMENT_OPTION_DESCRIPTION_PARAMS);
    final PaymentOptionDescriptionParams params = getIntent().getParcelableExtra(Consts.EXTRA_PAYMENT_OPTION_DESCRIPTION_PARAMS);

    getSupportActionBar().setTitle(params.title());

    bookingSumView.setText(params.bookingSum());
    bookingNumber.setText(params.bookingNumber());
    bookingDescription.setText(params.bookingDescription());
    paymentDescription.setText(params.paymentOptionDescription());
    moreButton.setText(params.moreButtonText());
    // The listener captures the final params, so the url it opens is the one read when the screen
    // was created.
    moreButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        IntentUtils.openInBrowser(TourReservationDescriptionActivity.this, params.moreUrl());
      }
    });
    UiUtils.setStatusBarColor(this, R.color.accent_dark);
  }

  /**
   * The toolbar is transparent and laid over the content, which is why onCreate tints the status
   * bar itself.
   */
  @Override protected ConfigSpec getConfigSpec() {
    return ConfigSpec.builder()
        .contentLayoutResId(R.layout.activity_content_tour_reservation_payment_description)
        .useBackNavigation(true)
        .useCustomToolbarColor(android.R.color.transparent)
        .useOverlayToolbar(true)
        .build();
  }

  /**
   * The generated binder attaches this to the save button, not to moreButton, whose click is set
   * in onCreate.
   */
  @OnClick(R.id.save_button) void moreButtonClick() {
    startActivity(MyReservationsActivity.getIntent(this));
  }
}
