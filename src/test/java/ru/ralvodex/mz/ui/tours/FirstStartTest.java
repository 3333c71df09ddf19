/*
 * Tests the first launch with Robolectric: a city dialog, then a people dialog. Both choices are
 * saved as two filter configs, "tfn_first_start" and "tfn_work", which the config() helper reads
 * back from the database. One test picks a city and adds people, then checks the groups and that a
 * second launch shows no new dialog. The other backs out of the people dialog and skips both
 * dialogs, then checks that the saved configs hold the filter defaults.
 */
package ru.ralvodex.mz.ui.tours;

import android.support.v7.app.AlertDialog;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import ru.ralvodex.mz.AppDriver;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.TestServer;
import ru.ralvodex.mz.db.DbQueries;
import ru.ralvodex.mz.db.entities.FilterConfigTour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    /**
     * The L suffix makes DAY a long. Otherwise 30 * DAY below (2,592,000,000 ms) would overflow
     * the int limit of 2,147,483,647.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** City, then people; both configs are saved, the groups of that city show, a later start skips the dialogs. */
    @Test
    public void chosenCityAndPeopleAreSavedAndLaterStartsGoStraightToGroups() throws Exception {
        TourOfferGroupsActivity first = (TourOfferGroupsActivity) AppDriver.launch();
        AlertDialog cities = AppDriver.awaitDialog(first.getString(R.string.choose_city_title));
        // List position 1 is the city the configs later hold as id "2".
        ToursDriver.tapItem(cities.getListView(), 1);
        cities.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog people = AppDriver.awaitDialog(first.getString(R.string.choose_people_count_title));
        // One tap on each plus button yields 3 adults and 1 child in both configs, so the dialog
        // starts from 2 adults and 0 children, the same counts a skip saves.
        ToursDriver.click(people.findViewById(R.id.people_count_adults_add));
        ToursDriver.click(people.findViewById(R.id.people_count_children_add));
        people.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertEquals(Arrays.asList("Crete island", "Meteora monasteries"), ToursDriver.groupTitles(first));
        // Both configs must carry the same city and people counts.
        for (String id : new String[]{"tfn_first_start", "tfn_work"}) {
            FilterConfigTour saved = config(id);
            assertEquals("2", saved.cityFromId());
            assertEquals(3, saved.adultsCount());
            assertEquals(1, saved.childrenCount());
        }

        // Counts the dialogs shown so far; an unchanged count after the second launch proves that
        // launch opened none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        TourOfferGroupsActivity later = (TourOfferGroupsActivity) AppDriver.launch();
        assertEquals(Arrays.asList("Crete island", "Meteora monasteries"), ToursDriver.groupTitles(later));
        assertEquals(View.VISIBLE, later.getToolbar().getVisibility());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Backing out of the people dialog reopens the cities with the choice kept; Skip takes city "1"
     * and 2 adults; the configs get the filter defaults (30 days from now, 1-30 nights, 1-10000).
     */
    @Test
    public void skippedDialogsSaveTheDefaultConfig() throws Exception {
        TourOfferGroupsActivity activity = (TourOfferGroupsActivity) AppDriver.launch();
        String citiesTitle = activity.getString(R.string.choose_city_title);
        AlertDialog cities = AppDriver.awaitDialog(citiesTitle);
        ToursDriver.tapItem(cities.getListView(), 2);
        cities.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Cancelling the people dialog acts as Back and must bring the city dialog up again.
        AppDriver.awaitDialog(activity.getString(R.string.choose_people_count_title)).cancel();
        AlertDialog again = AppDriver.awaitDialog(citiesTitle);
        // The city picked before backing out is still checked.
        assertEquals(2, again.getListView().getCheckedItemPosition());
        // The negative button skips the choice; the saved config then holds city "1".
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Taken just before the configs are built, so dateFrom1 can be checked to within 5 seconds
        // of it.
        long now = System.currentTimeMillis();
        AppDriver.awaitDialog(activity.getString(R.string.choose_people_count_title))
                .getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The configs are saved asynchronously; waits until "tfn_work" exists before reading
        // either one.
        assertTrue(TestServer.settleUntil(() -> config("tfn_work") != null, AppDriver.TIMEOUT));

        FilterConfigTour saved = config("tfn_first_start");
        // Both configs are equal except for their id.
        assertEquals(saved.withId("tfn_work"), config("tfn_work"));
        assertEquals("1", saved.cityFromId());
        assertEquals(2, saved.adultsCount());
        assertEquals(0, saved.childrenCount());
        assertEquals(now, saved.dateFrom1(), 5000);
        // The departure window is exactly 30 days in milliseconds.
        assertEquals(30 * DAY, saved.dateFrom2() - saved.dateFrom1());
        assertEquals(Arrays.asList(1, 30, 1, 10000), Arrays.asList(
                saved.nightsFrom(), saved.nightsTo(), saved.priceFrom(), saved.priceTo()));
        assertEquals(Collections.emptyList(), saved.productTypeIds());
        assertEquals(Collections.emptyList(), saved.resortIds());
    }

    /**
     * Returns the stored config for the id; the wait above expects null until it has been saved.
     */
    private static FilterConfigTour config(String id) {
        return DbQueries.getFilterConfig(AppDriver.app().database(), id).toBlocking().first();
    }
}
