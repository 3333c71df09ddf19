/*
 * Binds the tour data filling fragment's views after the parent class's bindings, requiring the
 * price text and next button by id and sending next button clicks to onNextButtonClicked. unbind
 * clears both fields after the parent's unbind.
 */
package ru.ralvodex.mz.ui.tourists;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.mz.R;

public class TouristsTourDataFillingFragment$$ViewBinder<T extends ru.ralvodex.mz.ui.tourists.TouristsTourDataFillingFragment> extends ru.ralvodex.mz.ui.tourists.TouristDataAbstractFragment$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.price_value, "field 'priceValue'");
    target.priceValue = finder.castView(view, R.id.price_value, "field 'priceValue'");
    view = finder.findRequiredView(source, R.id.tourists_data_next_button, "field 'nextButton' and method 'onNextButtonClicked'");
    target.nextButton = finder.castView(view, R.id.tourists_data_next_button, "field 'nextButton'");
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on a
    // later main-thread pass, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.onNextButtonClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.priceValue = null;
    target.nextButton = null;
  }
}
