/*
 * Shows the booking code passed in the start intent and, on the cancel button, sends a cancel
 * request for it with the typed reason. getStartIntent puts the code under
 * Consts.EXTRA_RESERVATION_CODE. onCreate asserts it is present and formats it into the label.
 * onCancelButtonClick reads it again from the same intent, so the label's text is never parsed
 * back.
 */
package ru.ralvodex.mz.ui.reservation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.reservation.ReservationCancelAnswer;
import ru.ralvodex.mz.ui.base.BaseActivity;
import ru.ralvodex.mz.util.Actions;
import ru.ralvodex.mz.util.Assertions;
import ru.ralvodex.mz.util.StringUtils;

import rx.Observable;

/**
 * Cancels a booking, with an optional reason. Finishes with RESULT_OK once the booking is
 * cancelled.
 */
public final class ReservationCancelActivity extends BaseActivity {

    @Bind(R.id.booking_number) TextView bookingNumberView;
    @Bind(R.id.reservation_cancel_reason) EditText reasonField;

    /**
     * Callers must start the screen with this intent; onCreate asserts the extra it sets.
     */
    public static Intent getStartIntent(Context context, String number) {
        Intent intent = new Intent(context, ReservationCancelActivity.class);
        intent.putExtra(Consts.EXTRA_RESERVATION_CODE, number);
        return intent;
    }

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .useBackNavigation(true)
                .title(R.string.title_reservation_cancel)
                .contentLayoutResId(R.layout.activity_content_reservation_cancel)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is checked before any view uses it.
        Assertions.assertIntentExtraPresent(getIntent(), Consts.EXTRA_RESERVATION_CODE);
        bookingNumberView.setText(getString(R.string.label_reservation_number,
                getIntent().getStringExtra(Consts.EXTRA_RESERVATION_CODE)));
    }

    @OnClick(R.id.reservation_cancel_button)
    void onCancelButtonClick() {
        // Read from the intent and not from the label, which holds the code inside the formatted
        // label text.
        String reservationCode = getIntent().getStringExtra(Consts.EXTRA_RESERVATION_CODE);
        String reason = reasonField.getText().toString();
        // An empty reason is not sent at all.
        Observable<ReservationCancelAnswer> cancelObservable = getApplicationComponent()
                .reservationService()
                .cancelOrder(reservationCode, StringUtils.isNullOrEmpty(reason) ? null : reason);
        // The server's message is shown either way; the screen closes only when the booking was
        // cancelled.
        bind(cancelObservable)
                .subscribe(answer -> {
                    Toast.makeText(this, answer.message(), Toast.LENGTH_LONG).show();
                    if (answer.isCanceled()) {
                        // RESULT_OK tells the calling screen the booking is gone; when isCanceled
                        // is false only the toast is shown and no result is set.
                        setResult(RESULT_OK);
                        finish();
                    }
                }, Actions.handleGenericError(this));
    }
}
