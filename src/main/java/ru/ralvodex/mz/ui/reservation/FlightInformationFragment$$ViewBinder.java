/*
 * Binds a FlightInformationFragment to its inflated views. bind looks up the recycler view and the
 * price text by id and casts them into the fragment's fields. It also wires the next button to
 * onNextButtonClicked through a debouncing click listener. unbind clears the two view fields.
 */
package ru.ralvodex.mz.ui.reservation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.mz.R;

public class FlightInformationFragment$$ViewBinder<T extends FlightInformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing, instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.flight_recycler_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.flight_recycler_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.price_value, "field 'priceView'");
    target.priceView = finder.castView(view, R.id.price_value, "field 'priceView'");
    view = finder.findRequiredView(source, R.id.flight_information_next_button, "method 'onNextButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.priceView = null;
  }
}
