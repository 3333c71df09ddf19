/*
 * A screen that hosts the flight information fragment. It is started through an intent that
 * carries the basket key under the tour offer extra.
 */
package ru.ralvodex.mz.ui.reservation;

import android.content.Context;
import android.content.Intent;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.BasketKey;
import ru.ralvodex.mz.ui.base.BaseActivity;

public class FlightInformationActivity extends BaseActivity {

    public static Intent getStartIntent(Context context, BasketKey basketKey) {
        Intent intent = new Intent(context, FlightInformationActivity.class);
        // The fragment asserts that this extra is present and reads the key back under the same
        // name, so intents built by other means must set it as well.
        intent.putExtra(Consts.EXTRA_TOUR_OFFER_ID, basketKey);
        return intent;
    }

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .useBackNavigation(false)
                .mainFragmentClass(FlightInformationFragment.class)
                .useBackNavigation(true)
                .title(R.string.title_flight_information_activity)
                .build();
    }
}
