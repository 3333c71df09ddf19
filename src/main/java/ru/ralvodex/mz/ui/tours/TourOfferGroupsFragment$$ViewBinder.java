/*
 * Attaches the tour-groups fragment to its inflated views: bind looks up the top content layout
 * and the recycler view by id and stores them in the fragment's fields, and it wires the floating
 * button to the filter handler. Unbind clears the two fields again.
 */
package ru.ralvodex.mz.ui.tours;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.mz.R;

// Generated code from Butter Knife. Do not modify!
public class TourOfferGroupsFragment$$ViewBinder<T extends ru.ralvodex.mz.ui.tours.TourOfferGroupsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_inner_content_layout, "field 'topLayout'");
    target.topLayout = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.recycler_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.fab_button, "method 'onFilterButtonClicked'");
    // Butter Knife's debouncing listener drops rapid repeat clicks before calling the fragment's
    // filter handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFilterButtonClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the two view fields are cleared; the click listener stays on the button view.
    target.topLayout = null;
    target.listView = null;
  }
}
