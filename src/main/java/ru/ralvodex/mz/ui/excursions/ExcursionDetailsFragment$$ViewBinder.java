/*
 * Binds the fragment's six view fields to views found by id in the given source, and wires the
 * read-full-description button to onReadDetailsClick. bind must run before the fragment touches
 * those fields. Each lookup uses findRequiredView, so a layout lacking any of these ids fails
 * during binding instead of leaving a field null. unbind clears the six fields so the fragment
 * keeps no view references afterwards. It does not remove the click listener set on the button.
 */
package ru.ralvodex.mz.ui.excursions;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.mz.R;

// Generated code from Butter Knife. Do not modify!
public class ExcursionDetailsFragment$$ViewBinder<T extends ru.ralvodex.mz.ui.excursions.ExcursionDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.excursion_details_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.excursion_details_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.excursion_details_duration_days, "field 'durationDaysView'");
    target.durationDaysView = finder.castView(view, R.id.excursion_details_duration_days, "field 'durationDaysView'");
    view = finder.findRequiredView(source, R.id.excursion_details_duration_time, "field 'durationTimeView'");
    target.durationTimeView = finder.castView(view, R.id.excursion_details_duration_time, "field 'durationTimeView'");
    view = finder.findRequiredView(source, R.id.excursion_details_depart_from, "field 'departFromView'");
    target.departFromView = finder.castView(view, R.id.excursion_details_depart_from, "field 'departFromView'");
    view = finder.findRequiredView(source, R.id.excursion_details_short_description, "field 'shortDescriptionView'");
    target.shortDescriptionView = finder.castView(view, R.id.excursion_details_short_description, "field 'shortDescriptionView'");
    // bgImageView is bound to the content container id and cast to the field's
    // ImageSwitchLinearLayout type. castView fails if the view there is of another type.
    view = finder.findRequiredView(source, R.id.excursion_details_content, "field 'bgImageView'");
    target.bgImageView = finder.castView(view, R.id.excursion_details_content, "field 'bgImageView'");
    view = finder.findRequiredView(source, R.id.excursion_details_read_full_description_button, "method 'onReadDetailsClick'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps
    // trigger onReadDetailsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onReadDetailsClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.durationDaysView = null;
    target.durationTimeView = null;
    target.departFromView = null;
    target.shortDescriptionView = null;
    target.bgImageView = null;
  }
}
