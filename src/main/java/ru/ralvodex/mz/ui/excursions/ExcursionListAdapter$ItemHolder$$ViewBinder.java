/*
 * Connects an excursion row's views to its ItemHolder. bind finds the image, title, subtitle and
 * days views by id in the source view and stores each one in the holder, failing if any of them is
 * missing; unbind sets all four fields back to null.
 */
package ru.ralvodex.mz.ui.excursions;

import android.view.View;

import butterknife.ButterKnife;

import ru.ralvodex.mz.R;

public class ExcursionListAdapter$ItemHolder$$ViewBinder<T extends ExcursionListAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.excursion_item_image, "field 'image'");
    target.image = finder.castView(view, R.id.excursion_item_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.excursion_item_title, "field 'title'");
    target.title = finder.castView(view, R.id.excursion_item_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.excursion_item_subtitle, "field 'subtitleView'");
    target.subtitleView = finder.castView(view, R.id.excursion_item_subtitle, "field 'subtitleView'");
    view = finder.findRequiredView(source, R.id.excursion_item_days, "field 'daysView'");
    target.daysView = finder.castView(view, R.id.excursion_item_days, "field 'daysView'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.title = null;
    target.subtitleView = null;
    target.daysView = null;
  }
}
