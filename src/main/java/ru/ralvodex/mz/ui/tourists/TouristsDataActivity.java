/*
 * Opens the tourist data screen for a chosen tour offer. getStartIntent packs the offer key, its
 * price and a copy of the flight list as extras. getConfigSpec asks the base activity for back
 * navigation, the screen title, and TouristsTourDataFillingFragment as the main content.
 */
package ru.ralvodex.mz.ui.tourists;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.BasketKey;
import ru.ralvodex.mz.network.entities.FlightInformation;
import ru.ralvodex.mz.network.entities.Price;
import ru.ralvodex.mz.ui.base.BaseActivity;

public final class TouristsDataActivity extends BaseActivity {

    public static Intent getStartIntent(Context context, BasketKey tourOffer,
                                        Price price, List<FlightInformation> flightList) {
        Intent intent = new Intent(context, TouristsDataActivity.class);
        intent.putExtra(Consts.EXTRA_TOUR_OFFER_ID, tourOffer);
        intent.putExtra(Consts.EXTRA_PRICE, price);
        // The flights are copied into an ArrayList because putParcelableArrayListExtra accepts
        // only that type.
        intent.putParcelableArrayListExtra(Consts.EXTRA_TOUR_FLIGHTS, new ArrayList<>(flightList));
        return intent;
    }

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .useBackNavigation(true)
                .title(R.string.title_tourists_data)
                .mainFragmentClass(TouristsTourDataFillingFragment.class)
                .build();
    }
}
