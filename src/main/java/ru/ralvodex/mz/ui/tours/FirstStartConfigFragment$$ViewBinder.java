/*
 * Binds the two views of FirstStartConfigFragment through ButterKnife. bind looks up each required
 * view by its id and casts it into the fragment's field, and unbind sets both fields to null so
 * the fragment no longer refers to them.
 */
package ru.ralvodex.mz.ui.tours;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.ralvodex.mz.R;

public class FirstStartConfigFragment$$ViewBinder<T extends FirstStartConfigFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.first_start_background_image, "field 'backgroundImage'");
    target.backgroundImage = finder.castView(view, R.id.first_start_background_image, "field 'backgroundImage'");
    view = finder.findRequiredView(source, R.id.first_start_note, "field 'noteView'");
    target.noteView = finder.castView(view, R.id.first_start_note, "field 'noteView'");
  }

  @Override public void unbind(T target) {
    target.backgroundImage = null;
    target.noteView = null;
  }
}
