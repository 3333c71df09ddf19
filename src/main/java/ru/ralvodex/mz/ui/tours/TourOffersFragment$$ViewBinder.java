/*
 * Wires TourOffersFragment to its inflated layout: bind looks up each required view by id, assigns
 * the top layout and the cast recycler view to the fragment's fields, and routes floating button
 * clicks to onFilterButtonClicked; unbind clears both fields.
 */
package ru.ralvodex.mz.ui.tours;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.mz.R;

public class TourOffersFragment$$ViewBinder<T extends TourOffersFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_inner_content_layout, "field 'topLayout'");
    target.topLayout = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.recycler_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.fab_button, "method 'onFilterButtonClicked'");
    // ButterKnife's debouncing listener ignores rapid repeated taps, so one burst opens the filter
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFilterButtonClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listener stays attached to the button view.
    target.topLayout = null;
    target.listView = null;
  }
}
