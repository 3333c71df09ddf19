/*
 * Fills the four view fields of a TourGroupsAdapter.ItemHolder from its card layout and clears
 * them again on unbind.
 */
package ru.ralvodex.mz.ui.tours;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.ralvodex.mz.R;

public class TourGroupsAdapter$ItemHolder$$ViewBinder<T extends TourGroupsAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field in that error; castView then casts to the field's type.
    view = finder.findRequiredView(source, R.id.tour_group_card_image, "field 'image'");
    target.image = finder.castView(view, R.id.tour_group_card_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tour_group_card_title, "field 'title'");
    target.title = finder.castView(view, R.id.tour_group_card_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tour_group_card_subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.tour_group_card_subtitle, "field 'subtitle'");
    view = finder.findRequiredView(source, R.id.tour_group_card_desc, "field 'description'");
    target.description = finder.castView(view, R.id.tour_group_card_desc, "field 'description'");
  }

  /**
   * Nulling the fields drops the holder's references to views it no longer owns.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.title = null;
    target.subtitle = null;
    target.description = null;
  }
}
