/*
 * Robolectric tests of the tour offers screen against the local test server. Offers arrive page by
 * page behind a trailing loading row, a tapped offer opens its details with its basket key, and
 * each filter refine reloads the list from the first page. openGroup reaches the offers screen
 * from the start screen. refine, a ToursDriver.choose and found then go round the filter screen,
 * and found passes that screen's result back to the offers screen by hand.
 */
package ru.ralvodex.mz.ui.tours;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.AppDriver;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.TestServer;
import ru.ralvodex.mz.network.entities.BasketKey;
import ru.ralvodex.mz.network.entities.TourOffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TourOffersTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before all tests of the class, so both tests talk to the same server.
        TestServer.start();
    }

    /** 45 offers and a loading row (a tap on it does nothing); near the end the rest comes; a tap opens an offer. */
    @Test
    public void offersComeByPagesAndATapOpensTheOffer() throws Exception {
        TourOffersActivity offers = openGroup(0);
        RecyclerView list = ToursDriver.list(offers, 45);
        assertEquals(46, list.getAdapter().getItemCount());

        // Scrolling far past the end gives the loading row at position 45 a view holder; row()
        // would fail on a position that has none.
        list.scrollBy(0, 1000000);
        ToursDriver.click(ToursDriver.row(list, 45));
        // peek leaves any started intent in place, so this only shows that the tap on the loading
        // row opened nothing.
        assertNull(shadowOf(offers).peekNextStartedActivity());
        // 60 rows and no more means the second page added its offers and the loading row went
        // away, since offer() reads every position 0 to 59 as an offer.
        assertTrue(TestServer.settleUntil(() -> list.getAdapter().getItemCount() == 60, AppDriver.TIMEOUT));
        // A second scroll to the end plus a 500 ms settle, with the count still 60, shows that no
        // further page is asked for after the last one.
        list.scrollBy(0, 1000000);
        TestServer.settle(500);
        assertEquals(60, list.getAdapter().getItemCount());
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 60; i++) {
            ids.add(offer(list, i).id());
        }
        // 60 distinct ids means the second page repeats no offer of the first.
        assertEquals(60, ids.size());

        ToursDriver.click(ToursDriver.row(list, 59));
        Intent details = shadowOf(offers).getNextStartedActivity();
        assertEquals(TourOfferDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The extra is compared with equals against the basket key of the offer shown in the
        // tapped row.
        BasketKey key = details.getParcelableExtra(Consts.EXTRA_TOUR_OFFER_ID);
        assertEquals(offer(list, 59).basketKey(), key);
    }

    /** A refine with no offers shows "no results"; the next refine starts again from the first page. */
    @Test
    public void eachRefineReloadsFromTheFirstPage() throws Exception {
        TourOffersActivity offers = openGroup(0);
        RecyclerView list = ToursDriver.list(offers, 45);

        TourFilterActivity filter = refine(offers);
        ToursDriver.choose(filter.findViewById(R.id.tour_filter_depart_city), "Kazan");
        TestServer.settleUntil(() -> !ToursDriver.progressShowing(), AppDriver.TIMEOUT);
        // found is pressed only after the progress dialog is gone, so the search starts from a
        // filter that has finished loading.
        found(offers, filter);
        String noResults = offers.getString(R.string.message_no_results);
        assertTrue(TestServer.settleUntil(() -> AppDriver.texts(offers.findViewById(R.id.content)).contains(noResults), AppDriver.TIMEOUT));
        // After a search with no results, the list holds no rows at all, not even the loading row.
        assertEquals(0, list.getAdapter().getItemCount());

        // the list is told of each row it gets, the loading row of the first page too
        int[] told = {0};
        // The observer is registered on the emptied list, so told counts only what the next refine
        // announces. onChanged takes the whole current count, and each insertion adds its rows.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = list.getAdapter().getItemCount();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told[0] += itemCount;
            }
        });
        filter = refine(offers);
        ToursDriver.choose(filter.findViewById(R.id.tour_filter_depart_city), "Moscow");
        TestServer.settleUntil(() -> !ToursDriver.progressShowing(), AppDriver.TIMEOUT);
        found(offers, filter);
        ToursDriver.list(offers, 45);
        assertEquals(46, list.getAdapter().getItemCount());
        // told equal to 46 means the adapter announced every row it now holds, the loading row
        // included.
        assertEquals(46, told[0]);
        assertTrue(!AppDriver.texts(offers.findViewById(R.id.content)).contains(noResults));
    }

    /**
     * Waits for 4 groups on the start screen, taps the one at the position and returns the offers
     * screen that tap started.
     */
    private static TourOffersActivity openGroup(int position) throws InterruptedException {
        TourOfferGroupsActivity groups = AppDriver.launchPastFirstStart();
        ToursDriver.click(ToursDriver.row(ToursDriver.list(groups, 4), position));
        return AppDriver.next(groups, TourOffersActivity.class);
    }

    /**
     * Waits until the filter form is visible before returning, because choose needs its spinners
     * on screen.
     */
    private static TourFilterActivity refine(TourOffersActivity offers) throws InterruptedException {
        ToursDriver.click(offers.findViewById(R.id.fab_button));
        TourFilterActivity filter = AppDriver.next(offers, TourFilterActivity.class);
        assertTrue(TestServer.settleUntil(() -> filter.findViewById(R.id.tour_filter_scroll_view).getVisibility() == View.VISIBLE,
                AppDriver.TIMEOUT));
        return filter;
    }

    /**
     * The filter screen's result code and intent are handed to the offers screen through its
     * shadow, as if that screen had finished.
     */
    private static void found(TourOffersActivity offers, TourFilterActivity filter) throws InterruptedException {
        ToursDriver.click(filter.findViewById(R.id.tour_filter_find_tour));
        shadowOf(offers).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    /**
     * The cast only holds while the list's adapter is a TourOffersAdapter.
     */
    private static TourOffer offer(RecyclerView list, int position) {
        return ((TourOffersAdapter) list.getAdapter()).getItem(position);
    }
}
