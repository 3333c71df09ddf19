/*
 * Hosts the password recovery screen. The activity declares itself through a config spec: back
 * navigation, a white toolbar, a black up arrow and ForgotPasswordFragment as its main content.
 * onCreate then sets the title text to black.
 */
package ru.ralvodex.mz.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.base.BaseActivity;

public final class ForgotPasswordActivity extends BaseActivity {

    public static Intent getStartIntent(Context context, String email) {
        // Builds an explicit intent that starts this activity.
        Intent intent = new Intent(context, ForgotPasswordActivity.class);
        return intent;
    }

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .useBackNavigation(true)
                .title(R.string.tittle_forgot_password)
                .useCustomToolbarColor(android.R.color.white)
                .useCustomUpIndicatorDrawable(R.drawable.ic_arrow_left_black_24dp)
                .mainFragmentClass(ForgotPasswordFragment.class).build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Black title text keeps the title readable on the white toolbar color set in the spec.
        getToolbar().setTitleTextColor(getResources().getColor(android.R.color.black));
    }
}
