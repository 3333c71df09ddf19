/*
 * Opens as a top-level drawer screen: no back navigation, the navigation drawer on, and
 * MyReservationsFragment as its main fragment, which does the loading and listing. getIntent
 * returns a plain intent with no extras.
 */
package ru.ralvodex.mz.ui.reservations;

import android.content.Context;
import android.content.Intent;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.base.BaseActivity;

/**
 * Drawer screen with the bookings of the signed-in user.
 */
public final class MyReservationsActivity extends BaseActivity {

    public static Intent getIntent(Context context) {
        return new Intent(context, MyReservationsActivity.class);
    }

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .title(R.string.title_my_reservations)
                .useBackNavigation(false)
                .useNavigationDrawer(true)
                .mainFragmentClass(MyReservationsFragment.class)
                .build();
    }
}
