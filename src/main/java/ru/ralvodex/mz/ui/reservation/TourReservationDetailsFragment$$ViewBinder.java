/*
 * Connects the fragment's fields to views found in the source by resource id, and clears them
 * again. bind looks up each required view and casts it into the matching field. It then puts a
 * debounced click listener on the done button that calls onNextButtonClicked, and gathers the five
 * section layouts into expandableSections. unbind nulls every field that bind set.
 */
package ru.ralvodex.mz.ui.reservation;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.mz.R;

public class TourReservationDetailsFragment$$ViewBinder<T extends ru.ralvodex.mz.ui.reservation.TourReservationDetailsFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each field is looked up with findRequiredView, so a layout that lacks one of these ids fails
    // here with the quoted description instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.reservation_scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.reservation_scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tour_price_view, "field 'tourPricesView'");
    target.tourPricesView = finder.castView(view, R.id.tour_price_view, "field 'tourPricesView'");
    view = finder.findRequiredView(source, R.id.reservation_conditions_section, "field 'conditionsSection'");
    target.conditionsSection = finder.castView(view, R.id.reservation_conditions_section, "field 'conditionsSection'");
    view = finder.findRequiredView(source, R.id.reservation_office_section, "field 'officeSection'");
    target.officeSection = finder.castView(view, R.id.reservation_office_section, "field 'officeSection'");
    view = finder.findRequiredView(source, R.id.reservation_flight_info_section, "field 'flightInfoSection'");
    target.flightInfoSection = finder.castView(view, R.id.reservation_flight_info_section, "field 'flightInfoSection'");
    view = finder.findRequiredView(source, R.id.reservation_hotels_section, "field 'hotelSection'");
    target.hotelSection = finder.castView(view, R.id.reservation_hotels_section, "field 'hotelSection'");
    view = finder.findRequiredView(source, R.id.reservation_optional_services_section, "field 'optionalServicesSection'");
    target.optionalServicesSection = finder.castView(view, R.id.reservation_optional_services_section, "field 'optionalServicesSection'");
    // The done button has no field of its own. Its view is used only to attach the listener, and
    // the fragment later finds it again by id in order to show it.
    view = finder.findRequiredView(source, R.id.tour_reservation_done_button, "method 'onNextButtonClicked'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap starts the payment screen only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onNextButtonClicked();
        }
      });
    // The list holds the same five views already stored in the single fields, in the order office,
    // conditions, flight info, hotels, optional services. The fragment walks this list to attach
    // its scroll-on-expand action.
    target.expandableSections = Finder.listOf(
        finder.<ru.ralvodex.mz.ui.widget.ExpandableLayout>findRequiredView(source, R.id.reservation_office_section, "field 'expandableSections'"), 
        finder.<ru.ralvodex.mz.ui.widget.ExpandableLayout>findRequiredView(source, R.id.reservation_conditions_section, "field 'expandableSections'"), 
        finder.<ru.ralvodex.mz.ui.widget.ExpandableLayout>findRequiredView(source, R.id.reservation_flight_info_section, "field 'expandableSections'"), 
        finder.<ru.ralvodex.mz.ui.widget.ExpandableLayout>findRequiredView(source, R.id.reservation_hotels_section, "field 'expandableSections'"), 
        finder.<ru.ralvodex.mz.ui.widget.ExpandableLayout>findRequiredView(source, R.id.reservation_optional_services_section, "field 'expandableSections'"));
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the view tree. The listener set on the
    // done button stays on that view.
    target.scrollView = null;
    target.tourPricesView = null;
    target.conditionsSection = null;
    target.officeSection = null;
    target.flightInfoSection = null;
    target.hotelSection = null;
    target.optionalServicesSection = null;
    target.expandableSections = null;
  }
}
