/*
 * ButterKnife binder that wires eight TextView fields of a TourPricesView to views in its layout
 * and clears them again. For each field, bind runs two steps. findRequiredView looks the id up in
 * source and fails with the description string when no such view exists. castView then casts the
 * view to the field's type and reports that same string on a mismatch. unbind sets the same eight
 * fields to null, so the target keeps no views after it.
 */
package ru.ralvodex.mz.ui.reservation.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.ralvodex.mz.R;

public class TourPricesView$$ViewBinder<T extends TourPricesView> implements ButterKnife.ViewBinder<T> {
  /**
   * When reached through ButterKnife.bind(this) in TourPricesView, target and source are that same
   * view, so ids are searched in its inflated children.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tour_reservation_tour_price, "field 'priceTourView'");
    target.priceTourView = finder.castView(view, R.id.tour_reservation_tour_price, "field 'priceTourView'");
    view = finder.findRequiredView(source, R.id.tour_reservation_optional_services_price, "field 'priceOptionalServicesView'");
    target.priceOptionalServicesView = finder.castView(view, R.id.tour_reservation_optional_services_price, "field 'priceOptionalServicesView'");
    view = finder.findRequiredView(source, R.id.tour_reservation_total_price, "field 'priceTotalView'");
    target.priceTotalView = finder.castView(view, R.id.tour_reservation_total_price, "field 'priceTotalView'");
    view = finder.findRequiredView(source, R.id.tour_reservation_to_pay, "field 'priceToPayView'");
    target.priceToPayView = finder.castView(view, R.id.tour_reservation_to_pay, "field 'priceToPayView'");
    view = finder.findRequiredView(source, R.id.tour_reservation_tour_price_rub, "field 'priceTourRubView'");
    target.priceTourRubView = finder.castView(view, R.id.tour_reservation_tour_price_rub, "field 'priceTourRubView'");
    view = finder.findRequiredView(source, R.id.tour_reservation_optional_services_price_rub, "field 'priceOptionalServicesRubView'");
    target.priceOptionalServicesRubView = finder.castView(view, R.id.tour_reservation_optional_services_price_rub, "field 'priceOptionalServicesRubView'");
    view = finder.findRequiredView(source, R.id.tour_reservation_total_price_rub, "field 'priceTotalRubView'");
    target.priceTotalRubView = finder.castView(view, R.id.tour_reservation_total_price_rub, "field 'priceTotalRubView'");
    view = finder.findRequiredView(source, R.id.tour_reservation_to_pay_rub, "field 'priceToPayRubView'");
    target.priceToPayRubView = finder.castView(view, R.id.tour_reservation_to_pay_rub, "field 'priceToPayRubView'");
  }

  /**
   * Nulls only the fields; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.priceTourView = null;
    target.priceOptionalServicesView = null;
    target.priceTotalView = null;
    target.priceToPayView = null;
    target.priceTourRubView = null;
    target.priceOptionalServicesRubView = null;
    target.priceTotalRubView = null;
    target.priceToPayRubView = null;
  }
}
