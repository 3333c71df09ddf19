/*
 * Tests TourFilterActivity with Robolectric, opened from the groups screen through its FAB. Each
 * spinner is a SpinnerHintLayout read through names() and selected(). Every choice is followed by
 * awaitLoaded, because a choice reloads the spinner hierarchy, and the screen counts as ready only
 * once its scroll view is visible and no progress shows. The first test narrows the spinners, sets
 * dates, nights, price and people, and presses Find. It checks the config returned in the result
 * intent, then hands that result back to the groups screen and checks the offers shown. The second
 * test checks that dropped choices are removed, that a cancelled tick is not kept, and that reset
 * works.
 */
package ru.ralvodex.mz.ui.tours;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.AppDriver;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.TestServer;
import ru.ralvodex.mz.db.entities.FilterConfigTour;
import ru.ralvodex.mz.network.entities.TourCategory2Item;
import ru.ralvodex.mz.network.entities.TourOffer;
import ru.ralvodex.mz.sync.entities.DictionaryEntry;
import ru.ralvodex.mz.ui.widget.RangePicker;
import ru.ralvodex.mz.ui.widget.SpinnerHintLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TourFilterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * Each choice (tour type, city, hotel category, resort) narrows the others; with dates, nights,
     * price and people it goes into the config that Find returns, and the offers follow it.
     */
    @Test
    public void choicesNarrowTheSpinnersAndFindReloadsTheOffers() throws Exception {
        // Starts past the city and people dialogs, with the default city.
        TourOfferGroupsActivity groups = AppDriver.launchPastFirstStart();
        TourFilterActivity filter = openFilter(groups);
        // Before any choice: four tour types for the default city and six resorts across them.
        assertEquals(Arrays.asList("Halkidiki", "Crete island", "Rhodes", "Classic Greece"),
                names(filter, R.id.tour_filter_product_type));
        assertEquals(6, names(filter, R.id.tour_filter_resort).size());

        // Choosing a tour type narrows both the resorts and the hotel categories to that type.
        choose(filter, R.id.tour_filter_product_type, "Crete island");
        assertEquals(Collections.singletonList("Hersonissos"), names(filter, R.id.tour_filter_resort));
        assertEquals(Collections.singletonList("4 stars"), names(filter, R.id.tour_filter_hotel_type));

        // The city change keeps the Crete island choice. That is why the resorts narrow to one,
        // Rethymno, and why the found config holds product type "102".
        choose(filter, R.id.tour_filter_depart_city, "Saint Petersburg");
        assertEquals(Arrays.asList("Crete island", "Meteora monasteries"), names(filter, R.id.tour_filter_product_type));
        assertEquals(Collections.singletonList("Rethymno"), names(filter, R.id.tour_filter_resort));
        choose(filter, R.id.tour_filter_hotel_type, "3 stars");
        choose(filter, R.id.tour_filter_resort, "Rethymno");

        // Ten days ahead in local time; the date later read back is the start of this day in the
        // system zone.
        LocalDate day = LocalDate.now().plusDays(10);
        ToursDriver.click(filter.findViewById(R.id.tour_filter_depart_from_layout));
        // The date picker is a framework fragment, so it is found through getFragmentManager, not
        // the support manager.
        DatePickerDialog picker = (DatePickerDialog) filter.getFragmentManager().getFragments().get(0);
        // The picker takes zero-based months, while LocalDate's month is one-based.
        picker.onDayOfMonthSelected(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // The OK button's id comes from the picker library's own R class.
        ToursDriver.click(picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok));
        assertEquals(String.valueOf(day.getDayOfMonth()),
                ((TextView) filter.findViewById(R.id.tour_filter_depart_from_day)).getText().toString());
        RangePicker nights = (RangePicker) filter.findViewById(R.id.tour_filter_night_range);
        // Nights 7 to 10. The handle position and the draw onto a 480×200 bitmap run the drawing
        // code with the handles placed below the track.
        nights.setValues(7, 10);
        nights.setHandlePosition(2); // handles below the track draw as well
        nights.draw(new Canvas(Bitmap.createBitmap(480, 200, Bitmap.Config.ARGB_8888)));
        ((RangePicker) filter.findViewById(R.id.tour_filter_price_range)).setValues(1, 1400);
        // One tap takes adults from 2 to 3, as adultsCount shows below.
        ToursDriver.click(filter.findViewById(R.id.people_count_adults_add));
        ToursDriver.click(filter.findViewById(R.id.tour_filter_find_tour));

        // Find finishes the screen and returns the config as its result.
        assertTrue(filter.isFinishing());
        FilterConfigTour found = shadowOf(filter).getResultIntent().getParcelableExtra(Consts.EXTRA_FILTER_CONFIG);
        assertEquals("2", found.cityFromId());
        // The first id of each list matches the choices: Crete island 102, Rethymno 504, 3 stars
        // 72.
        assertEquals(Arrays.asList("102", "504", "72"),
                Arrays.asList(found.productTypeIds().get(0), found.resortIds().get(0), found.hotelTypeIds().get(0)));
        // dateFrom1 is midnight of the chosen day in the system zone, in epoch milliseconds.
        assertEquals(day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), found.dateFrom1());
        assertEquals(Arrays.asList(7, 10, 1400, 3),
                Arrays.asList(found.nightsFrom(), found.nightsTo(), found.priceTo(), found.adultsCount()));

        // Robolectric does not deliver activity results on its own, so the filter's result is
        // handed to the groups screen here, which then opens the offers.
        shadowOf(groups).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        RecyclerView list = ToursDriver.list(AppDriver.next(groups, TourOffersActivity.class), 1);
        // Every offer listed meets the filter: the Rethymno hotel, 7 nights, a first price of at
        // most 1400.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TourOffer offer = ((TourOffersAdapter) list.getAdapter()).getItem(i);
            assertEquals("Rethymno Mare", offer.hotel().title());
            assertEquals(7, offer.nights());
            assertTrue(offer.prices().get(0).value() <= 1400);
        }
    }

    /**
     * Chosen ids that the new hierarchy no longer holds are dropped; an empty answer keeps the
     * spinners; reset goes back to the default config.
     */
    @Test
    public void vanishedChoicesAreDroppedEmptyAnswersKeepTheSpinnersAndResetRestores() throws Exception {
        TourOfferGroupsActivity groups = AppDriver.launchPastFirstStart();
        TourFilterActivity filter = openFilter(groups);

        // Two resorts under different tour types; their hotel categories combine to 4 and 5 stars.
        choose(filter, R.id.tour_filter_resort, "Hersonissos", "Kassandra");
        // a tick that back then leaves is not taken
        List<String> resorts = selected(filter, R.id.tour_filter_resort);
        // Opens the resort ticks, toggles item 0, then cancels. The short settle gives any change
        // the cancel might cause time to run before the selection is compared.
        filter.findViewById(R.id.tour_filter_resort).performClick();
        AlertDialog ticks = ToursDriver.latestAlert();
        ToursDriver.tapItem(ToursDriver.find(ticks.getWindow().getDecorView(), ListView.class), 0);
        ticks.cancel();
        TestServer.settle(100);
        assertEquals(resorts, selected(filter, R.id.tour_filter_resort));
        assertEquals(Arrays.asList("4 stars", "5 stars"), names(filter, R.id.tour_filter_hotel_type));
        // Rhodes holds only Faliraki, so the chosen resorts no longer exist in the hierarchy and
        // are dropped, leaving no resort selected.
        choose(filter, R.id.tour_filter_product_type, "Rhodes");
        assertEquals(Collections.singletonList("Faliraki"), names(filter, R.id.tour_filter_resort));
        assertEquals(Collections.emptyList(), selected(filter, R.id.tour_filter_resort));
        assertEquals(Arrays.asList("4 stars", "5 stars"), names(filter, R.id.tour_filter_hotel_type));

        // Kazan's hierarchy answer is empty, so the spinners keep their items and the Rhodes
        // choice.
        choose(filter, R.id.tour_filter_depart_city, "Kazan");
        assertEquals(Collections.singletonList("Faliraki"), names(filter, R.id.tour_filter_resort));
        assertEquals(Collections.singletonList("Rhodes"), selected(filter, R.id.tour_filter_product_type));

        // Reset goes back to the default config: Moscow, no tour type, all six resorts.
        shadowOf(filter).clickMenuItem(R.id.action_reset);
        awaitLoaded(filter);
        assertEquals(Collections.singletonList("Moscow"), selected(filter, R.id.tour_filter_depart_city));
        assertEquals(Collections.emptyList(), selected(filter, R.id.tour_filter_product_type));
        assertEquals(6, names(filter, R.id.tour_filter_resort).size());
    }

    /**
     * Waits on the groups list before tapping the FAB, then waits for the filter screen to finish
     * loading.
     */
    private static TourFilterActivity openFilter(TourOfferGroupsActivity groups) throws InterruptedException {
        ToursDriver.list(groups, 1);
        ToursDriver.click(groups.findViewById(R.id.fab_button));
        TourFilterActivity filter = AppDriver.next(groups, TourFilterActivity.class);
        awaitLoaded(filter);
        return filter;
    }

    /**
     * Fails the test if the screen is not ready within AppDriver.TIMEOUT.
     */
    private static void awaitLoaded(TourFilterActivity filter) throws InterruptedException {
        assertTrue(TestServer.settleUntil(() -> filter.findViewById(R.id.tour_filter_scroll_view).getVisibility() == View.VISIBLE
                && !ToursDriver.progressShowing(), AppDriver.TIMEOUT));
    }

    /**
     * Each choice reloads the hierarchy, so the screen is waited on before anything else is read.
     */
    private static void choose(TourFilterActivity filter, int spinner, String... names) throws InterruptedException {
        ToursDriver.choose(filter.findViewById(spinner), names);
        awaitLoaded(filter);
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(Activity activity, int spinner) {
        return titles(((SpinnerHintLayout<Object>) activity.findViewById(spinner)).getItems());
    }

    @SuppressWarnings("unchecked")
    private static List<String> selected(Activity activity, int spinner) {
        // The departure city spinner holds a single choice, so it is wrapped in a list; the other
        // spinners are multi-choice.
        SpinnerHintLayout<Object> view = (SpinnerHintLayout<Object>) activity.findViewById(spinner);
        return titles(spinner == R.id.tour_filter_depart_city
                ? Collections.singletonList(view.getSelectedItem()) : view.getSelectedItems());
    }

    /**
     * Dictionary entries give their name, and anything else is cast to TourCategory2Item for its
     * second-level title. An item of any other type throws ClassCastException.
     */
    private static List<String> titles(List<Object> items) {
        List<String> titles = new ArrayList<>();
        for (Object item : items) {
            titles.add(item instanceof DictionaryEntry ? ((DictionaryEntry) item).name()
                    : ((TourCategory2Item) item).titleSecondLevel());
        }
        return titles;
    }
}
