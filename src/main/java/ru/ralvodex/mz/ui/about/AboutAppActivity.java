/*
 * Screen shell that shows AboutAppFragment under the about-app title, with the navigation drawer
 * enabled and back navigation off.
 */
package ru.ralvodex.mz.ui.about;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.base.BaseActivity;

public class AboutAppActivity extends BaseActivity {

  @Override
  protected ConfigSpec getConfigSpec() {
    return ConfigSpec.builder()
            .useBackNavigation(false)
            .title(R.string.title_about_app)
            .useNavigationDrawer(true)
            .mainFragmentClass(AboutAppFragment.class)
            .build();
  }
}
