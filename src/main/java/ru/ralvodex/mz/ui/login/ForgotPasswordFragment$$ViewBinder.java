/*
 * Connects ForgotPasswordFragment to its layout through ButterKnife. bind finds the top layout and
 * the email field by id and stores them in the fragment's package-visible fields. It also routes
 * the action button's clicks to onForgotPasswordButtonClicked. unbind clears both stored fields.
 */
package ru.ralvodex.mz.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.mz.R;

public class ForgotPasswordFragment$$ViewBinder<T extends ru.ralvodex.mz.ui.login.ForgotPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forgot_password_top_layout, "field 'topLayout'");
    target.topLayout = view;
    view = finder.findRequiredView(source, R.id.forgot_password_email, "field 'emailView'");
    // castView turns the found View into the field's EditText type, naming the field if the cast
    // fails.
    target.emailView = finder.castView(view, R.id.forgot_password_email, "field 'emailView'");
    view = finder.findRequiredView(source, R.id.forgot_password_action, "method 'onForgotPasswordButtonClicked'");
    // The debouncing listener suppresses rapid repeated clicks, so a burst of taps does not start
    // several recovery requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onForgotPasswordButtonClicked();
      }
    });
  }

  /**
   * Only field references are dropped; the click listener stays on the button view.
   */
  @Override public void unbind(T target) {
    target.topLayout = null;
    target.emailView = null;
  }
}
