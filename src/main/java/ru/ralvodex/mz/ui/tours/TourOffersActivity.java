/*
 * Hosts TourOffersFragment with back navigation and the tours title, and builds the intent that
 * starts it with a filter config.
 */
package ru.ralvodex.mz.ui.tours;

import android.content.Context;
import android.content.Intent;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.db.entities.FilterConfigTour;
import ru.ralvodex.mz.ui.base.BaseActivity;

public class TourOffersActivity extends BaseActivity {

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .mainFragmentClass(TourOffersFragment.class)
                .useBackNavigation(true)
                .title(R.string.nav_tours)
                .build();
    }

    /**
     * The fragment is expected to read the config back from the extra under
     * Consts.EXTRA_FILTER_CONFIG.
     */
    public static Intent createStartIntent(Context context, FilterConfigTour filterConfig) {
        Intent i = new Intent(context, TourOffersActivity.class);
        i.putExtra(Consts.EXTRA_FILTER_CONFIG, filterConfig);
        return i;
    }
}
