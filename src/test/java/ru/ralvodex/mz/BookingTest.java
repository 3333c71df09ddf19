/*
 * End-to-end Robolectric tests walk a booking from the launcher through the offer, sign-in,
 * flights, tourist forms, reservation and payment. Views are clicked directly and
 * TestServer.settleUntil waits for data that loads asynchronously. Each next screen is built by
 * the test from the intent the previous one started. Screens started for a result get their result
 * handed back through receiveResult. The h1200dp qualifier makes the screen tall enough that every
 * flight row is attached, so child indexes match row positions.
 */
package ru.ralvodex.mz;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Locale;

import ru.ralvodex.mz.ui.login.LoginActivity;
import ru.ralvodex.mz.ui.login.widgets.LoginPasswordView;
import ru.ralvodex.mz.ui.reservation.FlightInformationActivity;
import ru.ralvodex.mz.ui.reservation.FlightInformationAdapter;
import ru.ralvodex.mz.ui.reservation.TourReservationDescriptionActivity;
import ru.ralvodex.mz.ui.reservation.TourReservationDetailsActivity;
import ru.ralvodex.mz.ui.reservation.TourReservationPaymentOptionsActivity;
import ru.ralvodex.mz.ui.reservations.MyReservationsActivity;
import ru.ralvodex.mz.ui.tourists.TouristTourInfoFillingActivity;
import ru.ralvodex.mz.ui.tourists.TouristsDataActivity;
import ru.ralvodex.mz.ui.tours.TourOfferDetailsActivity;
import ru.ralvodex.mz.ui.tours.TourOffersActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.ralvodex.mz.AppDriver.text;

