/*
 * Builds each screen from a ConfigSpec that the subclass returns, so onCreate must run first: it
 * picks a shell layout, sets up the toolbar, an optional navigation drawer and back navigation,
 * then fills the content container with a fragment or a layout. A lazily built per-activity
 * component supplies the TaskManager. The bind variants use it to tie Rx observables to onDestroy,
 * each choosing whether a load indicator is shown and which scheduler is used. When the drawer is
 * enabled, its header name and logout item follow the session's user info changes. The menu item
 * matching the current activity class is shown as checked, and a drawer tap starts another
 * activity once the drawer has closed.
 */
package ru.ralvodex.mz.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import auto.parcel.AutoParcel;

import butterknife.ButterKnife;

import ru.ralvodex.loadindicator.LoadIndicator;
import ru.ralvodex.mz.ApplicationComponent;
import ru.ralvodex.mz.MzApplication;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.SessionManager;
import ru.ralvodex.mz.ui.util.UiUtils;
import ru.ralvodex.mz.ui.util.ViewUtils;
import ru.ralvodex.mz.util.IntentUtils;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Every lifecycle callback below reads configSpec, which is assigned in onCreate, and
 * navDrawerToggle exists only when useNavigationDrawer is true, so each drawer call is guarded by
 * that flag.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created on first request by getActivityComponent and then reused for the life of this
     * activity instance.
     */
    private ActivityComponent activityComponent;

    private ConfigSpec configSpec;

    private Toolbar toolbar;

    /**
     * Assigned only in setupNavDrawer; stays null when the config does not use a navigation
     * drawer.
     */
    private ActionBarDrawerToggle navDrawerToggle;

    private BaseNavigationDrawerListener navDrawerListener;

    private NavigationView navigationView;

    public ApplicationComponent getApplicationComponent() {
        return MzApplication.getApplicationComponent(this);
    }

    /**
     * The first call builds the component from the application component plus an ActivityModule
     * bound to this activity; later calls return the same object.
     */
    protected ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            activityComponent = DaggerActivityComponent.builder()
                    .applicationComponent(getApplicationComponent())
                    .activityModule(new ActivityModule(this))
                    .build();
        }
        return activityComponent;
    }

    public final TaskManager getTaskManager() {
        return getActivityComponent().taskManager();
    }

    /**
     * Default binding: shows a load indicator with no message and subscribes on the io scheduler.
     */
    public <T> TaskManager.SubscribeHelper<T> bind(Observable<T> observable) {
        return bind(observable, UiUtils.createNoMessageLoadIndicator(this), Schedulers.io());
    }

    /**
     * No load indicator, and the subscription happens on the main thread.
     */
    public <T> TaskManager.SubscribeHelper<T> bindMT(Observable<T> observable) {
        return bind(observable, null, AndroidSchedulers.mainThread());
    }

    public <T> TaskManager.SubscribeHelper<T> bindNoLoader(Observable<T> observable) {
        return bind(observable, null, Schedulers.io());
    }

    /**
     * With an indicator, the observable is composed through it, results are observed on the main
     * thread and the indicator is removed on error. With a null indicator the observable is passed
     * on unchanged, so no observeOn is added. In both cases the TaskManager ties the subscription
     * to onDestroy.
     */
    public <T> TaskManager.SubscribeHelper<T> bind(Observable<T> observable,
            @Nullable LoadIndicator<T> loadIndicator, Scheduler subscribeOn) {

        return getTaskManager().bindUntilOnDestroy(loadIndicator == null ? observable
                : observable.compose(loadIndicator)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> loadIndicator.remove()), subscribeOn);
    }

    /**
     * Must not return null: onCreate throws a RuntimeException in that case.
     */
    protected abstract ConfigSpec getConfigSpec();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get configuration object
        configSpec = getConfigSpec();
        if (configSpec == null) {
            throw new RuntimeException("Child of BaseActivity must implement getConfigSpec()");
        }

        // With shellLayoutResId 0 and useNavigationDrawer true, activity_shell_navigation_drawer
        // is used; 0 and false gives activity_shell; any non-zero id is used as-is. A custom shell
        // must still provide the toolbar and content ids, and the drawer ids too when the drawer
        // is on.
        setContentView(configSpec.shellLayoutResId() == 0
                ? configSpec.useNavigationDrawer()
                    ? R.layout.activity_shell_navigation_drawer : R.layout.activity_shell
                : configSpec.shellLayoutResId());
        // Portrait is forced for every subclass regardless of its config.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The toolbar must exist before the drawer toggle is built on it, and the toggle must
        // exist before setUseBackNavigation uses it.
        toolbar = setupToolbar();

        if (configSpec.useNavigationDrawer()) {
            setupNavDrawer(toolbar);
        }

        setUseBackNavigation(configSpec.useBackNavigation());

        populateContent(savedInstanceState);
    }

    private void populateContent(Bundle savedInstanceState) {
        // The shell layout must contain a view with id content.
        ViewGroup contentContainer = ButterKnife.findById(this, R.id.content);

        // The cast assumes the content container sits in a FrameLayout; other parent types would
        // throw ClassCastException here.
        if (configSpec.useOverlayToolbar()) {
            // remove extra toolbar margin when no actionbar
            FrameLayout.LayoutParams lp =
                    (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
            lp.topMargin = 0;
            contentContainer.setLayoutParams(lp);
        }

        // main content as fragment
        if (configSpec.mainFragmentClass() != null) {
            // A fragment class takes precedence over contentLayoutResId when both are set.
            createMainFragment(savedInstanceState);
        } else if (configSpec.contentLayoutResId() != 0) {
            // main content available as layout
            inflateMainContent(contentContainer);
        } else {
            // there is no content? odd
            Timber.d("no content layout/fragment specified, nothing to inflate");
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to views inflated by this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void createMainFragment(Bundle savedInstanceState) {
        // After recreation the fragment manager restores the earlier fragment itself, so adding
        // another would stack two in the container.
        if (savedInstanceState == null) {
            // Add Content Fragment into the container
            BaseFragment fragment = instantiateFragment(configSpec);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.content, fragment);
            transaction.commit();
        }
    }

    private void inflateMainContent(ViewGroup contentContainer) {
        getLayoutInflater().inflate(configSpec.contentLayoutResId(), contentContainer, true);
        // Binding happens after inflation so that the subclass's injected views from the content
        // layout can be found; the fragment path does no binding here.
        ButterKnife.bind(this);
    }

    /**
     * newInstance needs a public no-arg constructor; checked reflection failures are rethrown
     * unchecked.
     */
    private static BaseFragment instantiateFragment(ConfigSpec configSpec) {
        try {
            Class<? extends BaseFragment> fragmentClass = configSpec.mainFragmentClass();
            if (fragmentClass != null) {
                return fragmentClass.newInstance();
            } else {
                throw new RuntimeException("failed to create fragment");
            }
        } catch (InstantiationException e) {
            throw new RuntimeException("failed to create fragment", e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("failed to create fragment", e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reached, for example, when a drawer tap reuses this activity via CLEAR_TOP and
        // SINGLE_TOP, so the highlighted menu item is refreshed.
        if (configSpec.useNavigationDrawer()) {
            // refresh currently selected item in navigation menu
            selectCurrentNavItem();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the subscriptions made through bindUntilOnDestroy, including the drawer's session
        // subscriptions.
        getTaskManager().onActivityDestroyed();
    }

    private Toolbar setupToolbar() {
        // The support action bar is taken from the toolbar with id toolbar in the shell layout.
        Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The home button shows for either back navigation or the drawer toggle.
            boolean useHomeButton = configSpec.useBackNavigation() || configSpec.useNavigationDrawer();
            actionBar.setDisplayHomeAsUpEnabled(useHomeButton);
            actionBar.setHomeButtonEnabled(useHomeButton);
            // A title of 0 yields an empty title rather than the activity label.
            actionBar.setTitle(configSpec.title() != 0 ? getString(configSpec.title()) : "");
            // 4 dp converted to pixels: at density 2.0 the elevation is 8 px.
            float elevation = getResources().getDisplayMetrics().density * 4.f;
            ViewUtils.setElevation(toolbar, elevation);
            // Despite the boolean-sounding name, this is a color resource id; 0 leaves the toolbar
            // background unchanged.
            if (configSpec.useCustomToolbarColor() != 0) {
                toolbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(configSpec.useCustomToolbarColor())));
            }
        }

        return toolbar;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle icon with the drawer's open or closed state once the restored state is
        // in place.
        if (configSpec.useNavigationDrawer()) {
            // Sync the toggle state after onRestoreInstanceState has occurred.
            navDrawerToggle.syncState();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (configSpec.useNavigationDrawer()) {
            navDrawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @CallSuper
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With a drawer, the toggle's answer is returned directly and super is not reached in this
        // branch.
        if (configSpec.useNavigationDrawer()) {
            return navDrawerToggle.onOptionsItemSelected(item);
        } else {
            // respond to back button of navigation menu
            if (item.getItemId() == android.R.id.home) {
                // Routed through handleBackNavigation so a subclass override covers both the up
                // button and the back key.
                handleBackNavigation();
            }
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * onCreate calls this with the config value, and subclasses can call it later to switch modes.
     * With a drawer, enabling back navigation hides the hamburger so the up arrow shows.
     */
    protected void setUseBackNavigation(boolean useBackNavigation) {
        if (configSpec.useNavigationDrawer()) {
            // when using up navigation hide toggle icon and vise versa
            navDrawerToggle.setDrawerIndicatorEnabled(!useBackNavigation);
        }
        // set custom up icon
        if (useBackNavigation && configSpec.useCustomUpIndicatorDrawable() != 0) {
            if (configSpec.useNavigationDrawer()) {
                navDrawerToggle.setHomeAsUpIndicator(configSpec.useCustomUpIndicatorDrawable());
            } else {
                getSupportActionBar().setHomeAsUpIndicator(configSpec.useCustomUpIndicatorDrawable());
            }
        }
        // close the activity on up press when navigation drawer is used
        if (useBackNavigation && configSpec.useNavigationDrawer()) {
            // With the drawer indicator disabled, the toggle passes navigation-icon taps to this
            // listener, which closes the activity instead of opening the drawer.
            navDrawerToggle.setToolbarNavigationClickListener(view -> finish());
        }
    }

    @Override
    public void onBackPressed() {
        handleBackNavigation();
    }

    protected void handleBackNavigation() {
        // The default AppCompatActivity back behaviour: it pops the fragment back stack if
        // possible, else finishes.
        super.onBackPressed();
    }

    protected void switchFragment(BaseFragment fragment) {
        switchFragment(fragment, null);
    }

    /**
     * Replaces whatever is in the content container; only a non-null backStackName lets back undo
     * the replacement.
     */
    protected void switchFragment(BaseFragment fragment, @Nullable String backStackName) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, fragment);
        if (backStackName != null) {
            transaction.addToBackStack(backStackName);
        }
        transaction.commit();
    }

    protected void switchFragment(Class<? extends BaseFragment> fragmentClass) {
        switchFragment(fragmentClass, null);
    }

    protected void switchFragment(Class<? extends BaseFragment> fragmentClass,
                                  @Nullable String backStackName) {
        BaseFragment fragment = null;
        try {
            // The class needs a public no-arg constructor; reflection failures become a
            // RuntimeException.
            fragment = fragmentClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("failed to create fragment", e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("failed to create fragment", e);
        }
        switchFragment(fragment, backStackName);
    }

    private void setupNavDrawer(Toolbar toolbar) {
        DrawerLayout drawerLayout = ButterKnife.findById(this, R.id.drawer_layout);
        // The two strings are the accessibility descriptions for opening and closing the drawer.
        navDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.action_open, R.string.action_close);
        // The listener wraps the toggle and can hold an action that runs once the drawer has
        // closed.
        navDrawerListener = new BaseNavigationDrawerListener(navDrawerToggle);
        drawerLayout.setDrawerListener(navDrawerListener);
        // navigationView has to be found before the selection, header and logout steps below,
        // which all use it.
        navigationView = ButterKnife.findById(this, R.id.navigation_view);
        selectCurrentNavItem();
        setupNavSelectionListener(drawerLayout);
        setupNavHeaderView();
        setupNavLogoutItem();
    }

    private void setupNavSelectionListener(DrawerLayout drawerLayout) {
        navigationView.setNavigationItemSelectedListener(menuItem -> {
            if (menuItem.getItemId() == R.id.nav_log_out) {
                IntentUtils.clearAuthorization(this);
            } else {
                // NavMenuConfig maps a menu item id to an activity class; null means the item has
                // no activity.
                Class<?> targetActivityClass = NavMenuConfig
                        .getActivityClassForMenuItem(menuItem.getItemId());
                boolean activityIsTheSame = targetActivityClass != null
                        && targetActivityClass.equals(this.getClass());
                // For the current activity's own item or an unmapped item, the drawer simply
                // closes. Otherwise the start is deferred until the close finishes.
                if (!activityIsTheSame && targetActivityClass != null) {
                    // switch to another activity
                    navDrawerListener.setPendingActionOnClose(() -> {
                        // will be fired after navigation drawer closes
                        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP;
                        Intent intent = new Intent(BaseActivity.this, targetActivityClass);
                        intent.setFlags(flags);
                        startActivity(intent);
                    });
                }
                drawerLayout.closeDrawers();
            }
            // Returning true consumes the selection.
            return true;
        });
    }

    private void setupNavLogoutItem() {
        SessionManager sessionManager = getApplicationComponent().sessionManager();
        // Each user info emission is used only as a signal: the logout item is shown only while
        // the session is authorized.
        getTaskManager().bindUntilOnDestroy(sessionManager.userInfoChanges())
                .subscribe(v -> {
                    MenuItem item = navigationView.getMenu().findItem(R.id.nav_log_out);
                    if (item != null) {
                        item.setVisible(sessionManager.isAuthorized());
                    }
                });
    }

    private void setupNavHeaderView() {
        SessionManager sessionManager = getApplicationComponent().sessionManager();
        // Re-reads the names on every user info change; the header is at index 0 and must contain
        // nav_drawer_header_name.
        getTaskManager().bindUntilOnDestroy(sessionManager.userInfoChanges())
                .subscribe(v -> {
                    String userName = sessionManager.getUserFirstName() + " " + sessionManager.getUserLastName();
                    TextView userNameText = ButterKnife.findById(navigationView.getHeaderView(0), R.id.nav_drawer_header_name);
                    userNameText.setText(userName);
                });
    }

    private void selectCurrentNavItem() {
        // A result of 0 means this activity has no menu entry.
        int selectedItemId = NavMenuConfig.getMenuIdForActivityClass(getClass());
        if (selectedItemId != 0) {
            MenuItem selected = navigationView.getMenu().findItem(selectedItemId);
            // Only the selected item's group stays checkable. For an item in nav_group_personal,
            // main and app become non-checkable, so no item in them can appear checked alongside
            // it.
            int groupId = selected.getGroupId();
            navigationView.getMenu().setGroupCheckable(R.id.nav_group_main,
                    groupId == R.id.nav_group_main, true);
            navigationView.getMenu().setGroupCheckable(R.id.nav_group_personal,
                    groupId == R.id.nav_group_personal, true);
            navigationView.getMenu().setGroupCheckable(R.id.nav_group_app,
                    groupId == R.id.nav_group_app, true);

            selected.setChecked(true);
        } else {
            navigationView.getMenu().setGroupCheckable(R.id.nav_group_main,
                    false, false);
            navigationView.getMenu().setGroupCheckable(R.id.nav_group_personal,
                    false, false);
            navigationView.getMenu().setGroupCheckable(R.id.nav_group_app,
                    false, false);
        }
    }

    /**
     * Config object used to customize Activity.
     */
    @AutoParcel
    public static abstract class ConfigSpec {

        protected ConfigSpec() {
        }

        /**
         * null by default
         */
        @Nullable
        public abstract Class<? extends BaseFragment> mainFragmentClass();

        /**
         * 0 by default
         */
        @LayoutRes
        public abstract int contentLayoutResId();

        /**
         * 0 by default
         */
        @StringRes
        public abstract int title();

        /**
         * 0 by default (0 means the custom color is not used)
         */
        @ColorRes
        public abstract int useCustomToolbarColor();

        /**
         * 0 by default (0 means the custom drawable is not used)
         */
        @DrawableRes
        public abstract int useCustomUpIndicatorDrawable();

        /**
         * false by default
         */
        public abstract boolean useNavigationDrawer();

        /**
         * 0 by default (0 means the shell with toolbar is used)
         */
        @LayoutRes
        public abstract int shellLayoutResId();

        /**
         * false by default
         */
        public abstract boolean useOverlayToolbar();

        /**
         * Unlike the other properties, builder() sets no default for this one, so callers must set
         * it themselves.
         */
        public abstract boolean useBackNavigation();

        /**
         * Presets the defaults documented above (null fragment, 0 resource ids, false flags) so
         * callers only override what they need.
         */
        public static Builder builder() {
            return new AutoParcel_BaseActivity_ConfigSpec.Builder()
                    .mainFragmentClass(null)
                    .contentLayoutResId(0)
                    .useCustomToolbarColor(0)
                    .useCustomUpIndicatorDrawable(0)
                    .useOverlayToolbar(false)
                    .useNavigationDrawer(false)
                    .shellLayoutResId(0)
                    .title(0);
        }

        @AutoParcel.Builder
        public static abstract class Builder {

            public abstract Builder mainFragmentClass(@Nullable Class<? extends BaseFragment> mainFragmentClass);

            public abstract Builder contentLayoutResId(@LayoutRes int contentLayoutResId);

            public abstract Builder title(@StringRes int title);

            public abstract Builder useCustomToolbarColor(@ColorRes int useCustomToolbarColor);

            public abstract Builder useCustomUpIndicatorDrawable(@DrawableRes int customUpIndicatorDrawable);

            public abstract Builder useNavigationDrawer(boolean useNavigationDrawer);

            public abstract Builder shellLayoutResId(@LayoutRes int shellLayoutResId);

            public abstract Builder useOverlayToolbar(boolean useOverlayToolbar);

            public abstract Builder useBackNavigation(boolean useBackNavigation);

            public abstract ConfigSpec build();
        }
    }
}
