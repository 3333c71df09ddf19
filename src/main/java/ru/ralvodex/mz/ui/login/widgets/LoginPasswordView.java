package ru.ralvodex.mz.ui.login.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.util.RxViewUtils;
import ru.ralvodex.mz.ui.widget.PasswordEditText;

import rx.Observable;

/**
 * Login and password fields; the screens read the two fields directly.
 */
public final class LoginPasswordView extends LinearLayout {

    public final EditText loginField;
    public final EditText passwordField;

    public LoginPasswordView(Context context) {
        this(context, null);
    }

    public LoginPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_login_password, this);

        loginField = ButterKnife.findById(this, R.id.login);
        // The password is typed into the inner field of the show/hide password widget.
        PasswordEditText passwordEditText = ButterKnife.findById(this, R.id.password_edit_text);
        passwordField = passwordEditText.passwordField;
    }

    /**
     * Emits true while both fields hold at least one character.
     */
    public Observable<Boolean> fieldsFillChanges() {
        return RxViewUtils.fieldsFillChanges(loginField, passwordField);
    }

}
