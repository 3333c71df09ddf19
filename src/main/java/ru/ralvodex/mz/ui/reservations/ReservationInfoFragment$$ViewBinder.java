/*
 * ButterKnife binder for ReservationInfoFragment that looks up ten views in source, casts each to
 * its field's type and stores it on the target. It also attaches click listeners to the pay and
 * cancel buttons. A missing id or a wrong view type fails with an exception carrying the
 * description string. The two listeners call the fragment's onPayButtonClick and
 * onCancelButtonClick, so those methods must stay reachable from this package. unbind clears all
 * ten fields.
 */
package ru.ralvodex.mz.ui.reservations;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.mz.R;

public class ReservationInfoFragment$$ViewBinder<T extends ReservationInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners below can capture it; they call into the fragment
   * instance that was bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.booking_number, "field 'bookingNumberView'");
    target.bookingNumberView = finder.castView(view, R.id.booking_number, "field 'bookingNumberView'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'totalPriceView'");
    target.totalPriceView = finder.castView(view, R.id.total_price, "field 'totalPriceView'");
    view = finder.findRequiredView(source, R.id.second_total_price, "field 'secondTotalPriceView'");
    target.secondTotalPriceView = finder.castView(view, R.id.second_total_price, "field 'secondTotalPriceView'");
    view = finder.findRequiredView(source, R.id.paid, "field 'paidView'");
    target.paidView = finder.castView(view, R.id.paid, "field 'paidView'");
    view = finder.findRequiredView(source, R.id.debt, "field 'debtView'");
    target.debtView = finder.castView(view, R.id.debt, "field 'debtView'");
    view = finder.findRequiredView(source, R.id.payment_status, "field 'paymentStatusView'");
    target.paymentStatusView = finder.castView(view, R.id.payment_status, "field 'paymentStatusView'");
    view = finder.findRequiredView(source, R.id.full_pay_date, "field 'fullPayDateView'");
    target.fullPayDateView = finder.castView(view, R.id.full_pay_date, "field 'fullPayDateView'");
    view = finder.findRequiredView(source, R.id.booking_status, "field 'bookingStatusView'");
    target.bookingStatusView = finder.castView(view, R.id.booking_status, "field 'bookingStatusView'");
    view = finder.findRequiredView(source, R.id.pay_button, "field 'payButton' and method 'onPayButtonClick'");
    target.payButton = finder.castView(view, R.id.pay_button, "field 'payButton'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, so a quick double tap starts the payment screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPayButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_button, "field 'bookingCancelButton' and method 'onCancelButtonClick'");
    target.bookingCancelButton = finder.castView(view, R.id.cancel_button, "field 'bookingCancelButton'");
    // Same debounced wiring for the cancel button, leading to onCancelButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancelButtonClick();
      }
    });
  }

  /**
   * Listeners set in bind stay on the button views; only the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.bookingNumberView = null;
    target.totalPriceView = null;
    target.secondTotalPriceView = null;
    target.paidView = null;
    target.debtView = null;
    target.paymentStatusView = null;
    target.fullPayDateView = null;
    target.bookingStatusView = null;
    target.payButton = null;
    target.bookingCancelButton = null;
  }
}
