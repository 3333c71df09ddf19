/*
 * Binds ReservationCancelActivity's booking number label and reason field from its layout. It also
 * wires the cancel button, which has no field of its own, to onCancelButtonClick through a
 * debounced listener. unbind nulls the two fields it set.
 */
package ru.ralvodex.mz.ui.reservation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.mz.R;

public class ReservationCancelActivity$$ViewBinder<T extends ru.ralvodex.mz.ui.reservation.ReservationCancelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.booking_number, "field 'bookingNumberView'");
    target.bookingNumberView = finder.castView(view, R.id.booking_number, "field 'bookingNumberView'");
    view = finder.findRequiredView(source, R.id.reservation_cancel_reason, "field 'reasonField'");
    target.reasonField = finder.castView(view, R.id.reservation_cancel_reason, "field 'reasonField'");
    // A quick second tap is dropped, so one click sends one cancel request.
    view = finder.findRequiredView(source, R.id.reservation_cancel_button, "method 'onCancelButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onCancelButtonClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.bookingNumberView = null;
    target.reasonField = null;
  }
}