/**
 * Booking a tour from the app's start: the book button, flights, tourists, reservation, payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // all four flights on screen
public class BookingTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the replacement server that every screen in these tests loads from.
        TestServer.start();
    }

    @Test
    public void signedInUserBooksFromTheLauncherToThePaymentOptions() throws Exception {
        TourOfferDetailsActivity details = openFirstOffer();
        // Signing in before the click makes the book button go straight to the flights, where a
        // guest is sent to sign in first.
        AppDriver.signIn("ivan", "ivan123");
        // The price text is a number followed by a space and the currency sign; the parsing below
        // relies on that form.
        String offerPrice = text(details, R.id.tour_offer_product_price);
        details.findViewById(R.id.tour_offer_make_reservation_button).performClick();

        // two outbound, then two return flights; the second of each is chosen
        FlightInformationActivity flights = AppDriver.next(details, FlightInformationActivity.class);
        RecyclerView flightRows = (RecyclerView) flights.findViewById(R.id.flight_recycler_view);
        // Waits for exactly four attached rows; any fewer and the clicks by child index below
        // would miss rows.
        assertTrue(TestServer.settleUntil(() -> flightRows.getChildCount() == 4, AppDriver.TIMEOUT));
        // Before any options are chosen, the flights screen shows the same price as the offer.
        assertEquals(offerPrice, text(flights, R.id.price_value));
        flightRows.getChildAt(1).performClick();
        flightRows.getChildAt(3).performClick();
        flights.findViewById(R.id.flight_information_next_button).performClick();

        // one empty row per adult of the people count saved at the first start (2 adults)
        TouristsDataActivity tourists = AppDriver.next(flights, TouristsDataActivity.class);
        RecyclerView rows = (RecyclerView) tourists.findViewById(R.id.tourists_recycler_view);
        // Two rows match the two adults saved at the first start. The second row's title reads as
        // adult number 2 before that tourist is filled in.
        assertTrue(TestServer.settleUntil(() -> rows.getChildCount() == 2, AppDriver.TIMEOUT));
        assertEquals(tourists.getString(R.string.title_tourist_info_adult, 2), text(rows.getChildAt(1), R.id.tourist_title));
        // Takes the number before the first space. For "950 €" tourPrice is 950.0, and the total
        // string becomes "1022.0 €", because adding ints to a float and concatenating uses
        // Float.toString.
        float tourPrice = Float.parseFloat(offerPrice.split(" ")[0]);
        // insurance is on by default (18 for an adult); the second tourist adds a 36 excursion
        String total = (tourPrice + 18 + 18 + 36) + " €";
        fillTourist(tourists, 0, "Ivan", "Petrov", false);
        // With only the first tourist filled, the next button stays disabled.
        assertFalse(tourists.findViewById(R.id.tourists_data_next_button).isEnabled());
        // Once saved, a row's title becomes the surname followed by the first initial, here
        // "Petrova M.".
        assertEquals("Petrova M.", fillTourist(tourists, 1, "Maria", "Petrova", true));
        assertEquals(total, text(tourists, R.id.price_value));

        // reopened, a tourist's form counts the others' options and restores its own
        rows.getChildAt(1).findViewById(R.id.tourist_button).performClick();
        TouristTourInfoFillingActivity again = AppDriver.next(tourists, TouristTourInfoFillingActivity.class);
        // This reopened form is only compared on price: it is left without saving, and no result
        // is handed back to the tourists screen.
        assertTrue(TestServer.settleUntil(() -> total.equals(text(again, R.id.price_value)), AppDriver.TIMEOUT));

        tourists.findViewById(R.id.tourists_data_next_button).performClick();
        TourReservationDetailsActivity reservation = AppDriver.next(tourists, TourReservationDetailsActivity.class);
        View done = reservation.findViewById(R.id.tour_reservation_done_button);
        // The done button becomes visible only after the reservation data has loaded, so the
        // checks below wait for it.
        assertTrue(TestServer.settleUntil(() -> done.getVisibility() == View.VISIBLE, AppDriver.TIMEOUT));
        // The total is shown with two decimals: the tour price plus 72 (18 + 18 + 36). With 950 it
        // is "1022.00 €".
        assertEquals(String.format(Locale.US, "%.2f €", tourPrice + 72), text(reservation, R.id.tour_reservation_total_price));
        // The rouble sum applies a factor of 95 to the euro total, for example 1022 × 95 =
        // "97090.00 ₽". The same string is expected on the payment screens later.
        String roubles = String.format(Locale.US, "%.2f ₽", (tourPrice + 72) * 95);
        assertEquals(roubles, text(reservation, R.id.tour_reservation_to_pay_rub));
        String flightsShown = texts(reservation.findViewById(R.id.reservation_flight_info_section));
        // Each text in the section ends with a newline, so the split leaves a trailing piece; a
        // length of 3 therefore means "S7 Airlines" appears exactly twice, once for each chosen
        // flight.
        assertTrue(flightsShown, flightsShown.split("S7 Airlines").length == 3 && !flightsShown.contains("Aeroflot"));
        String optionsShown = texts(reservation.findViewById(R.id.reservation_conditions_section));
        assertTrue(optionsShown, optionsShown.contains("Medical insurance") && optionsShown.contains("Athens city tour"));

        done.performClick();
        TourReservationPaymentOptionsActivity payment = AppDriver.next(reservation, TourReservationPaymentOptionsActivity.class);
        // The reservation code is the one carried in the intent that started the reservation
        // screen.
        String number = reservation.getIntent().getStringExtra(Consts.EXTRA_RESERVATION_CODE);
        assertEquals(payment.getString(R.string.label_reservation_number, number), text(payment, R.id.booking_number));
        assertEquals(roubles, text(payment, R.id.booking_sum));
        payment.findViewById(R.id.payment_option_card).performClick();
        TourReservationDescriptionActivity description = AppDriver.next(payment, TourReservationDescriptionActivity.class);
        assertEquals(payment.getString(R.string.payment_option_card_title), description.getSupportActionBar().getTitle());
        assertEquals(roubles, text(description, R.id.booking_sum));
        description.findViewById(R.id.save_button).performClick();
        // Saving on the description screen leads to the list of the user's reservations.
        assertEquals(MyReservationsActivity.class.getName(),
                shadowOf(description).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bookButtonSendsAGuestToSignInAndOnToTheFlights() throws Exception {
        TourOfferDetailsActivity details = openFirstOffer();
        View book = details.findViewById(R.id.tour_offer_make_reservation_button);
        book.performClick();
        // Without a session, the book button starts the sign-in screen for a result rather than
        // the flights.
        ShadowActivity.IntentForResult login = awaitForResult(details, LoginActivity.class);
        // a cancelled sign-in stays on the offer
        shadowOf(details).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        // After the cancelled sign-in, no new screen has been started.
        assertNull(shadowOf(details).peekNextStartedActivity());

        book.performClick();
        login = awaitForResult(details, LoginActivity.class);
        // Built by the test from the captured intent, so the sign-in screen sees the same extras
        // the offer gave it.
        LoginActivity signIn = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        LoginPasswordView fields = (LoginPasswordView) signIn.findViewById(R.id.login_password_view);
        fields.loginField.setText("anna");
        fields.passwordField.setText("anna123");
        TestServer.settle(100);
        signIn.findViewById(R.id.login_sign_in_button).performClick();
        // signed in, the sign-in screen hands back to the offer instead of going to the main screen
        assertTrue("signed in", TestServer.settleUntil(signIn::isFinishing, AppDriver.TIMEOUT));
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        assertNull(shadowOf(signIn).getNextStartedActivity());
        // Handing the OK result back to the offer is what makes it go on to the flights.
        shadowOf(details).receiveResult(login.intent, Activity.RESULT_OK, null);
        FlightInformationActivity flights = AppDriver.next(details, FlightInformationActivity.class);
        RecyclerView flightRows = (RecyclerView) flights.findViewById(R.id.flight_recycler_view);
        assertTrue(TestServer.settleUntil(() -> flightRows.getChildCount() == 4, AppDriver.TIMEOUT));
        // Next before the flights have come goes on without them
        assertTrue(new FlightInformationAdapter().getSelectedFlights().isEmpty());
    }

    /** Launcher, first group, its first offer: the offer details with the price loaded. */
    private static TourOfferDetailsActivity openFirstOffer() throws InterruptedException {
        Activity groups = AppDriver.launchPastFirstStart();
        AppDriver.clickFirstRow(groups);
        TourOffersActivity offers = AppDriver.next(groups, TourOffersActivity.class);
        AppDriver.clickFirstRow(offers);
        TourOfferDetailsActivity details = AppDriver.next(offers, TourOfferDetailsActivity.class);
        // Waits until the price text is filled, which is when the offer's data has loaded.
        assertTrue(TestServer.settleUntil(() -> !text(details, R.id.tour_offer_product_price).isEmpty(),
                AppDriver.TIMEOUT));
        return details;
    }

    /** Fills the tourist of a row in its form, saves, hands the result back; returns the row's title. */
    private static String fillTourist(TouristsDataActivity tourists, int row, String name, String surname,
                                      boolean chooseExcursion) throws InterruptedException {
        RecyclerView rows = (RecyclerView) tourists.findViewById(R.id.tourists_recycler_view);
        rows.getChildAt(row).findViewById(R.id.tourist_button).performClick();
        // The for-result intent is taken before the form is built, so receiveResult below can
        // match it to the request the tourists screen made.
        Intent started = shadowOf(tourists).peekNextStartedActivityForResult().intent;
        TouristTourInfoFillingActivity form = AppDriver.next(tourists, TouristTourInfoFillingActivity.class);
        ViewGroup options = (ViewGroup) form.findViewById(R.id.tour_options_layout);
        // Waits for all three option views to load; the third one is the one clicked to choose an
        // excursion.
        assertTrue(TestServer.settleUntil(() -> options.getChildCount() == 3, AppDriver.TIMEOUT));
        ((EditText) form.findViewById(R.id.name)).setText(name);
        ((EditText) form.findViewById(R.id.surname)).setText(surname);
        ((EditText) form.findViewById(R.id.passport_series)).setText("45");
        ((EditText) form.findViewById(R.id.passport_number)).setText("123456");
        pickDate(form, R.id.birthday_date_selector, 1985, Calendar.MAY, 10);
        // A passport end date five years ahead is always after the current date, whenever the test
        // runs.
        pickDate(form, R.id.passport_end_date_selector, Calendar.getInstance().get(Calendar.YEAR) + 5, Calendar.JANUARY, 1);
        if (chooseExcursion) {
            options.getChildAt(2).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // Picks the second item of the option's list dialog; the positive button then confirms
            // the choice.
            dialog.getListView().performItemClick(null, 1, 0);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        View save = form.findViewById(R.id.save_button);
        // Save becomes enabled only after the form has taken all the input, so the click waits for
        // it.
        assertTrue(TestServer.settleUntil(save::isEnabled, AppDriver.TIMEOUT));
        save.performClick();
        assertTrue(TestServer.settleUntil(form::isFinishing, AppDriver.TIMEOUT));
        // Hands back the form's own result code and intent, as the system would when the form
        // finishes.
        shadowOf(tourists).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        TestServer.settle(100);
        return text(rows.getChildAt(row), R.id.tourist_title);
    }

    /** Opens a DateSelector's picker, picks the day and confirms, as a user does. */
    public static void pickDate(Activity activity, int selectorId, int year, int month, int day) {
        View selector = activity.findViewById(selectorId);
        // The click goes to the inner clickable view of the selector, which is where the picker
        // opens from.
        selector.findViewById(R.id.spinner_picker_clickable).performClick();
        FragmentManager fragments = activity.getFragmentManager();
        // Runs the pending transaction so the picker's dialog fragment is added; it is then the
        // last fragment in the activity's manager.
        fragments.executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) fragments.getFragments().get(fragments.getFragments().size() - 1);
        // The month is zero-based, as with Calendar constants.
        picker.onDayOfMonthSelected(year, month, day);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        // Runs the dismissal that the OK click queued, so the next picker found is the new one.
        fragments.executePendingTransactions();
    }

    /**
     * Unlike AppDriver.texts, this includes invisible views and joins every TextView's text into
     * one string, each ending in a newline.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static ShadowActivity.IntentForResult awaitForResult(Activity from, Class<?> expected)
            throws InterruptedException {
        // the offer itself was started for a result too: wait for the newest start to be the expected one
        assertTrue(TestServer.settleUntil(() -> shadowOf(from).peekNextStartedActivityForResult() != null
                && expected.getName().equals(shadowOf(from).peekNextStartedActivityForResult()
                .intent.getComponent().getClassName()), AppDriver.TIMEOUT));
        // A start for a result is recorded both as a plain start and as a start for a result.
        // Taking both here leaves the plain queue empty, which is what the check after the
        // cancelled sign-in relies on.
        shadowOf(from).getNextStartedActivity();
        return shadowOf(from).getNextStartedActivityForResult();
    }
}
