/*
 * Screen that shows one reservation's number, prices, payment status and booking status, and lets
 * the user pay or cancel it. newInstance stores the reservation info in a plain field.
 * onViewCreated then reads the EUR and RUB price entries from that info and fills the views bound
 * by ButterKnife. The pay button opens the payment options screen with the booking number and the
 * RUB debt. The cancel button opens the cancel screen for a result, after which onActivityResult
 * brings the reservations list back to the top.
 */
package ru.ralvodex.mz.ui.reservations;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.booking.OrderInfoPrice;
import ru.ralvodex.mz.ui.base.BaseFragment;
import ru.ralvodex.mz.ui.reservation.ReservationCancelActivity;
import ru.ralvodex.mz.ui.reservation.TourReservationPaymentOptionsActivity;
import ru.ralvodex.mz.ui.reservations.entities.ReservationReviewParams;
import ru.ralvodex.mz.ui.util.ConstantsUtils;
import ru.ralvodex.mz.ui.util.ViewUtils;
import ru.ralvodex.mz.util.DateFormats;
import ru.ralvodex.mz.util.PriceUtils;

public class ReservationInfoFragment extends BaseFragment {

  @Bind(R.id.booking_number) TextView bookingNumberView;
  @Bind(R.id.total_price) TextView totalPriceView;
  @Bind(R.id.second_total_price) TextView secondTotalPriceView;
  @Bind(R.id.paid) TextView paidView;
  @Bind(R.id.debt) TextView debtView;
  @Bind(R.id.payment_status) TextView paymentStatusView;
  @Bind(R.id.full_pay_date) TextView fullPayDateView;
  @Bind(R.id.booking_status) TextView bookingStatusView;
  @Bind(R.id.pay_button) Button payButton;
  @Bind(R.id.cancel_button) Button bookingCancelButton;

  /**
   * Held only in this instance, not in fragment arguments; it may be null, which every method that
   * reads it checks first.
   */
  private ReservationReviewParams.ReservationInfo reservationInfo;

  public static ReservationInfoFragment newInstance(ReservationReviewParams.ReservationInfo
      reservationInfo) {
    ReservationInfoFragment fragment = new ReservationInfoFragment();
    fragment.setReservationInfo(reservationInfo);

    return fragment;
  }

  public void setReservationInfo(ReservationReviewParams.ReservationInfo reservationInfo) {
    this.reservationInfo = reservationInfo;
  }

  @Override protected ConfigSpec getConfigSpec() {
    return ConfigSpec.builder()
        .layoutResId(R.layout.fragment_reervation_info)
        .usesNetwork(false)
        .build();
  }

  /**
   * Nothing is filled unless the info and both price entries exist; on an early return the views
   * keep their layout text.
   */
  @Override protected void onViewCreated() {
    super.onViewCreated();

    if (reservationInfo == null) {
      return;
    }

    OrderInfoPrice bookingPriceEur = PriceUtils.getPriceByCurrency(reservationInfo.prices(), Consts.CURRENCY_EUR);
    OrderInfoPrice bookingPriceRub = PriceUtils.getPriceByCurrency(reservationInfo.prices(), Consts.CURRENCY_RUB);
    if (bookingPriceEur == null || bookingPriceRub == null) {
      return;
    }
    bookingNumberView.setText(reservationInfo.reservationNumber());

    // The EUR value fills both total views, and paid and debt also come from the EUR entry; only
    // the status line's debt uses the RUB entry.
    String price = PriceUtils.formatPrice(bookingPriceEur.currency(), bookingPriceEur.value());
    totalPriceView.setText(price);
    secondTotalPriceView.setText(price);
    paidView.setText(PriceUtils.formatPrice(bookingPriceEur.currency(), bookingPriceEur.paid()));
    debtView.setText(PriceUtils.formatPrice(bookingPriceEur.currency(), bookingPriceEur.debt()));

    String debtPriceRub = PriceUtils.formatPrice(bookingPriceRub.currency(), bookingPriceRub.debt());

    // The pay date is shown only while the booking is neither paid nor cancelled; for example, a
    // paid booking or a cancelled unpaid one hides both the pay button and the date row.
    if (!Consts.PAYMENT_STATUS_PAID.equals(reservationInfo.paymentStatus()) && !Consts.BOOKING_STATUS_CANCELLED.equals(reservationInfo.bookingStatus())) {
      fullPayDateView.setText(getString(R.string.label_booking_description_date, DateFormats
          .createDayMonthYearDateTimeFormat().format(reservationInfo.paymentDateIssued())));
    } else {
      ViewUtils.setVisible(payButton, false);
      ViewUtils.setVisible(fullPayDateView, false);
    }

    // Unless the status is "Paid", the status line quotes the "рб" entry's debt().
    paymentStatusView.setText(getString(R.string.label_booking_description_payment_status,
        Consts.PAYMENT_STATUS_PAID.equals(reservationInfo.paymentStatus())
            ? getString(R.string.label_booking_description_full_paid)
            : getString(R.string.label_booking_description_payment_debt_rub, debtPriceRub)));
    bookingStatusView.setText(getString(R.string.label_booking_description_status,
        getString(ConstantsUtils.extractStatusResource(reservationInfo.bookingStatus()))));

    // The cancel button is hidden only for a cancelled booking, so a paid one can still be
    // cancelled.
    ViewUtils.setVisible(bookingCancelButton, !Consts.BOOKING_STATUS_CANCELLED.equals(reservationInfo.bookingStatus()));
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.pay_button) void onPayButtonClick() {
    // A fragment restored by the pager has no reservation info to pay for.
    if (reservationInfo == null) {
      return;
    }
    // The number comes from the view, which onViewCreated set from reservationNumber() once both
    // price entries were found.
    String bookingNumber = bookingNumberView.getText().toString();
    OrderInfoPrice bookingPrice =
        PriceUtils.getPriceByCurrency(reservationInfo.prices(), Consts.CURRENCY_RUB);
    // Without a RUB entry the payment screen gets an empty debt string instead of a formatted one.
    String debtPrice = bookingPrice == null
        ? ""
        : PriceUtils.formatPrice(bookingPrice.currency(), bookingPrice.debt());
    startActivity(TourReservationPaymentOptionsActivity.getStartIntent(getActivity(),
        bookingNumber, debtPrice));
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.cancel_button) void onCancelButtonClick() {
    // The request code lets onActivityResult tell this result apart from others.
    if (reservationInfo != null) {
      startActivityForResult(ReservationCancelActivity.getStartIntent(getContext(),
          reservationInfo.reservationNumber()), Consts.REQUEST_CODE_CANCEL_RESERVATION);
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // After a cancel the list below this screen is opened anew, so it loads the new status.
    if (requestCode == Consts.REQUEST_CODE_CANCEL_RESERVATION && resultCode == Activity.RESULT_OK) {
      // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MyReservationsActivity
      // in the task, including the one hosting this fragment.
      startActivity(MyReservationsActivity.getIntent(getActivity())
          .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
  }
}
