/*
 * Binds the tourists recycler view into TouristDataAbstractFragment's listView. T may be any
 * subclass of that abstract fragment, so every subclass gets the same field. unbind clears it.
 */
package ru.ralvodex.mz.ui.tourists;

import android.view.View;

import butterknife.ButterKnife;

import ru.ralvodex.mz.R;

public class TouristDataAbstractFragment$$ViewBinder<T extends ru.ralvodex.mz.ui.tourists.TouristDataAbstractFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tourists_recycler_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.tourists_recycler_view, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
