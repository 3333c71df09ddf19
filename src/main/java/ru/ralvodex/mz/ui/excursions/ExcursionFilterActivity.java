/*
 * Hosts ExcursionFilterFragment under a back-navigable toolbar titled with the filters label.
 * createStartIntent places the given FilterConfigExcursions under Consts.EXTRA_FILTER_CONFIG,
 * which is the only extra it sets, for code that reads the launch intent to pick up.
 */
package ru.ralvodex.mz.ui.excursions;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.db.entities.FilterConfigExcursions;
import ru.ralvodex.mz.ui.base.BaseActivity;

public final class ExcursionFilterActivity extends BaseActivity {

    @NonNull
    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .useBackNavigation(true)
                .title(R.string.label_filters)
                .mainFragmentClass(ExcursionFilterFragment.class)
                .build();
    }

    public static Intent createStartIntent(Context context, FilterConfigExcursions config) {
        Intent intent = new Intent(context, ExcursionFilterActivity.class);
        intent.putExtra(Consts.EXTRA_FILTER_CONFIG, config);
        return intent;
    }
}
