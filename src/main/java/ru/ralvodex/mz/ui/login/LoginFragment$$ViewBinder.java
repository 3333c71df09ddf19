/*
 * Connects LoginFragment to its inflated layout. bind looks up each required view by id, stores
 * the password view and the sign in button in the fragment's fields, and attaches click listeners
 * that call the fragment's sign in, registration and forgot password handlers. unbind clears only
 * the two stored fields; the listeners stay on their views.
 */
package ru.ralvodex.mz.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.mz.R;

public class LoginFragment$$ViewBinder<T extends ru.ralvodex.mz.ui.login.LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id; the description string names the field
    // or method in that error.
    view = finder.findRequiredView(source, R.id.login_password_view, "field 'loginPasswordView'");
    target.loginPasswordView = finder.castView(view, R.id.login_password_view, "field 'loginPasswordView'");
    view = finder.findRequiredView(source, R.id.login_sign_in_button, "field 'signInButton' and method 'onSignInClick'");
    target.signInButton = finder.castView(view, R.id.login_sign_in_button, "field 'signInButton'");
    // DebouncingOnClickListener drops a click that follows too soon after another, so a quick
    // double tap starts sign in once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onSignInClick();
      }
    });
    // The registration button is found only to take its listener and has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.login_registration_button, "method 'onRegistrationClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onRegistrationClick();
      }
    });
    view = finder.findRequiredView(source, R.id.login_forgot_password_button, "method 'onForgotPasswordClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onForgotPasswordClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.loginPasswordView = null;
    target.signInButton = null;
  }
}
