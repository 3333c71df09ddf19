/*
 * Binds TouristInfoEditingActivity's editing view and save button, and routes save button clicks
 * through a debounced listener to onSaveButtonClick. unbind nulls both fields.
 */
package ru.ralvodex.mz.ui.tourists;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.mz.R;

public class TouristInfoEditingActivity$$ViewBinder<T extends ru.ralvodex.mz.ui.tourists.TouristInfoEditingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tourist_editing_view, "field 'touristEditingView'");
    target.touristEditingView = finder.castView(view, R.id.tourist_editing_view, "field 'touristEditingView'");
    // The save button is kept as a field so the activity can enable and disable it, and it also
    // gets the listener; the debounce keeps a double tap from sending two updates.
    view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onSaveButtonClick'");
    target.saveButton = finder.castView(view, R.id.save_button, "field 'saveButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onSaveButtonClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.touristEditingView = null;
    target.saveButton = null;
  }
}
