/*
 * Hosts TourFilterFragment under the filters title with back navigation enabled. Callers build the
 * launch intent with createStartIntent, which stores the current and default tour filter
 * configurations as extras.
 */
package ru.ralvodex.mz.ui.tours;

import android.content.Context;
import android.content.Intent;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.db.entities.FilterConfigTour;
import ru.ralvodex.mz.ui.base.BaseActivity;

public class TourFilterActivity extends BaseActivity {

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .mainFragmentClass(TourFilterFragment.class)
                .useBackNavigation(true)
                .title(R.string.label_filters)
                .build();
    }

    /** Constructs and returns new activity's start intent */
    public static Intent createStartIntent(Context context, FilterConfigTour config,FilterConfigTour defaultConfig) {
        Intent intent = new Intent(context, TourFilterActivity.class);
        // Both configs go in under separate keys from Consts, so the screen receives the current
        // and the default config.
        intent.putExtra(Consts.EXTRA_DEFAULT_FILTER_CONFIG, defaultConfig);
        intent.putExtra(Consts.EXTRA_FILTER_CONFIG, config);
        return intent;
    }

}
