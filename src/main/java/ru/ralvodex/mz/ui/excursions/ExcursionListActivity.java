/*
 * Declares the excursion list screen, which hosts ExcursionListFragment under the excursions title
 * and shows the navigation drawer instead of back navigation.
 */
package ru.ralvodex.mz.ui.excursions;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.base.BaseActivity;

public class ExcursionListActivity extends BaseActivity {
    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .mainFragmentClass(ExcursionListFragment.class)
                .useBackNavigation(false)
                .useNavigationDrawer(true)
                .title(R.string.nav_excursions)
                .build();
    }
}
