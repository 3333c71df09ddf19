/*
 * Checks the service layer the screens rest on against the replacement server, with no screen
 * opened. Each test first waits for the app's start-up sync through
 * DictionarySyncTest.awaitAppStart, then calls a service and blocks on its first emission. The
 * search test compares filtered searches, built with FilterConfigTour's with-methods, against a
 * result it derives itself from the unfiltered list. The second test resolves server ids in the
 * local dictionary tables through DbQueries, and the third reads the code out of a mapped server
 * error. The private helpers turn offer lists into sorted sets or ordered lists that compare as
 * strings.
 */
package ru.ralvodex.mz;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import ru.ralvodex.mz.db.DbQueries;
import ru.ralvodex.mz.db.entities.FilterConfigTour;
import ru.ralvodex.mz.network.entities.FilterDictionary;
import ru.ralvodex.mz.network.entities.FilterDictionaryEntry;
import ru.ralvodex.mz.network.entities.Price;
import ru.ralvodex.mz.network.entities.TourCategory2Item;
import ru.ralvodex.mz.network.entities.TourOffer;
import ru.ralvodex.mz.network.entities.TourOfferList;
import ru.ralvodex.mz.network.services.FilterDictionaryService.FilterControl;
import ru.ralvodex.mz.network.services.ServerErrorException;
import ru.ralvodex.mz.network.services.TourService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The rules the screens rest on, through the app's own services against the replacement server:
 * the tour search request built from a FilterConfigTour, the groups and hierarchy that resolve in
 * the synced dictionaries, and BaseService's error mapping beside the 401.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRulesTest {
    /**
     * Matches the offers' tourDate text: the day without a leading zero, a two-digit month and a
     * four-digit year.
     */
    private static final DateTimeFormatter TOUR_DATE = DateTimeFormatter.ofPattern("d.MM.yyyy");

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** Empty lists are left out, id lists go as CSV, dates as days inclusive, nights and price as ranges. */
    @Test
    public void tourSearchFollowsFilterConfig() throws Exception {
        DictionarySyncTest.awaitAppStart();
        TourService tours = AppDriver.app().tourService();
        FilterConfigTour moscow = FilterConfigTour.create("srv", "1", 2, 0);
        // A page size of 1000 is meant to return everything in one page, and hasMore being false
        // confirms it. The derived expectations below rely on this list being complete.
        TourOfferList all = tours.getOffers(moscow, 0, 1000).toBlocking().first();
        assertFalse(all.hasMore());
        // categories returns a TreeSet, so the string is sorted and free of duplicates whatever
        // order the server sends.
        assertEquals("[101, 102, 103, 201]", categories(all.items()).toString());

        List<TourOffer> typesAndResorts = tours.getOffers(moscow.withProducts(Arrays.asList("101", "103"))
                .withResorts(Arrays.asList("502", "505")), 0, 1000).toBlocking().first().items();
        assertEquals("[101, 103]", categories(typesAndResorts).toString());
        assertEquals("[Faliraki Sun, Sithonia Beach]", hotels(typesAndResorts).toString());
        List<TourOffer> mealsAndStars = tours.getOffers(moscow.withMealTypeIds(Arrays.asList("92", "94"))
                .withHotelCategoryIds(Arrays.asList("72", "74")), 0, 1000).toBlocking().first().items();
        assertEquals("[Athens Center, Faliraki Sun, Kassandra Palace]", hotels(mealsAndStars).toString());

        // Moscow departures fall on days 2, 3 and 4 mod 4 from today: 6..8 has offers on both ends
        LocalDate from = LocalDate.now().plusDays(6);
        LocalDate to = LocalDate.now().plusDays(8);
        // Each day is passed as noon in the system zone, as epoch milliseconds, so a zone offset
        // cannot push the bound into the neighbouring day.
        List<TourOffer> narrowed = tours.getOffers(moscow.withDates(noon(from), noon(to)).withNights(10, 10)
                .withPrice(1400, 1600), 0, 1000).toBlocking().first().items();
        List<String> expected = new ArrayList<>();
        Set<LocalDate> days = new TreeSet<>();
        // The expected ids are recomputed from the full list with the same rules. The days count
        // inclusively, nights must be exactly 10 and the euro price must lie within 1400..1600
        // inclusive.
        for (TourOffer o : all.items()) {
            LocalDate day = LocalDate.parse(o.tourDate(), TOUR_DATE);
            float eur = euro(o);
            if (!day.isBefore(from) && !day.isAfter(to) && o.nights() == 10 && eur >= 1400 && eur <= 1600) {
                expected.add(o.id());
                days.add(day);
            }
        }
        // The days set proves there are offers on both ends of the range, so the inclusive bounds
        // are really exercised.
        assertEquals("[" + from + ", " + to + "]", days.toString());
        // This is a list comparison, so the narrowed search must return the same ids in the same
        // order as the full list.
        assertEquals(expected, ids(narrowed));
    }

    /** Groups and the filter hierarchy from the server name ids that the synced dictionaries hold. */
    @Test
    public void groupsAndHierarchyResolveInSyncedDictionaries() throws Exception {
        DictionarySyncTest.awaitAppStart();
        StorIOSQLite db = AppDriver.app().database();
        FilterConfigTour yekaterinburg = FilterConfigTour.create("srv", "3", 2, 0);
        List<TourCategory2Item> groups = AppDriver.app().tourCategoryService().getOfferGroups(yekaterinburg)
                .toBlocking().first();
        // The search from city 3 must yield exactly one group. Its second-level id is then looked
        // up in the local table, which only succeeds if the sync stored it.
        assertEquals(1, groups.size());
        List<TourCategory2Item> local = DbQueries.getTourCategoriesSecondLevel(db,
                Arrays.asList(groups.get(0).idSecondLevel())).toBlocking().first();
        assertEquals("Sightseeing tours/Thessaloniki city break",
                local.get(0).titleFirstLevel() + "/" + local.get(0).titleSecondLevel());

        FilterConfigTour moscow = FilterConfigTour.create("srv", "1", 2, 0)
                .withProducts(Arrays.asList("101", "103")).withResorts(Arrays.asList("505"));
        List<FilterDictionary> hierarchy = AppDriver.app().filterDictionaryService()
                .getDictionaryHierarchy(FilterControl.CityArrival, moscow).toBlocking().first();
        // The hierarchy's entry values for dictionaries 5 and 7 are resolved in the local tables
        // and compared by name. values fails the test first if the hierarchy has no entries for an
        // id.
        assertEquals("Kassandra,Sithonia,Faliraki", DictionarySyncTest.names(DbQueries.getDictionaryEntries(db, "5",
                values(hierarchy, "5")).toBlocking().first()));
        assertEquals("3 stars", DictionarySyncTest.names(DbQueries.getDictionaryEntries(db, "7",
                values(hierarchy, "7")).toBlocking().first()));
    }

    /** An error other than 401 carries its Code. */
    @Test
    public void otherErrorsCarryTheirServerErrorCode() throws Exception {
        DictionarySyncTest.awaitAppStart();
        ApplicationComponent app = AppDriver.app();
        // The test signs in first, so the error cannot come from a missing session.
        AppDriver.signIn("ivan", "ivan123");
        // anna's booking: 403 with Code 32, not a sign-in prompt
        assertEquals(32, AppDriver.failure(ServerErrorException.class, app.reservationService().getOrderInfo("MZ100003"))
                .error().code());
    }

    /**
     * Epoch milliseconds of 12:00 on that day in the system zone.
     */
    private static long noon(LocalDate day) {
        return day.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * Returns the value of the first price whose currency code is EU. An offer without one fails
     * the test rather than being skipped.
     */
    private static float euro(TourOffer offer) {
        for (Price p : offer.prices()) {
            if (p.currency().equals("EU")) {
                return p.value();
            }
        }
        throw new AssertionError("no EU price in " + offer);
    }

    private static Set<String> categories(List<TourOffer> offers) {
        Set<String> result = new TreeSet<>();
        for (TourOffer o : offers) {
            result.add(o.tourCategorySecondLevel().idSecondLevel());
        }
        return result;
    }

    private static Set<String> hotels(List<TourOffer> offers) {
        Set<String> result = new TreeSet<>();
        for (TourOffer o : offers) {
            result.add(o.hotel().title());
        }
        return result;
    }

    private static List<String> ids(List<TourOffer> offers) {
        List<String> result = new ArrayList<>();
        for (TourOffer o : offers) {
            result.add(o.id());
        }
        return result;
    }

    /**
     * Collects the entry values of every hierarchy node whose value equals the dictionary id. An
     * empty result fails with the id as the message, so no later check can pass on an empty list.
     */
    private static List<String> values(List<FilterDictionary> hierarchy, String dictionaryId) {
        List<String> result = new ArrayList<>();
        for (FilterDictionary d : hierarchy) {
            if (d.value().equals(dictionaryId)) {
                for (FilterDictionaryEntry e : d.items()) {
                    result.add(e.value());
                }
            }
        }
        assertFalse(dictionaryId, result.isEmpty());
        return result;
    }
}
