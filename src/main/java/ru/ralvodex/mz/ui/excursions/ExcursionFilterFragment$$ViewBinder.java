/*
 * Wires the filter screen's views to ExcursionFilterFragment. bind assigns the departure-city view
 * to the fragment's field and routes clicks on the apply button to onApplyFilter; unbind clears
 * the field again.
 */
package ru.ralvodex.mz.ui.excursions;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.mz.R;

public class ExcursionFilterFragment$$ViewBinder<T extends ExcursionFilterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the source
    // view.
    view = finder.findRequiredView(source, R.id.excursion_filter_depart_city, "field 'departCityView'");
    target.departCityView = finder.castView(view, R.id.excursion_filter_depart_city, "field 'departCityView'");
    view = finder.findRequiredView(source, R.id.excursion_filter_apply_button, "method 'onApplyFilter'");
    // Clicks go through a debouncing listener, so rapid repeated taps do not each reach
    // onApplyFilter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onApplyFilter();
      }
    });
  }

  @Override public void unbind(T target) {
    target.departCityView = null;
  }
}
