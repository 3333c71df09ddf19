package ru.ralvodex.mz.ui.login;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.base.BaseFragment;
import ru.ralvodex.mz.ui.login.widgets.LoginPasswordView;
import ru.ralvodex.mz.util.Actions;

import rx.Observable;

/**
 * Sign in form of {@link LoginActivity}; the sign in button is enabled only when login and password
 * are filled.
 */
public final class LoginFragment extends BaseFragment {

    @Bind(R.id.login_password_view) LoginPasswordView loginPasswordView;
    @Bind(R.id.login_sign_in_button) TextView signInButton;

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .layoutResId(R.layout.fragment_login)
                .usesNetwork(false)
                .build();
    }

    @Override
    protected void onViewCreated() {
        bindMT(loginPasswordView.fieldsFillChanges())
                .subscribe(signInButton::setEnabled);
    }

    @OnClick(R.id.login_sign_in_button)
    void onSignInClick() {
        final String login = loginPasswordView.loginField.getText().toString();
        final String password = loginPasswordView.passwordField.getText().toString();
        Observable<Boolean> authorizeObservable = getApplicationComponent().authService()
                .authorize(login, password);
        // A wrong login or password comes back as a server error and is shown by the generic
        // handler; the screen stays open.
        bind(authorizeObservable)
                .subscribe(isAuthorized -> ((AuthorizationFinisher) getActivity()).finishAuthorization(),
                        Actions.handleGenericError(getActivity()));
    }

    @OnClick(R.id.login_registration_button)
    void onRegistrationClick() {
        ((LoginActivity) getActivity()).showRegistration();
    }

    @OnClick(R.id.login_forgot_password_button)
    void onForgotPasswordClick() {
        startActivity(ForgotPasswordActivity.getStartIntent(getActivity(),
                loginPasswordView.loginField.getText().toString()));
    }
}
