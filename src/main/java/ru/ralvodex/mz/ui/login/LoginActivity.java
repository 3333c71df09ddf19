package ru.ralvodex.mz.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.base.BaseActivity;
import ru.ralvodex.mz.ui.tours.TourOfferGroupsActivity;

/**
 * Sign in screen ({@link LoginFragment}), which can switch to {@link RegistrationFragment}. Either
 * one ends the authorization through {@link #finishAuthorization()}.
 */
public final class LoginActivity extends BaseActivity implements AuthorizationFinisher {

    /**
     * With redirectOnMainScreen the main screen is opened after the authorization; otherwise the
     * caller gets RESULT_OK.
     */
    public static Intent getStartIntent(Context context, boolean redirectOnMainScreen) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(Consts.EXTRA_REDIRECT_ON_MAIN_SCREEN, redirectOnMainScreen);
        return intent;
    }

    @Override
    protected ConfigSpec getConfigSpec() {
        // Same look as ForgotPasswordActivity: white toolbar with a black up arrow.
        return ConfigSpec.builder()
                .useBackNavigation(true)
                .title(R.string.title_login)
                .useCustomToolbarColor(android.R.color.white)
                .useCustomUpIndicatorDrawable(R.drawable.ic_arrow_left_black_24dp)
                .mainFragmentClass(LoginFragment.class)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().setTitleTextColor(getResources().getColor(android.R.color.black));
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // The finisher is held only in memory, so a registration fragment restored after
        // recreation gets it here again.
        if (fragment instanceof RegistrationFragment) {
            ((RegistrationFragment) fragment).setAuthorizationFinisher(this);
        }
    }

    /**
     * Back returns from the registration to the sign in.
     */
    void showRegistration() {
        switchFragment(RegistrationFragment.newInstance(this), "registration");
    }

    @Override
    public void finishAuthorization() {
        if (getIntent().getBooleanExtra(Consts.EXTRA_REDIRECT_ON_MAIN_SCREEN, false)) {
            Intent intent = new Intent(this, TourOfferGroupsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }
}
