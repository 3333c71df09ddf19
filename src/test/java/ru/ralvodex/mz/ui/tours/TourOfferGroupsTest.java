/*
 * Tests the groups screen with Robolectric for the default city: its four groups, with row 1
 * (Crete island) opening offers that all have second-level id "102". It also checks that the FAB
 * opens the filter with the current config "tfn_work" and the default config "tfn_first_start",
 * with no tour type chosen.
 */
package ru.ralvodex.mz.ui.tours;

import android.support.v7.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.AppDriver;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.TestServer;
import ru.ralvodex.mz.db.entities.FilterConfigTour;
import ru.ralvodex.mz.network.entities.TourOffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TourOfferGroupsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The groups of Moscow; a group opens all its offers over its dates; the FAB opens the filter. */
    @Test
    public void groupsOpenTheirOffersAndTheFabOpensTheFilter() throws Exception {
        TourOfferGroupsActivity groups = AppDriver.launchPastFirstStart();
        assertEquals(Arrays.asList("Halkidiki", "Crete island", "Rhodes", "Classic Greece"),
                ToursDriver.groupTitles(groups));
        RecyclerView list = ToursDriver.list(groups, 4);
        // The row text joins the resort count and the offer count with a newline.
        assertTrue(AppDriver.texts(ToursDriver.row(list, 1)).contains("1 resort\n30 offers"));
        ToursDriver.click(ToursDriver.row(list, 1));

        TourOffersActivity offers = AppDriver.next(groups, TourOffersActivity.class);
        RecyclerView offerList = ToursDriver.list(offers, 30);
        assertEquals(30, offerList.getAdapter().getItemCount());
        // Every one of the 30 offers belongs to the tapped group.
        for (int i = 0; i < 30; i++) {
            TourOffer offer = ((TourOffersAdapter) offerList.getAdapter()).getItem(i);
            assertEquals("102", offer.tourCategorySecondLevel().idSecondLevel());
        }

        ToursDriver.click(groups.findViewById(R.id.fab_button));
        TourFilterActivity filter = AppDriver.next(groups, TourFilterActivity.class);
        // The filter receives both the current config and the default config, the latter being the
        // one its reset goes back to.
        FilterConfigTour current = filter.getIntent().getParcelableExtra(Consts.EXTRA_FILTER_CONFIG);
        FilterConfigTour byDefault = filter.getIntent().getParcelableExtra(Consts.EXTRA_DEFAULT_FILTER_CONFIG);
        assertEquals("tfn_work", current.id());
        assertEquals("tfn_first_start", byDefault.id());
        assertEquals(Collections.emptyList(), current.productTypeIds());
    }
}
