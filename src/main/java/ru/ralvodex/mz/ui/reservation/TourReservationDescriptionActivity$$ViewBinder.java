/*
 * Generated ButterKnife binder for the description activity. bind looks up each required view in
 * the source, casts it and stores it in the matching package-visible field of the target. It then
 * wires a debounced click on the save button to the activity's moreButtonClick. unbind nulls the
 * same fields again.
 */
package ru.ralvodex.mz.ui.reservation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.mz.R;

@SuppressWarnings("ALL") public class TourReservationDescriptionActivity$$ViewBinder<T extends ru.ralvodex.mz.ui.reservation.TourReservationDescriptionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only feeds ButterKnife's error message, naming the field when the id is
    // absent or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.booking_sum, "field 'bookingSumView'");
    target.bookingSumView = finder.castView(view, R.id.booking_sum, "field 'bookingSumView'");
    view = finder.findRequiredView(source, R.id.booking_number, "field 'bookingNumber'");
    target.bookingNumber = finder.castView(view, R.id.booking_number, "field 'bookingNumber'");
    view = finder.findRequiredView(source, R.id.booking_description, "field 'bookingDescription'");
    target.bookingDescription = finder.castView(view, R.id.booking_description, "field 'bookingDescription'");
    view = finder.findRequiredView(source, R.id.payment_description, "field 'paymentDescription'");
    target.paymentDescription = finder.castView(view, R.id.payment_description, "field 'paymentDescription'");
    view = finder.findRequiredView(source, R.id.more_button, "field 'moreButton'");
    target.moreButton = finder.castView(view, R.id.more_button, "field 'moreButton'");
    // The save button is looked up only to attach its listener, so no field holds it and unbind
    // does not touch it.
    view = finder.findRequiredView(source, R.id.save_button, "method 'moreButtonClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.moreButtonClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.bookingSumView = null;
    target.bookingNumber = null;
    target.bookingDescription = null;
    target.paymentDescription = null;
    target.moreButton = null;
  }
}
