package ru.ralvodex.mz.ui.tours;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.base.BaseActivity;

/**
 * Container for a two main fragments: {@link FirstStartConfigFragment} and {@link TourOfferGroupsFragment}
 * <p>
 * {@link FirstStartConfigFragment} is loaded as a main fragment; when the configuration is finished
 * it is replaced with the list of tour offer groups.
 */
public class TourOfferGroupsActivity extends BaseActivity {

  @Override
  protected ConfigSpec getConfigSpec() {
    return ConfigSpec.builder()
        .mainFragmentClass(FirstStartConfigFragment.class)
        .useNavigationDrawer(true)
        .useBackNavigation(false)
        .useOverlayToolbar(true)
        .build();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Hidden while the first-start config fragment is shown; showToolbar() makes it visible again.
    getToolbar().setVisibility(View.GONE);
  }

  @Override
  public void onAttachFragment(Fragment fragment) {
    // Actions are set on every attach, so fragments restored after recreation get them again.
    super.onAttachFragment(fragment);
    if (fragment instanceof FirstStartConfigFragment) {
      FirstStartConfigFragment f = (FirstStartConfigFragment) fragment;
      f.setConfigFinishedAction(() -> {
        showToolbar();
        switchFragment(new TourOfferGroupsFragment());
      });
      f.setConfigLoadedAction(() -> resetSplashBackground());
    } else if (fragment instanceof TourOfferGroupsFragment) {
      TourOfferGroupsFragment f = (TourOfferGroupsFragment) fragment;
      f.setOnActivityCreatedAction(() -> {
        // Still hidden only if this fragment was attached without the config-finished path, for
        // example after recreation, so the splash background and toolbar are reset here.
        if (getToolbar().getVisibility() != View.VISIBLE) {
          resetSplashBackground();
          showToolbar();
        }
      });
    }
  }

  // Replace splash background with normal activity background
  final void resetSplashBackground() {
    findViewById(R.id.content).setBackgroundColor(getResources().getColor(R.color.dark_gray_activity_bg));
  }

  private void showToolbar() {
    getToolbar().setVisibility(View.VISIBLE);
    getSupportActionBar().setTitle(R.string.nav_offers);
  }


}
