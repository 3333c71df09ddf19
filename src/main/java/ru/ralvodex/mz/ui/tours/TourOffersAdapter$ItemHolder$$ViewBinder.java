/*
 * Fills the offer card holder's six view fields by id: the image, the first-level category title,
 * the title, the subtitle, the other-info line and the price. Each view is found with
 * findRequiredView, which fails with a message naming the field when the id is absent, and is then
 * cast to the field's type. Unbind sets every field back to null.
 */
package ru.ralvodex.mz.ui.tours;

import android.view.View;

import butterknife.ButterKnife;

import ru.ralvodex.mz.R;

// Generated code from Butter Knife. Do not modify!
public class TourOffersAdapter$ItemHolder$$ViewBinder<T extends ru.ralvodex.mz.ui.tours.TourOffersAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field names in the messages only label failures; lookup is by id alone.
    view = finder.findRequiredView(source, R.id.tour_offer_card_image, "field 'image'");
    target.image = finder.castView(view, R.id.tour_offer_card_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tour_offer_card_category_first_level, "field 'categoryFirstLevelTitle'");
    target.categoryFirstLevelTitle = finder.castView(view, R.id.tour_offer_card_category_first_level, "field 'categoryFirstLevelTitle'");
    view = finder.findRequiredView(source, R.id.tour_offer_card_title, "field 'title'");
    target.title = finder.castView(view, R.id.tour_offer_card_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tour_offer_card_subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.tour_offer_card_subtitle, "field 'subtitle'");
    view = finder.findRequiredView(source, R.id.tour_offer_card_other_info, "field 'otherInfo'");
    target.otherInfo = finder.castView(view, R.id.tour_offer_card_other_info, "field 'otherInfo'");
    view = finder.findRequiredView(source, R.id.tour_offer_card_price, "field 'price'");
    target.price = finder.castView(view, R.id.tour_offer_card_price, "field 'price'");
  }

  /**
   * Clears each reference that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.categoryFirstLevelTitle = null;
    target.title = null;
    target.subtitle = null;
    target.otherInfo = null;
    target.price = null;
  }
}
