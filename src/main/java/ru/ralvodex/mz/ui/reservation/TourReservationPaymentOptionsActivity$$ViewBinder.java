/*
 * Binds the booking number and sum labels of TourReservationPaymentOptionsActivity. It attaches
 * debounced listeners to the three payment option views, which call the card, office and bank
 * handlers; the option views themselves are not kept in fields. unbind clears only the two labels.
 */
package ru.ralvodex.mz.ui.reservation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.mz.R;

public class TourReservationPaymentOptionsActivity$$ViewBinder<T extends ru.ralvodex.mz.ui.reservation.TourReservationPaymentOptionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.booking_number, "field 'bookingNumberView'");
    target.bookingNumberView = finder.castView(view, R.id.booking_number, "field 'bookingNumberView'");
    view = finder.findRequiredView(source, R.id.booking_sum, "field 'bookingSumView'");
    target.bookingSumView = finder.castView(view, R.id.booking_sum, "field 'bookingSumView'");
    // findRequiredView throws if the layout lacks the id, so all three option views must be
    // present for the screen to bind at all.
    view = finder.findRequiredView(source, R.id.payment_option_card, "method 'onCardOptionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onCardOptionClick();
      }
    });
    view = finder.findRequiredView(source, R.id.payment_option_office, "method 'onOfficeOptionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onOfficeOptionClick();
      }
    });
    view = finder.findRequiredView(source, R.id.payment_option_bank, "method 'onBankOptionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBankOptionClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.bookingNumberView = null;
    target.bookingSumView = null;
  }
}
