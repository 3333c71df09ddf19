/*
 * Maps navigation drawer item ids to the BaseActivity subclasses they open, and back again, using
 * one static table filled when the class loads.
 */
package ru.ralvodex.mz.ui.base;

import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.about.AboutAppActivity;
import ru.ralvodex.mz.ui.contacts.ContactsActivity;
import ru.ralvodex.mz.ui.excursions.ExcursionListActivity;
import ru.ralvodex.mz.ui.reservations.MyReservationsActivity;
import ru.ralvodex.mz.ui.tours.TourOfferGroupsActivity;

/**
 * Mapping between activities and main navigation drawer items.
 */
public final class NavMenuConfig {

    /**
     * Initial capacity is 8; five entries are added.
     */
    private static final SparseArray<Class<? extends BaseActivity>> menuConfig = new SparseArray<>(8);

    static {
        menuConfig.append(R.id.nav_tours, TourOfferGroupsActivity.class);
        menuConfig.append(R.id.nav_excursions, ExcursionListActivity.class);
        menuConfig.append(R.id.nav_about, AboutAppActivity.class);
        menuConfig.append(R.id.nav_contacts, ContactsActivity.class);
        menuConfig.append(R.id.nav_profile, MyReservationsActivity.class);
    }

    public static @Nullable
    Class<? extends BaseActivity> getActivityClassForMenuItem(@IdRes int menuId) {
        // Null for an id with no entry.
        return menuConfig.get(menuId);
    }

    public static @IdRes int getMenuIdForActivityClass(Class<? extends BaseActivity> clazz) {
        // SparseArray compares values with ==, which finds each class here because there is one
        // Class object per class.
        int pos = menuConfig.indexOfValue(clazz);
        // Returns 0 when the activity has no drawer item, as for any class not listed above.
        return pos < 0 ? 0 : menuConfig.keyAt(pos);
    }

}
