/*
 * Shows a booking's number and sum and offers three ways to pay. getStartIntent puts the code and
 * the sum into the intent, and onCreate asserts both before filling the labels. Each option click
 * passes its own title, description and button text resources and its link to openPaymentOption.
 * That method adds the sum and the shown booking number, builds PaymentOptionDescriptionParams and
 * opens TourReservationDescriptionActivity with them.
 */
package ru.ralvodex.mz.ui.reservation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.base.BaseActivity;
import ru.ralvodex.mz.ui.reservation.entities.PaymentOptionDescriptionParams;
import ru.ralvodex.mz.util.Assertions;

/**
 * The ways to pay for a booking; each opens its description in
 * {@link TourReservationDescriptionActivity}.
 */
public final class TourReservationPaymentOptionsActivity extends BaseActivity {

    /**
     * Links opened from the description screen's "more" button, one constant per option.
     */
    private static final String URL_PAYMENT_CARD = "http://booking.example/Order";
    private static final String URL_PAYMENT_OFFICE = "http://booking.example/Contacts";
    private static final String URL_PAYMENT_BANK = "http://booking.example/Order";

    @Bind(R.id.booking_number) TextView bookingNumberView;
    @Bind(R.id.booking_sum) TextView bookingSumView;

    /**
     * The sum is shown as given, already formatted with its currency.
     */
    public static Intent getStartIntent(Context context, String code, String sum) {
        // Both extras are required; onCreate asserts each of them.
        Intent intent = new Intent(context, TourReservationPaymentOptionsActivity.class);
        intent.putExtra(Consts.EXTRA_RESERVATION_CODE, code);
        intent.putExtra(Consts.EXTRA_PRICE, sum);
        return intent;
    }

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .useBackNavigation(true)
                .title(R.string.title_payment_options)
                .contentLayoutResId(R.layout.activity_content_tour_reservation_payment_options)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Assertions.assertIntentExtrasPresent(getIntent(), Consts.EXTRA_RESERVATION_CODE, Consts.EXTRA_PRICE);
        bookingNumberView.setText(getString(R.string.label_reservation_number,
                getIntent().getStringExtra(Consts.EXTRA_RESERVATION_CODE)));
        // The sum goes straight into the label with no formatting of its own.
        bookingSumView.setText(getIntent().getStringExtra(Consts.EXTRA_PRICE));
    }

    @OnClick(R.id.payment_option_card)
    void onCardOptionClick() {
        openPaymentOption(R.string.payment_option_card_title, R.string.payment_option_card_description,
                R.string.payment_option_card_more, URL_PAYMENT_CARD);
    }

    @OnClick(R.id.payment_option_office)
    void onOfficeOptionClick() {
        openPaymentOption(R.string.payment_option_office_title, R.string.payment_option_office_description,
                R.string.payment_option_office_more, URL_PAYMENT_OFFICE);
    }

    @OnClick(R.id.payment_option_bank)
    void onBankOptionClick() {
        openPaymentOption(R.string.payment_option_bank_title, R.string.payment_option_bank_description,
                R.string.payment_option_bank_more, URL_PAYMENT_BANK);
    }

    /**
     * All three options share this path and differ only in the three string resources and the
     * link.
     */
    private void openPaymentOption(@StringRes int titleRes, @StringRes int descriptionRes,
                                   @StringRes int moreButtonTextRes, String moreUrl) {
        // The booking number is taken from the label's text, so it carries the label's formatting,
        // while the sum is passed exactly as it came in the intent.
        PaymentOptionDescriptionParams params = PaymentOptionDescriptionParams.create(
                getString(titleRes),
                getIntent().getStringExtra(Consts.EXTRA_PRICE),
                bookingNumberView.getText().toString(),
                getString(R.string.label_payment_options_booking_description),
                getString(descriptionRes),
                getString(moreButtonTextRes),
                moreUrl);
        startActivity(TourReservationDescriptionActivity.getIntent(this, params));
    }
}
