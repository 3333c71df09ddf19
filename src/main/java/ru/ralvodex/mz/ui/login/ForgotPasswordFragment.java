/*
 * Shows the password recovery form. On a button tap it sends the entered email to the auth
 * service's recoverPassword call and shows the returned string in a long toast. Format and request
 * errors both go to the shared generic error handler.
 */
package ru.ralvodex.mz.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.base.BaseFragment;
import ru.ralvodex.mz.ui.exceptions.ValidationError;
import ru.ralvodex.mz.util.Actions;
import ru.ralvodex.mz.util.FormatUtils;

import rx.Observable;

public final class ForgotPasswordFragment extends BaseFragment {

    @Bind(R.id.forgot_password_email) EditText emailView;
    @Bind(R.id.forgot_password_top_layout) View topLayout;

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .layoutResId(R.layout.fragment_forgot_password)
                .usesNetwork(false)
                .build();
    }

    @Override
    protected void onViewCreated() {
        topLayout.requestFocus(); // prevent email field from having focus
    }

    @OnClick(R.id.forgot_password_action)
    void onForgotPasswordButtonClicked() {
        String email = emailView.getText().toString();
        // The request observable is built before validation.
        Observable<String> userObservable = getApplicationComponent().authService().recoverPassword(email);
        // An address that fails the format check replaces the request with an observable that only
        // emits a ValidationError. The user then sees the format message through the same error
        // handler as a failed request.
        if (!FormatUtils.validateMail(email)) {
            userObservable = Observable.error(new ValidationError(R.string.message_error_email_format));
        }
        // bindUntilOnDestroy wraps the observable before subscribing. Each emitted string is shown
        // verbatim in the toast.
        bindUntilOnDestroy(userObservable)
                .subscribe(message -> Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show(),
                        Actions.handleGenericError(getActivity()));
    }
}
