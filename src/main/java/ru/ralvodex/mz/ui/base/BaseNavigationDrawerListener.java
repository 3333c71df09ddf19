package ru.ralvodex.mz.ui.base;

import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

import rx.functions.Action0;

/**
 * Drawer listener that keeps the toggle informed of every drawer event, and can run one action
 * once the drawer has closed (e.g. to start the screen chosen in the drawer without a janky
 * close animation).
 */
public class BaseNavigationDrawerListener implements DrawerLayout.DrawerListener {

    private final ActionBarDrawerToggle drawerToggle;

    @Nullable private Action0 pendingActionOnClose;

    public BaseNavigationDrawerListener(ActionBarDrawerToggle drawerToggle) {
        this.drawerToggle = drawerToggle;
    }

    /**
     * The action runs on the next close only, then is forgotten. A later call replaces an action
     * that has not run yet.
     */
    public void setPendingActionOnClose(@Nullable Action0 action) {
        pendingActionOnClose = action;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        drawerToggle.onDrawerSlide(drawerView, slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        drawerToggle.onDrawerOpened(drawerView);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        drawerToggle.onDrawerClosed(drawerView);
        if (pendingActionOnClose != null) {
            // Cleared before it runs, so an action that closes the drawer again can't repeat.
            Action0 action = pendingActionOnClose;
            pendingActionOnClose = null;
            action.call();
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        drawerToggle.onDrawerStateChanged(newState);
    }
}
