/*
 * Connects a TourFilterFragment's view fields and click handlers to the views of its inflated
 * layout through ButterKnife. bind looks up each view by resource id inside source, casts it to
 * the field's declared type and stores it on the target. It then attaches click listeners to three
 * views that forward to the fragment's handler methods. unbind nulls the same eighteen fields, so
 * bind must run against an inflated layout first, and unbind afterwards once those views are no
 * longer needed.
 */
package ru.ralvodex.mz.ui.tours;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.mz.R;

/**
 * The type parameter lets one binder serve TourFilterFragment and its subclasses, since it only
 * touches fields and methods declared on TourFilterFragment.
 */
public class TourFilterFragment$$ViewBinder<T extends TourFilterFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each field uses the same two steps: findRequiredView fails with an error naming the
        // quoted field if the id is absent from source, and castView converts the plain View to
        // the field's type, failing if the layout holds a different widget class.
        View view = finder.findRequiredView(source, R.id.tour_filter_progress_bar, "field 'progressBarView'");
        target.progressBarView = finder.castView(view, R.id.tour_filter_progress_bar, "field 'progressBarView'");
        view = finder.findRequiredView(source, R.id.tour_filter_meal_type, "field 'mealTypeView'");
        target.mealTypeView = finder.castView(view, R.id.tour_filter_meal_type, "field 'mealTypeView'");
        view = finder.findRequiredView(source, R.id.tour_filter_resort, "field 'resortView'");
        target.resortView = finder.castView(view, R.id.tour_filter_resort, "field 'resortView'");
        view = finder.findRequiredView(source, R.id.tour_filter_depart_city, "field 'departCityView'");
        target.departCityView = finder.castView(view, R.id.tour_filter_depart_city, "field 'departCityView'");
        view = finder.findRequiredView(source, R.id.tour_filter_product_type, "field 'productTypeView'");
        target.productTypeView = finder.castView(view, R.id.tour_filter_product_type, "field 'productTypeView'");
        view = finder.findRequiredView(source, R.id.tour_filter_people_count, "field 'peopleCountView'");
        target.peopleCountView = finder.castView(view, R.id.tour_filter_people_count, "field 'peopleCountView'");
        view = finder.findRequiredView(source, R.id.tour_filter_depart_from_day, "field 'departFromDayView'");
        target.departFromDayView = finder.castView(view, R.id.tour_filter_depart_from_day, "field 'departFromDayView'");
        view = finder.findRequiredView(source, R.id.tour_filter_depart_to_day, "field 'departToDayView'");
        target.departToDayView = finder.castView(view, R.id.tour_filter_depart_to_day, "field 'departToDayView'");
        view = finder.findRequiredView(source, R.id.tour_filter_depart_from_month, "field 'departFromMonthView'");
        target.departFromMonthView = finder.castView(view, R.id.tour_filter_depart_from_month, "field 'departFromMonthView'");
        view = finder.findRequiredView(source, R.id.tour_filter_depart_to_month, "field 'departToMonthView'");
        target.departToMonthView = finder.castView(view, R.id.tour_filter_depart_to_month, "field 'departToMonthView'");
        view = finder.findRequiredView(source, R.id.tour_filter_label_night_count, "field 'labelNightCount'");
        target.labelNightCount = finder.castView(view, R.id.tour_filter_label_night_count, "field 'labelNightCount'");
        view = finder.findRequiredView(source, R.id.tour_filter_night_range, "field 'nightRangeView'");
        target.nightRangeView = finder.castView(view, R.id.tour_filter_night_range, "field 'nightRangeView'");
        view = finder.findRequiredView(source, R.id.tour_filter_label_price_count, "field 'labelPriceCount'");
        target.labelPriceCount = finder.castView(view, R.id.tour_filter_label_price_count, "field 'labelPriceCount'");
        view = finder.findRequiredView(source, R.id.tour_filter_price_range, "field 'priceRangeView'");
        target.priceRangeView = finder.castView(view, R.id.tour_filter_price_range, "field 'priceRangeView'");
        view = finder.findRequiredView(source, R.id.tour_filter_hotel_type, "field 'hotelTypeView'");
        target.hotelTypeView = finder.castView(view, R.id.tour_filter_hotel_type, "field 'hotelTypeView'");
        view = finder.findRequiredView(source, R.id.tour_filter_scroll_view, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.tour_filter_scroll_view, "field 'scrollView'");
        // No cast is done here, so scrollViewContent is typed as a plain View and any widget with
        // this id is accepted.
        target.scrollViewContent = finder.findRequiredView(source, R.id.tour_filter_content, "field 'scrollViewContent'");
        // The description names both the field and the handler, so a missing view reports both
        // bindings that depend on it.
        view = finder.findRequiredView(source, R.id.tour_filter_find_tour, "field 'findTourButton' and method 'onFindTourClicked'");
        target.findTourButton = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables after a previous
        // click, so a rapid double tap starts only one search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFindTourClicked();
            }
        });
        // The clicked view is passed on, so a single handler can tell which of the two date
        // layouts was tapped by its id.
        view = finder.findRequiredView(source, R.id.tour_filter_depart_from_layout, "method 'onDepartFromClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDepartFromClicked(view);
            }
        });
        // This layout routes to the same handler as the depart-from layout; only the view argument
        // distinguishes the two.
        view = finder.findRequiredView(source, R.id.tour_filter_depart_to_layout, "method 'onDepartFromClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDepartFromClicked(view);
            }
        });
    }

    /**
     * Nulling the fields stops the fragment from keeping the old view hierarchy reachable after
     * its views are destroyed; any later access to these fields before bind runs again will see
     * null.
     */
    @Override
    public void unbind(T target) {
        target.progressBarView = null;
        target.mealTypeView = null;
        target.resortView = null;
        target.departCityView = null;
        target.productTypeView = null;
        target.peopleCountView = null;
        target.departFromDayView = null;
        target.departToDayView = null;
        target.departFromMonthView = null;
        target.departToMonthView = null;
        target.labelNightCount = null;
        target.nightRangeView = null;
        target.labelPriceCount = null;
        target.priceRangeView = null;
        target.hotelTypeView = null;
        target.scrollView = null;
        target.scrollViewContent = null;
        target.findTourButton = null;
    }
}
