/*
 * Binds the excursion list screen's views by id from the given source: the top layout and recycler
 * view go into target fields, and a tap on the filter button is forwarded to
 * onFilterButtonClicked.
 */
package ru.ralvodex.mz.ui.excursions;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.mz.R;

public class ExcursionListFragment$$ViewBinder<T extends ExcursionListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_inner_content_layout, "field 'topLayout'");
    target.topLayout = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.recycler_view, "field 'listView'");
    // The filter button is never stored on target; it is only looked up here to attach the click
    // listener.
    view = finder.findRequiredView(source, R.id.fab_button, "method 'onFilterButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFilterButtonClicked();
      }
    });
  }

  /**
   * Only the two view fields are cleared; the click listener set in bind stays attached to the
   * button view.
   */
  @Override public void unbind(T target) {
    target.topLayout = null;
    target.listView = null;
  }
}
