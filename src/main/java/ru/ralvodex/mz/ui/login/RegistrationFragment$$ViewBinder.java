/*
 * Binds RegistrationFragment's views by id. The user info editor, the login/password view, the
 * rules checkbox and the registration button are looked up, cast to their field types and stored
 * on the fragment. Three views get debouncing click listeners that call fragment methods. unbind
 * nulls the four stored fields so the fragment stops referencing those views.
 */
package ru.ralvodex.mz.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.ralvodex.mz.R;

public class RegistrationFragment$$ViewBinder<T extends ru.ralvodex.mz.ui.login.RegistrationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_info_editing_view, "field 'userInfoEditingView'");
    // castView converts the found View to the field's declared widget type and reports the field
    // name if the cast fails.
    target.userInfoEditingView = finder.castView(view, R.id.user_info_editing_view, "field 'userInfoEditingView'");
    view = finder.findRequiredView(source, R.id.login_password_view, "field 'loginPasswordView'");
    target.loginPasswordView = finder.castView(view, R.id.login_password_view, "field 'loginPasswordView'");
    view = finder.findRequiredView(source, R.id.registration_rules_check, "field 'rulesCheckBox'");
    target.rulesCheckBox = finder.castView(view, R.id.registration_rules_check, "field 'rulesCheckBox'");
    // One lookup serves both the field and the click handler. The description string names both
    // uses for the error a missing view produces.
    view = finder.findRequiredView(source, R.id.registration_button, "field 'registrationButton' and method 'onRegistrationClick'");
    target.registrationButton = finder.castView(view, R.id.registration_button, "field 'registrationButton'");
    // Debouncing drops rapid repeated taps, so a double tap does not send two registration
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onRegistrationClick();
      }
    });
    // The rules link and the agent registration button are not stored as fields; only their clicks
    // are handled.
    view = finder.findRequiredView(source, R.id.registration_rules_view, "method 'onRulesClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onRulesClick();
      }
    });
    view = finder.findRequiredView(source, R.id.agent_registration_button, "method 'onRegisterAgentButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onRegisterAgentButtonClicked();
      }
    });
  }

  /**
   * Listeners set in bind stay on their views; only the fragment's field references are cleared.
   */
  @Override public void unbind(T target) {
    target.userInfoEditingView = null;
    target.loginPasswordView = null;
    target.rulesCheckBox = null;
    target.registrationButton = null;
  }
}
