/*
 * Tests the tourists' screens with Robolectric, starting the test server once for the class. The
 * first test builds TourOptionsSelectorViewModel on a bare LinearLayout and reads back the widgets
 * the model adds as children 0, 1 and 2: an insurance check, a transfer check and an excursion
 * selector. It records every total from priceOfSelectedOptionChanges, then checks age-banded
 * prices, choices that outlive age changes, and choices restored into a fresh layout. The second
 * test saves a people config and picks an offer's basket key. It then drives
 * TourTouristDataFillingInteractor to build tourist rows and make a reservation, and reads the
 * order back from the reservation service.
 */
package ru.ralvodex.mz.ui.tourists;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;

import ru.ralvodex.mz.AppDriver;
import ru.ralvodex.mz.ApplicationComponent;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.TestServer;
import ru.ralvodex.mz.db.DbQueries;
import ru.ralvodex.mz.db.entities.FilterConfigTour;
import ru.ralvodex.mz.network.entities.BasketKey;
import ru.ralvodex.mz.network.entities.FlightInformation;
import ru.ralvodex.mz.network.entities.booking.OrderInfoFull;
import ru.ralvodex.mz.network.entities.booking.OrderTouristInfo;
import ru.ralvodex.mz.ui.tourists.entities.SelectedTourOption;
import ru.ralvodex.mz.ui.tourists.entities.TourTouristsFillingData;
import ru.ralvodex.mz.ui.tourists.entities.TouristFillingInfo;
import ru.ralvodex.mz.ui.tourists.entities.TouristInfo;
import ru.ralvodex.mz.ui.tourists.entities.UIDictionaryEntry;
import ru.ralvodex.mz.ui.tourists.widgets.TourOptionCheck;
import ru.ralvodex.mz.ui.tourists.widgets.TourOptionSelector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.ralvodex.mz.ui.tourists.entities.TouristInfo.AgeCategory.ADULT;
import static ru.ralvodex.mz.ui.tourists.entities.TouristInfo.AgeCategory.CHILD;

/**
 * The rules the tourists' screens rest on: option prices and choices, tourist rows, the reservation request.
 */
@RunWith(RobolectricTestRunner.class)
public class TouristRulesTest {

