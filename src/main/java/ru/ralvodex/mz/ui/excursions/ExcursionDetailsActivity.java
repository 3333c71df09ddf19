/*
 * Hosts ExcursionDetailsFragment under a back-navigable, overlaid toolbar with a transparent
 * colour and a fixed title. createStartIntent stores the chosen ExcursionShort under
 * Consts.EXTRA_EXCURSION. The fragment reads that extra from this activity's intent to find which
 * excursion to load, so the activity must be launched with it.
 */
package ru.ralvodex.mz.ui.excursions;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.ExcursionShort;
import ru.ralvodex.mz.ui.base.BaseActivity;

public final class ExcursionDetailsActivity extends BaseActivity {

    @NonNull
    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .useBackNavigation(true)
                .useOverlayToolbar(true)
                .title(R.string.label_excursion)
                .useCustomToolbarColor(R.color.transparent_toolbar)
                .mainFragmentClass(ExcursionDetailsFragment.class)
                .build();
    }

    public static Intent createStartIntent(Context context, ExcursionShort excursion) {
        Intent intent = new Intent(context, ExcursionDetailsActivity.class);
        // The key must match the one read in ExcursionDetailsFragment.onInternetIsAvailable.
        intent.putExtra(Consts.EXTRA_EXCURSION, excursion);
        return intent;
    }
}
