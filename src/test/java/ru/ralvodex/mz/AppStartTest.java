package ru.ralvodex.mz;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.ralvodex.mz.ui.tours.TourOfferGroupsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The launcher starts on the first-start city dialog, filled from the dictionaries synced at start. */
    @Test
    public void launcherShowsFirstStartCitiesFromSyncedDictionaries() throws Exception {
        Activity activity = AppDriver.launch();
        assertTrue(activity instanceof TourOfferGroupsActivity);
        assertTrue(RuntimeEnvironment.getApplication() instanceof MzApplication);

        AlertDialog dialog = AppDriver.awaitDialog(activity.getString(R.string.choose_city_title));
        ListView cities = dialog.getListView();
        // Kazan only comes with the server's delta on top of the bundled dictionaries.
        assertEquals(4, cities.getCount());
        assertEquals("Moscow", cities.getItemAtPosition(0));
        assertEquals("Kazan", cities.getItemAtPosition(3));
    }
}