    /**
     * Runs once before either test; the second test's sign-in, offers, flights and reservation
     * calls need the server up.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void checksArePricedByAgeBandsFromTheirLowerBoundAndChoicesSurviveAgeChangesAndReopening() {
        // setup() takes the activity through its lifecycle so it can serve as the Context for the
        // views built below.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout layout = new LinearLayout(host);
        // The model fills the layout with one widget per option, in the order
        // TouristFormTest.options() gives them; the casts below rely on children 0 and 1 being
        // checks.
        TourOptionsSelectorViewModel model = new TourOptionsSelectorViewModel(TouristFormTest.options(), layout);
        TourOptionCheck insurance = (TourOptionCheck) layout.getChildAt(0);
        TourOptionCheck transfer = (TourOptionCheck) layout.getChildAt(1);
        List<Float> totals = new ArrayList<>();
        // The assertion that follows reads the last recorded total, so the stream must have
        // emitted at least once by the time of subscription, or get(-1) throws.
        model.priceOfSelectedOptionChanges().subscribe(totals::add);
        // no age yet: the default band; the insurance is on, the transfer off, no excursion chosen
        assertEquals(18f, totals.get(totals.size() - 1), 0);

        // Ages sit on both sides of each edge where the price changes (1|2, 17|18, 64|65), plus
        // 130 past the last band. Each band starts at its lower bound, so 18 already pays 18 and
        // 65 already pays 32.
        int[] ages = {1, 2, 17, 18, 64, 65, 130};
        float[] prices = {0, 10, 10, 18, 18, 32, 0}; // an age in no band takes the first
        for (int i = 0; i < ages.length; i++) {
            model.changeTouristAge(ages[i]);
            // The message carries the age so a failure names the case; delta 0 demands an exact
            // float match.
            assertEquals("age " + ages[i], prices[i], insurance.getPrice().value(), 0);
        }

        // Clicking the inner switch, not the row, turns the transfer on.
        transfer.findViewById(R.id.switch_view).performClick();
        // Child 2 is the excursion selector; its click opens a list dialog, which ShadowDialog
        // reports as the latest one.
        layout.getChildAt(2).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks list position 2, which the option-id check below shows to be excursion item 32,
        // then confirms with the positive button.
        dialog.getListView().performItemClick(null, 2, 0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the tasks posted to the main looper so the confirmed choice reaches the model
        // before the age changes.
        ShadowLooper.idleMainLooper();
        // Age 30 lies in the 18–64 band, so the insurance goes back to 18; the change must not
        // clear the transfer or the excursion.
        model.changeTouristAge(30);
        assertTrue(transfer.isSelected());
        // The expected total is the sum of three parts: the insurance at 30 (18), the transfer
        // (45) and the chosen excursion (54).
        assertEquals(18 + 45 + 54, totals.get(totals.size() - 1), 0);
        // Each option becomes "id key itemId". Checks have an empty item id, hence the trailing
        // space. Sorting makes the string independent of the order in which options were chosen.
        assertEquals("1 INSUR |2 TRANSFER |3 EXC 32", model.getSelectedTourOptions().stream()
                .map(o -> o.tourOptionId() + " " + o.tourOptionKey() + " " + o.tourOptionItemId())
                .sorted().collect(Collectors.joining("|")));

        // a saved tourist's choice comes back when the form is opened again
        LinearLayout reopened = new LinearLayout(host);
        // A second model on a new layout restores a saved choice. The insurance is absent from the
        // list, so it comes back unselected even though it starts on by default.
        new TourOptionsSelectorViewModel(TouristFormTest.options(), reopened).setupSelectedTourOptions(Arrays.asList(
                SelectedTourOption.create("2", "TRANSFER", ""), SelectedTourOption.create("3", "EXC", "31")));
        assertFalse(reopened.getChildAt(0).isSelected());
        assertTrue(reopened.getChildAt(1).isSelected());
        // The restored item id must reach the selector as given, not the default item.
        assertEquals("31", ((TourOptionSelector) reopened.getChildAt(2)).getOptionItemId());
    }

    @Test
    public void touristRowsFollowThePeopleCountAndTheReservationCarriesEachTouristInOrder() {
        // Signs in first; the booking and reservation calls below run for this user.
        AppDriver.signIn("ivan", "ivan123");
        ApplicationComponent app = AppDriver.app();
        // Config "tfn_work" for city "1" with 2 adults and 1 child; the row assertions below rely
        // on those counts.
        FilterConfigTour people = FilterConfigTour.create("tfn_work", "1", 2, 1);
        // Saved before the interactor runs, because getTourTouristsFillingData gets only the
        // basket code, and the number of rows must follow the saved people count.
        DbQueries.saveFilterConfig(app.database(), people).toBlocking().first();
        // Takes the basket key of the first offer the tour service returns for this config.
        BasketKey key = app.tourService().getOffers(people, 0, 45).toBlocking().first().items().get(0).basketKey();
        TourTouristDataFillingInteractor interactor =
                new TourTouristDataFillingInteractor(app.tourBookingService(), app.database());

        // One row per tourist, adults first: 2 adults and 1 child give ADULT, ADULT, CHILD.
        TourTouristsFillingData rows = interactor.getTourTouristsFillingData(key.code()).toBlocking().first();
        assertEquals(Arrays.asList(ADULT, ADULT, CHILD), rows.touristInfoList().stream()
                .map(row -> row.touristInfo().ageCategory()).collect(Collectors.toList()));
        // Each row starts with no tourist data filled in.
        assertTrue(rows.touristInfoList().stream().allMatch(row -> row.touristInfo().isEmpty()));
        assertEquals(3, rows.tourOptions().size());

        // an outbound and a return flight, as the flights screen hands them on
        List<FlightInformation> flights = app.flightService().getFlightList(key.code()).toBlocking().first().flights();
        // Indices 1 and 3 are the outbound and return flights; the order check near the end
        // expects them back in this order.
        List<FlightInformation> chosen = Arrays.asList(flights.get(1), flights.get(3));
        // Only the child gets a passport issue date; the adults pass null.
        Date issued = day(2015, 5, 1);
        List<TouristFillingInfo> tourists = Arrays.asList(
                tourist(ADULT, "Ivan", day(1980, 1, 2), "460", null, Collections.emptyList()),
                tourist(ADULT, "Anna", day(1982, 3, 4), "460", null, Collections.emptyList()),
                tourist(CHILD, "Olga", day(2015, 1, 6), "375", issued,
                        Collections.singletonList(SelectedTourOption.create("3", "EXC", "32"))));
        // The reservation is made with the tourists in list order; only its code is kept, to read
        // the order back.
        String code = interactor.makeReservation(key.code(), tourists, chosen).toBlocking().first().reservationCode();

        OrderInfoFull order = app.reservationService().getOrderInfoFull(code).toBlocking().first();
        // Names come back in the order the tourists were sent.
        assertEquals(Arrays.asList("Ivan", "Anna", "Olga"),
                order.tourists().stream().map(OrderTouristInfo::name).collect(Collectors.toList()));
        OrderTouristInfo child = order.tourists().get(2);
        // Nationality carries the dictionary code the tourist() helper looked up, not a display
        // name.
        assertEquals("375", child.nationality());
        assertEquals(issued, child.passportDateIssued());
        // 2040-01-01 is the passport expiry that tourist() sets for every tourist.
        assertEquals(day(2040, 1, 1), child.passportDue());
        // Compares flight numbers in order, so a swapped outbound and return would fail.
        assertEquals(chosen.stream().map(FlightInformation::flightNumber).collect(Collectors.toList()),
                order.tourFlights().stream().map(FlightInformation::flightNumber).collect(Collectors.toList()));
        // The only chosen option is the child's excursion item 32, so it comes first in the
        // order's options.
        assertEquals("Excursion package: Meteora day trip", order.tourOptions().get(0).optionName());
    }

    /**
     * Looks up the citizenship entry for the country code in dictionary "1"; an unknown code gives
     * an empty list, and get(0) then throws. Every tourist gets surname Petrov, the same passport
     * fields, expiry 2040-01-01 and price 0.
     */
    private static TouristFillingInfo tourist(TouristInfo.AgeCategory age, String name, Date birth, String country,
                                              Date issued, List<SelectedTourOption> options) {
        UIDictionaryEntry citizenship = UIDictionaryEntry.create(DbQueries.getDictionaryEntries(
                AppDriver.app().database(), "1", Collections.singletonList(country)).toBlocking().first().get(0));
        return TouristFillingInfo.create(TouristInfo.create(age, name, "Petrov", true, birth, citizenship,
                "45", "123456", day(2040, 1, 1), issued), options, 0f);
    }

    /**
     * GregorianCalendar counts months from 0, hence month - 1, so day(2015, 5, 1) is 1 May 2015 at
     * local midnight.
     */
    private static Date day(int year, int month, int day) {
        return new GregorianCalendar(year, month - 1, day).getTime();
    }
}
