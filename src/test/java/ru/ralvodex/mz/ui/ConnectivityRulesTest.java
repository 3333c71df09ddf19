package ru.ralvodex.mz.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import ru.ralvodex.mz.AppDriver;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.TestServer;
import ru.ralvodex.mz.ui.contacts.ContactsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** How a network screen follows connectivity changes (InternetConnectivityHelper). */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityRulesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * Offline, one receiver waits; a change that leaves the device offline changes nothing; the
     * return loads the screen and lets the receiver go, as does leaving the screen while offline.
     */
    @Test
    public void connectivityChangesReloadOnceAndReleaseTheReceiver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        setOffline(cm);
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        RecyclerView offices = (RecyclerView) contacts.findViewById(R.id.contacts_recyclerView);
        String noInternet = contacts.getString(R.string.message_no_internet);
        TestServer.settle(300);
        assertTrue(shown(contacts, noInternet));
        assertEquals(1, waitingReceivers());
        assertNull(offices.getAdapter());

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestServer.settle(300);
        assertTrue(shown(contacts, noInternet));
        assertEquals(1, waitingReceivers());
        assertNull(offices.getAdapter());

        shadowOf(cm).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue("offices", TestServer.settleUntil(() -> offices.getAdapter() != null
                && offices.getAdapter().getItemCount() == 2, AppDriver.TIMEOUT));
        assertFalse(shown(contacts, noInternet));
        assertEquals(0, waitingReceivers());

        setOffline(cm);
        ActivityController<ContactsActivity> left = Robolectric.buildActivity(ContactsActivity.class).setup();
        assertEquals(1, waitingReceivers());
        left.pause().stop().destroy();
        assertEquals(0, waitingReceivers());
    }

    private static void setOffline(ConnectivityManager cm) {
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    private static long waitingReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.getBroadcastReceiver().getClass().getSimpleName().equals("ConnectivityStateReceiver"))
                .count();
    }

    private static boolean shown(ContactsActivity activity, String text) {
        return AppDriver.texts(activity.findViewById(R.id.content)).contains(text);
    }
}
