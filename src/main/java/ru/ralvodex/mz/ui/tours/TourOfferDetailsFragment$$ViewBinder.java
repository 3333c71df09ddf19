/*
 * Connects TourOfferDetailsFragment to its inflated layout. bind looks up each view by resource id
 * in source, checks it and casts it, and writes it into the fragment's package-private fields. It
 * also wires the two button clicks to fragment methods. unbind clears the same eighteen fields, so
 * the fragment keeps no view references after it. The fragment reads these fields without null
 * checks, so binding must finish before any of them is used.
 */
package ru.ralvodex.mz.ui.tours;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.mz.R;

/**
 * The type parameter lets the binder serve the fragment or a subclass. It assigns fields directly,
 * which works only because the fields are package-private in this same package.
 */
public class TourOfferDetailsFragment$$ViewBinder<T extends TourOfferDetailsFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. If an id is missing from source, findRequiredView fails, and the
     * quoted text names the field or method in the failure message. So a layout that drops an id
     * fails here at bind time, not later as a null field.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tour_offer_title, "field 'titleView'");
        // castView converts the found View to the field's declared type, here TextView. A view of
        // the wrong class fails with the same description instead of a bare ClassCastException.
        target.titleView = finder.castView(view, R.id.tour_offer_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.tour_offer_arrive_date, "field 'arriveDateView'");
        target.arriveDateView = finder.castView(view, R.id.tour_offer_arrive_date, "field 'arriveDateView'");
        view = finder.findRequiredView(source, R.id.tour_offer_duration, "field 'nigthsCountView'");
        target.nigthsCountView = finder.castView(view, R.id.tour_offer_duration, "field 'nigthsCountView'");
        view = finder.findRequiredView(source, R.id.tour_offer_meal_type_label, "field 'mealTypeLabelView'");
        target.mealTypeLabelView = finder.castView(view, R.id.tour_offer_meal_type_label, "field 'mealTypeLabelView'");
        view = finder.findRequiredView(source, R.id.tour_offer_meal_type, "field 'mealTypeView'");
        target.mealTypeView = finder.castView(view, R.id.tour_offer_meal_type, "field 'mealTypeView'");
        view = finder.findRequiredView(source, R.id.tour_offer_hotels_count, "field 'hotelsCountView'");
        target.hotelsCountView = finder.castView(view, R.id.tour_offer_hotels_count, "field 'hotelsCountView'");
        view = finder.findRequiredView(source, R.id.tour_offer_accommodation_type_label, "field 'accommodationTypeLabelView'");
        target.accommodationTypeLabelView = finder.castView(view, R.id.tour_offer_accommodation_type_label, "field 'accommodationTypeLabelView'");
        view = finder.findRequiredView(source, R.id.tour_offer_accommodation_type, "field 'accommodationTypeView'");
        target.accommodationTypeView = finder.castView(view, R.id.tour_offer_accommodation_type, "field 'accommodationTypeView'");
        view = finder.findRequiredView(source, R.id.tour_offer_product_price_label, "field 'productPriceLabelView'");
        target.productPriceLabelView = finder.castView(view, R.id.tour_offer_product_price_label, "field 'productPriceLabelView'");
        view = finder.findRequiredView(source, R.id.tour_offer_product_price, "field 'productPriceView'");
        target.productPriceView = finder.castView(view, R.id.tour_offer_product_price, "field 'productPriceView'");
        view = finder.findRequiredView(source, R.id.tour_offer_services_layout, "field 'servicesLayout'");
        target.servicesLayout = finder.castView(view, R.id.tour_offer_services_layout, "field 'servicesLayout'");
        view = finder.findRequiredView(source, R.id.tour_offer_short_description, "field 'shortDescriptionView'");
        target.shortDescriptionView = finder.castView(view, R.id.tour_offer_short_description, "field 'shortDescriptionView'");
        view = finder.findRequiredView(source, R.id.tour_offer_read_full_description_button, "field 'fullDescriptionButton' and method 'onShowFullDescription'");
        // The field is declared as a plain View, so no cast is needed. The description names both
        // field and method because the same view also gets the click listener.
        target.fullDescriptionButton = view;
        // The debouncing listener drops clicks that arrive before the previous click has finished
        // dispatching, so a fast double tap does not open the description dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onShowFullDescription(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tour_offer_adjacent_dates_card, "field 'adjacentDatesCard'");
        target.adjacentDatesCard = finder.castView(view, R.id.tour_offer_adjacent_dates_card, "field 'adjacentDatesCard'");
        view = finder.findRequiredView(source, R.id.tour_offer_adjacent_dates_layout, "field 'adjacentDatesView'");
        target.adjacentDatesView = finder.castView(view, R.id.tour_offer_adjacent_dates_layout, "field 'adjacentDatesView'");
        view = finder.findRequiredView(source, R.id.tour_offer_accommodation_list, "field 'accommodationsView'");
        target.accommodationsView = finder.castView(view, R.id.tour_offer_accommodation_list, "field 'accommodationsView'");
        view = finder.findRequiredView(source, R.id.tour_offer_content, "field 'bgImageView'");
        // bgImageView is looked up under the content id, so the fragment's bottom padding and
        // background images both act on that content container.
        target.bgImageView = finder.castView(view, R.id.tour_offer_content, "field 'bgImageView'");
        view = finder.findRequiredView(source, R.id.tour_offer_make_reservation_button, "field 'bottomButton' and method 'onMakeReservation'");
        target.bottomButton = view;
        // The reservation handler takes no view argument, so the clicked view is dropped here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onMakeReservation();
            }
        });
    }

    /**
     * Nulls exactly the fields bind assigned. The click listeners set in bind stay on the views
     * and still refer to target.
     */
    @Override public void unbind(T target) {
        target.titleView = null;
        target.arriveDateView = null;
        target.nigthsCountView = null;
        target.mealTypeLabelView = null;
        target.mealTypeView = null;
        target.hotelsCountView = null;
        target.accommodationTypeLabelView = null;
        target.accommodationTypeView = null;
        target.productPriceLabelView = null;
        target.productPriceView = null;
        target.servicesLayout = null;
        target.shortDescriptionView = null;
        target.fullDescriptionButton = null;
        target.adjacentDatesCard = null;
        target.adjacentDatesView = null;
        target.accommodationsView = null;
        target.bgImageView = null;
        target.bottomButton = null;
    }
}
