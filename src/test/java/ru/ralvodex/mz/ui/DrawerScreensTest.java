/*
 * Covers the navigation drawer and the screens it opens, with every test launching the main screen
 * through AppDriver and polling with TestServer.settleUntil while the replacement server answers.
 * The drawer test follows the checked item and the session-bound header and log-out item. The
 * excursion, contacts and about tests drive lists, choice dialogs and the intents that leave the
 * app, and read them back through Robolectric shadows. The offline test switches the shadow
 * connectivity state and counts the registered connectivity receivers. The helpers at the end read
 * state that no view shows: receivers, shown dialogs and the markers the map recorded.
 */
package ru.ralvodex.mz.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.List;

import ru.ralvodex.imagegallery.ImageGalleryActivity;
import ru.ralvodex.mz.AppDriver;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.TestServer;
import ru.ralvodex.mz.db.DbQueries;
import ru.ralvodex.mz.ui.about.AboutAppActivity;
import ru.ralvodex.mz.ui.base.BaseActivity;
import ru.ralvodex.mz.ui.base.BaseFragment;
import ru.ralvodex.mz.ui.contacts.ContactsActivity;
import ru.ralvodex.mz.ui.contacts.MapActivity;
import ru.ralvodex.mz.ui.excursions.ExcursionDetailsActivity;
import ru.ralvodex.mz.ui.excursions.ExcursionFilterActivity;
import ru.ralvodex.mz.ui.excursions.ExcursionListActivity;
import ru.ralvodex.mz.ui.reservations.MyReservationsActivity;
import ru.ralvodex.mz.ui.tours.TourOfferGroupsActivity;
import ru.ralvodex.mz.ui.widget.ExpandableLayout;
import ru.ralvodex.mz.ui.widget.SpinnerHintLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer screens (excursions, contacts, about) and the drawer itself, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** Each item starts its screen once the drawer has closed; the header and log out follow the session, log out clears it. */
    @Test
    public void drawerOpensItsScreensAndFollowsTheSession() throws Exception {
        TourOfferGroupsActivity main = AppDriver.launchPastFirstStart();
        Menu menu = ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu();
        TextView header = (TextView) ((NavigationView) main.findViewById(R.id.navigation_view))
                .getHeaderView(0).findViewById(R.id.nav_drawer_header_name);
        // Before sign-in, tours is the checked item and log out is hidden.
        assertTrue(menu.findItem(R.id.nav_tours).isChecked());
        assertFalse(menu.findItem(R.id.nav_log_out).isVisible());

        AppDriver.signIn("ivan", "ivan123");
        // Sign-in changes the menu asynchronously, so the item's visibility is polled.
        assertTrue("log out shown", TestServer.settleUntil(
                () -> menu.findItem(R.id.nav_log_out).isVisible(), AppDriver.TIMEOUT));
        assertEquals("Ivan Petrov", header.getText().toString());

        // items and screens are parallel arrays: the item at index i must start the screen at
        // index i.
        int[] items = {R.id.nav_excursions, R.id.nav_profile, R.id.nav_contacts, R.id.nav_about};
        Class<?>[] screens = {ExcursionListActivity.class, MyReservationsActivity.class,
                ContactsActivity.class, AboutAppActivity.class};
        Intent started = null;
        // started keeps the last intent, the about screen's, which is used below to build that
        // screen.
        for (int i = 0; i < items.length; i++) {
            started = AppDriver.tapDrawerItem(main, items[i]);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // The whole flag set is compared, so both flags must be set and no others.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, started.getFlags());
        }
        // The tapped item was checked; the screen checks its own item again when it comes back on top.
        assertTrue(menu.findItem(R.id.nav_excursions).isChecked());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main,
                new Intent(main, TourOfferGroupsActivity.class));
        assertTrue(menu.findItem(R.id.nav_tours).isChecked());
        // The current screen's own item only closes the drawer.
        assertNull(AppDriver.tapDrawerItem(main, R.id.nav_tours));

        // The about screen, built from its real start intent, has its own drawer. There its own
        // item is checked and tours is not.
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class, started).setup().get();
        Menu aboutMenu = ((NavigationView) about.findViewById(R.id.navigation_view)).getMenu();
        assertTrue(aboutMenu.findItem(R.id.nav_about).isChecked());
        assertFalse(aboutMenu.findItem(R.id.nav_tours).isChecked());
        Intent back = AppDriver.tapDrawerItem(about, R.id.nav_tours);
        assertEquals(TourOfferGroupsActivity.class.getName(), back.getComponent().getClassName());

        // Log out acts at once: the session, the header's name and the item go.
        AppDriver.openDrawer(main);
        menu.performIdentifierAction(R.id.nav_log_out, 0);
        // The session clears synchronously, but the header changes later, hence the poll that
        // follows.
        assertFalse(AppDriver.app().sessionManager().isAuthorized());
        // The header is cleared to a single space, not to an empty string.
        assertTrue("header cleared", TestServer.settleUntil(
                () -> " ".equals(header.getText().toString()), AppDriver.TIMEOUT));
        assertFalse(menu.findItem(R.id.nav_log_out).isVisible());
    }

    /** Excursions from the drawer; the filter by departure resort is saved and reloads the list. */
    @Test
    public void excursionListFilteredByResort() throws Exception {
        ExcursionListActivity list = drawerTo(R.id.nav_excursions, ExcursionListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        // All 8 excursions must be in the adapter, and at least one row laid out, before any row
        // text is read.
        assertTrue("excursions", TestServer.settleUntil(
                () -> rows.getAdapter().getItemCount() == 8 && rows.getChildCount() > 0, AppDriver.TIMEOUT));
        assertEquals("Thessaloniki city tour", AppDriver.text(rows.getChildAt(0), R.id.excursion_item_title));
        assertEquals("Departs from Kassandra, Sithonia", AppDriver.text(rows.getChildAt(0), R.id.excursion_item_subtitle));

        list.findViewById(R.id.fab_button).performClick();
        ExcursionFilterActivity filter = AppDriver.next(list, ExcursionFilterActivity.class);
        SpinnerHintLayout<?> resorts = (SpinnerHintLayout<?>) filter.findViewById(R.id.excursion_filter_depart_city);
        // The resort spinner is filled from the server, so its 8 choices are awaited before it is
        // opened.
        assertTrue("resorts", TestServer.settleUntil(() -> resorts.getItems().size() == 8, AppDriver.TIMEOUT));
        resorts.performClick();
        // The latest dialog is the spinner's choice list. Its first item is picked and then
        // confirmed with the positive button.
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = choice.getListView();
        assertEquals("Kassandra", choices.getItemAtPosition(0));
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        filter.findViewById(R.id.excursion_filter_apply_button).performClick();
        // Apply finishes the filter at once. Its result code and intent are then handed to the
        // list by hand, since Robolectric runs no real activity stack.
        assertTrue(filter.isFinishing());
        shadowOf(list).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(),
                shadowOf(filter).getResultIntent());

        // After the list reloads from the server, the adapter and the laid-out rows must both come
        // to two.
        assertTrue("filtered", TestServer.settleUntil(
                () -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2, AppDriver.TIMEOUT));
        assertEquals("Meteora monasteries", AppDriver.text(rows.getChildAt(1), R.id.excursion_item_title));
        // The chosen resort's id is saved in the stored excursion filter config.
        assertEquals("501", DbQueries.getFilterConfigExcursion(AppDriver.app().database())
                .toBlocking().first().departFrom());
    }

    /** A row opens the excursion's details, its full description and its gallery. */
    @Test
    public void excursionDetailsWithDescriptionAndGallery() throws Exception {
        ExcursionListActivity list = drawerTo(R.id.nav_excursions, ExcursionListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        // More than one row is needed, because the second row is opened.
        assertTrue("excursions", TestServer.settleUntil(() -> rows.getChildCount() > 1, AppDriver.TIMEOUT));
        rows.getChildAt(1).performClick();
        ExcursionDetailsActivity details = AppDriver.next(list, ExcursionDetailsActivity.class);

        TextView title = (TextView) details.findViewById(R.id.excursion_details_title);
        assertTrue("details", TestServer.settleUntil(
                () -> "Meteora monasteries".contentEquals(title.getText()), AppDriver.TIMEOUT));
        assertEquals("Tue, Sat", AppDriver.text(details, R.id.excursion_details_duration_days));
        assertEquals("12 hours", AppDriver.text(details, R.id.excursion_details_duration_time));
        assertEquals("Kassandra, Sithonia, Athens", AppDriver.text(details, R.id.excursion_details_depart_from));

        details.findViewById(R.id.excursion_details_read_full_description_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The description dialog's message view holds the full text.
        assertTrue(AppDriver.text(dialog.getWindow().getDecorView(), android.R.id.message).contains("entrance tickets"));
        dialog.dismiss();

        View images = details.findViewById(R.id.excursion_details_content);
        long now = SystemClock.uptimeMillis();
        // A raw down and up pair 50 ms apart is sent instead of performClick, so the content's
        // touch handling is what opens the gallery.
        images.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        images.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ImageGalleryActivity gallery = AppDriver.next(details, ImageGalleryActivity.class);
        // The gallery receives the image urls in the image_url_list extra, two for this excursion.
        List<String> urls = gallery.getIntent().getStringArrayListExtra("image_url_list");
        assertEquals(2, urls.size());
        assertTrue(urls.get(1), urls.get(1).contains("excursion_2_2"));
    }

    /** Contacts: the offices of the chosen city; a card opens to call, mail and show the office on the map. */
    @Test
    public void contactsOfficesCallMailAndMap() throws Exception {
        ContactsActivity contacts = drawerTo(R.id.nav_contacts, ContactsActivity.class);
        SpinnerHintLayout<?> cities = (SpinnerHintLayout<?>) contacts.findViewById(R.id.contacts_city_spinner);
        RecyclerView offices = (RecyclerView) contacts.findViewById(R.id.contacts_recyclerView);
        // Both the office list and the four cities must be loaded before a card is touched.
        assertTrue("Moscow offices", TestServer.settleUntil(() -> offices.getChildCount() == 2
                && cities.getItems().size() == 4, AppDriver.TIMEOUT));
        // The office cards are ExpandableLayouts. The second one starts collapsed, and a click on
        // its first child expands it.
        ExpandableLayout arbat = (ExpandableLayout) offices.getChildAt(1);
        assertFalse(arbat.isExpanded());
        arbat.getChildAt(0).performClick();
        assertTrue(arbat.isExpanded());
        arbat.findViewById(R.id.phone_view).performClick();
        Intent call = shadowOf(contacts).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in, and the number is the URI's
        // scheme-specific part.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("+7 495 000-00-02", call.getData().getSchemeSpecificPart());
        arbat.findViewById(R.id.mail_view).performClick();
        Intent mail = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mailto address is rebuilt from the scheme and its part, so the whole address is
        // compared.
        assertEquals("mailto:arbat@mail.example", mail.getData().getScheme() + ":" + mail.getData().getSchemeSpecificPart());

        cities.performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Saint Petersburg", choice.getListView().getItemAtPosition(1));
        // Picking a city in the choice dialog reloads the offices. The poll waits for the single
        // office and its phone.
        choice.getListView().performItemClick(choice.getListView().getChildAt(1), 1, 1);
        assertTrue("Saint Petersburg office", TestServer.settleUntil(() -> offices.getChildCount() == 1
                && "+7 812 000-00-03".equals(AppDriver.text(offices.getChildAt(0), R.id.phone_view)), AppDriver.TIMEOUT));
        // A city's only office opens at once.
        ExpandableLayout spb = (ExpandableLayout) offices.getChildAt(0);
        assertTrue(spb.isExpanded());

        spb.findViewById(R.id.location_point_view).performClick();
        // The location button opens the map, with the office as both the title and the marker.
        MapActivity map = AppDriver.next(contacts, MapActivity.class);
        assertEquals("Saint Petersburg office", map.getSupportActionBar().getTitle());
        MarkerOptions marker = markers(map).get(0);
        assertEquals("Saint Petersburg office", marker.getTitle());
        assertEquals("Saint Petersburg, Nevsky pr. 20", marker.getSnippet());
        // The coordinates are compared within 1e-9 degrees.
        assertEquals(59.935, marker.getPosition().latitude, 1e-9);
        assertEquals(30.326, marker.getPosition().longitude, 1e-9);
    }

    /** About: the version, the company dialog and the error request by mail. */
    @Test
    public void aboutShowsVersionCompanyAndMailsErrorRequest() throws Exception {
        AboutAppActivity about = drawerTo(R.id.nav_about, AboutAppActivity.class);
        assertEquals("Version 1.1.0.145", AppDriver.text(about, R.id.version));

        about.findViewById(R.id.about_company).performClick();
        // The loading dialog may come and go around it: look for the company's dialog among those shown.
        assertTrue("company", TestServer.settleUntil(() -> companyDialog() != null, AppDriver.TIMEOUT));
        Dialog company = companyDialog();
        assertTrue(AppDriver.text(company.getWindow().getDecorView(), android.R.id.message).startsWith("С основания"));
        company.dismiss();

        about.findViewById(R.id.error_request).performClick();
        // The mail intent is started after asynchronous work. It is polled with peek, then taken.
        assertTrue("mail", TestServer.settleUntil(
                () -> shadowOf(about).peekNextStartedActivity() != null, AppDriver.TIMEOUT));
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getData().getScheme() + ":" + mail.getData().getSchemeSpecificPart());
    }

    /**
     * Offline, a network screen shows the no-internet screen and one receiver waits; a change that
     * leaves the device offline changes nothing; the return loads the screen and lets the receiver
     * go, as does leaving the screen while offline.
     */
    @Test
    public void offlineScreenReloadsWhenConnectionReturns() throws Exception {
        TourOfferGroupsActivity main = AppDriver.launchPastFirstStart();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Activity.CONNECTIVITY_SERVICE);
        // The online network info is kept so it can be restored later.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Offline is set before the screen opens, so the screen's first load already sees no
        // network.
        setOffline(cm);
        ExcursionListActivity list = AppDriver.drawerTo(main, R.id.nav_excursions, ExcursionListActivity.class);
        String noInternet = list.getString(R.string.message_no_internet);
        // There is no condition to wait for, so a fixed settle lets the screen reach its offline
        // state.
        TestServer.settle(500);
        assertEquals(1, waitingReceivers());
        // the screen's view made anew, as from the back stack, still has one receiver waiting
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                // commitNow applies the detach and the attach at once, so the count below reads
                // the state after the view is made anew.
                list.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
                list.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
            }
        }
        assertEquals(1, waitingReceivers());
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        View content = list.findViewById(R.id.content);
        assertTrue(AppDriver.texts(content).contains(noInternet));

        // A connectivity broadcast while still offline must keep the no-internet message and the
        // single receiver, and load nothing.
        list.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestServer.settle(300);
        assertTrue(AppDriver.texts(content).contains(noInternet));
        assertEquals(1, waitingReceivers());
        assertEquals(0, rows.getAdapter().getItemCount());

        // Restoring the saved info and broadcasting again triggers the load. Once it is done the
        // receiver must be gone.
        shadowOf(cm).setActiveNetworkInfo(online);
        list.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue("loaded", TestServer.settleUntil(
                () -> rows.getAdapter().getItemCount() == 8, AppDriver.TIMEOUT));
        assertFalse(AppDriver.texts(content).contains(noInternet));
        assertEquals(0, waitingReceivers());

        setOffline(cm);
        // A second screen built while offline registers its receiver. Destroying it without ever
        // going online must unregister that receiver.
        ActivityController<ExcursionListActivity> left = Robolectric.buildActivity(ExcursionListActivity.class).setup();
        assertEquals(1, waitingReceivers());
        left.pause().stop().destroy();
        assertEquals(0, waitingReceivers());
    }

    // ---------------------------------------------------------------- helpers

    private static <T extends BaseActivity> T drawerTo(int itemId, Class<T> screen) throws Exception {
        // Every call launches the main screen afresh before going through the drawer.
        return AppDriver.drawerTo(AppDriver.launchPastFirstStart(), itemId, screen);
    }

    private static void setOffline(ConnectivityManager cm) {
        // The active network is a Wi-Fi NetworkInfo in the disconnected state, rather than no
        // network at all.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    /**
     * Counts the application's registered receivers by simple class name, so the count covers the
     * receivers of every open screen.
     */
    private static long waitingReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.getBroadcastReceiver().getClass().getSimpleName().equals("ConnectivityStateReceiver"))
                .count();
    }

    private static Dialog companyDialog() {
        // Searches every shown dialog, not only the latest, since the loading dialog may have been
        // shown after the company dialog. It returns the first one still showing whose appcompat
        // alert title starts with the expected prefix.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View title = d.findViewById(android.support.v7.appcompat.R.id.alertTitle);
            if (d.isShowing() && title instanceof TextView
                    && ((TextView) title).getText().toString().startsWith("Туроператор")) {
                return d;
            }
        }
        return null;
    }

    /** The markers the map stand-in recorded. */
    @SuppressWarnings("unchecked")
    private static List<MarkerOptions> markers(MapActivity map) throws Exception {
        SupportMapFragment fragment = (SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map);
        Object[] googleMap = new Object[1];
        // getMapAsync must call back synchronously here, because googleMap[0] is read on the next
        // line. The markers list is then read by reflection from the map object's private markers
        // field.
        fragment.getMapAsync(m -> googleMap[0] = m);
        Field markers = googleMap[0].getClass().getDeclaredField("markers");
        markers.setAccessible(true);
        return (List<MarkerOptions>) markers.get(googleMap[0]);
    }
}
