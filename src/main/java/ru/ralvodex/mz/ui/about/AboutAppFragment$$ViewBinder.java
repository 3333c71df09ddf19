/*
 * Connects AboutAppFragment to its layout. bind looks up the version TextView and the two
 * clickable views by id, failing if any is missing, and routes clicks to the fragment's handlers.
 * unbind clears only the version field.
 */
package ru.ralvodex.mz.ui.about;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.mz.R;

// Generated code from Butter Knife. Do not modify!
public class AboutAppFragment$$ViewBinder<T extends ru.ralvodex.mz.ui.about.AboutAppFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = finder.castView(view, R.id.version, "field 'version'");
    view = finder.findRequiredView(source, R.id.about_company, "method 'onAboutCompanyClick'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAboutCompanyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.error_request, "method 'onErrorRequestClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onErrorRequestClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.version = null;
  }
}
