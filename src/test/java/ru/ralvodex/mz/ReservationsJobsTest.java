/*
 * Drives the reservation screens under Robolectric against the replacement API server, which
 * TestServer starts once for the whole class. Each test launches the main screen through
 * AppDriver, reaches the reservation list through the drawer and opens a booking's review. The
 * helpers row, openReview, awaitInfo and touristTitle all wait with TestServer.settleUntil, which
 * idles the main looper until a view appears or AppDriver.TIMEOUT runs out. The cancel and edit
 * tests each book their own order with bookAsFreshUser, so neither test changes a booking another
 * test reads. Server state is read back through the app's own services with toBlocking and checked
 * beside what the screens show.
 */
package ru.ralvodex.mz;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ru.ralvodex.mz.db.DbQueries;
import ru.ralvodex.mz.db.entities.FilterConfigTour;
import ru.ralvodex.mz.network.NetworkModule;
import ru.ralvodex.mz.network.entities.FlightInformation;
import ru.ralvodex.mz.network.entities.booking.Booking;
import ru.ralvodex.mz.network.entities.booking.OrderInfoPrice;
import ru.ralvodex.mz.network.entities.booking.OrderTouristInfo;
import ru.ralvodex.mz.network.entities.reservation.ReservationParams;
import ru.ralvodex.mz.network.entities.reservation.ReservationTouristInfo;
import ru.ralvodex.mz.ui.base.BaseActivity;
import ru.ralvodex.mz.ui.reservation.ReservationCancelActivity;
import ru.ralvodex.mz.ui.reservation.TourReservationPaymentOptionsActivity;
import ru.ralvodex.mz.ui.reservations.MyReservationsActivity;
import ru.ralvodex.mz.ui.reservations.ReservationReviewActivity;
import ru.ralvodex.mz.ui.reservations.ReservationsAdapter;
import ru.ralvodex.mz.ui.tourists.TouristInfoEditingActivity;
import ru.ralvodex.mz.ui.tours.TourOfferGroupsActivity;
import ru.ralvodex.mz.util.PriceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.ralvodex.mz.AppDriver.text;

/** My reservations: the list, a booking's review, paying, cancelling, editing a tourist. */
@RunWith(RobolectricTestRunner.class)
public class ReservationsJobsTest {

    /**
     * Runs before any test, so the endpoint property already points at the server when the app is
     * built. TestServer.start only creates the server once, so every class that calls it shares
     * the same one.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * Drawer → my reservations → a partly paid booking: the review's three tabs come from the full
     * order, the rouble line shows the debt, not the total, and pay offers that debt.
     */
    @Test
    public void listOpensReviewWhosePayOffersTheDebt() throws Exception {
        TourOfferGroupsActivity main = AppDriver.launchPastFirstStart();
        AppDriver.signIn("ivan", "ivan123");
        MyReservationsActivity list = openReservations(main);
        // Waits until the booking's row is bound, so the adapter below already holds the loaded
        // bookings before item 0 is read from it.
        row(list, "MZ100002");
        // a row bound again, to an unpaid booking with no euro price, keeps no paid line of the last
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        ReservationsAdapter adapter = (ReservationsAdapter) rows.getAdapter();
        Gson gson = NetworkModule.createGson();
        // Item 0 goes through the app's own Gson, so the edited copies keep the field names the
        // booking model parses. The status is overwritten with an unpaid one. The second copy also
        // gets an empty price list, so it has no euro price at all.
        JsonObject unpaid = gson.toJsonTree(adapter.getItem(0)).getAsJsonObject();
        unpaid.addProperty("BookingStatus", "Send (wait)");
        JsonObject noEuro = unpaid.deepCopy();
        noEuro.add("Prices", new JsonArray());
        // This adapter is never attached to the list. It lets one holder be bound to the two
        // bookings in turn, the way a recycled row is.
        ReservationsAdapter recycled = new ReservationsAdapter();
        recycled.setData(Arrays.asList(gson.fromJson(unpaid, Booking.class), gson.fromJson(noEuro, Booking.class)));
        // The raw cast lets createViewHolder and bindViewHolder take a plain ViewHolder. The list
        // only serves as the parent view for inflation.
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> bound = (RecyclerView.Adapter) recycled;
        RecyclerView.ViewHolder holder = bound.createViewHolder(rows, 0);
        bound.bindViewHolder(holder, 0);
        // The first binding makes the line visible. So the GONE after the second binding shows the
        // line is reset, not merely never shown.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.paid).getVisibility());
        bound.bindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.paid).getVisibility());

        ReservationReviewActivity review = openReview(list, "MZ100002");

        // The rouble price is picked by currency from the full order. Debt and value must differ,
        // as the next assertion checks, or the status line could not tell the debt from the total.
        OrderInfoPrice rub = PriceUtils.getPriceByCurrency(AppDriver.app().reservationService()
                .getOrderInfoFull("MZ100002").toBlocking().first().prices(), "\u0440\u0431");
        String debt = PriceUtils.formatPrice(rub.currency(), rub.debt());
        assertNotEquals(rub.value(), rub.debt());
        assertEquals(review.getString(R.string.label_booking_description_payment_status,
                review.getString(R.string.label_booking_description_payment_debt_rub, debt)),
                text(review, R.id.payment_status));
        assertEquals(review.getString(R.string.label_booking_description_status,
                review.getString(R.string.label_booking_status_ok)), text(review, R.id.booking_status));
        assertEquals("Petrov I.", touristTitle(review, 0));
        ((ViewPager) review.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertTrue("details tab", TestServer.settleUntil(() -> {
            ViewGroup hotels = (ViewGroup) review.findViewById(R.id.reservation_hotel_content);
            return hotels != null && hotels.getChildCount() > 0;
        }, AppDriver.TIMEOUT));

        review.findViewById(R.id.pay_button).performClick();
        TourReservationPaymentOptionsActivity pay = AppDriver.next(review, TourReservationPaymentOptionsActivity.class);
        // The payment screen's sum must equal the debt formatted from the same rouble price.
        assertEquals(debt, text(pay, R.id.booking_sum));
        assertEquals(pay.getString(R.string.label_reservation_number, "MZ100002"), text(pay, R.id.booking_number));

        // made anew, the pager keeps its old info page, which has no booking to pay: pay does nothing
        ActivityController<ReservationReviewActivity> again =
                Robolectric.buildActivity(ReservationReviewActivity.class, review.getIntent()).setup();
        // Loading is awaited before recreate, so the recreated instance comes from a screen that
        // had already shown its booking.
        awaitInfo(again.get());
        again.recreate();
        // There is no condition to wait for here, so a fixed settle gives any reload time to run
        // before pay is tried.
        TestServer.settle(500);
        again.get().findViewById(R.id.pay_button).performClick();
        // A null here means the click started no activity.
        assertNull(shadowOf(again.get()).getNextStartedActivity());
    }

    /**
     * A fresh user cancels his own booking with a reason: the server has it cancelled, and the list
     * the app shows next too, its review without pay and cancel.
     */
    @Test
    public void cancelShowsTheBookingCancelled() throws Exception {
        TourOfferGroupsActivity main = AppDriver.launchPastFirstStart();
        String number = bookAsFreshUser();
        ReservationReviewActivity review = openReview(openReservations(main), number);

        review.findViewById(R.id.cancel_button).performClick();
        // The for-result request is peeked before AppDriver.next. Its intent is kept so the result
        // can later be delivered to the review for that same request.
        ShadowActivity.IntentForResult started = shadowOf(review).peekNextStartedActivityForResult();
        ReservationCancelActivity cancel = AppDriver.next(review, ReservationCancelActivity.class);
        ((EditText) cancel.findViewById(R.id.reservation_cancel_reason)).setText("Plans changed");
        cancel.findViewById(R.id.reservation_cancel_button).performClick();
        // The cancel screen finishing marks that the server call came back. Only after that is its
        // result code checked.
        assertTrue("cancelled", TestServer.settleUntil(cancel::isFinishing, AppDriver.TIMEOUT));
        assertEquals(Activity.RESULT_OK, shadowOf(cancel).getResultCode());
        // The server side is checked directly through the service, apart from any screen.
        assertEquals("Cancelled", AppDriver.app().reservationService().getOrderInfoFull(number)
                .toBlocking().first().bookingStatus());

        // Handing RESULT_OK to the review plays the system's part on return. The review answers by
        // starting the list, which is taken next.
        shadowOf(review).receiveResult(started.intent, Activity.RESULT_OK, null);
        MyReservationsActivity list = AppDriver.next(review, MyReservationsActivity.class);
        // Android closes the review and makes the list below it anew.
        assertTrue((list.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The row is polled again, because the list reloads its bookings.
        View row = row(list, number);
        assertEquals(list.getString(R.string.label_booking_description_status,
                list.getString(R.string.label_booking_status_cancelled)), text(row, R.id.payment_status));
        row.performClick();
        // Reopening the booking checks that a cancelled booking's review hides both actions.
        ReservationReviewActivity again = AppDriver.next(list, ReservationReviewActivity.class);
        awaitInfo(again);
        assertEquals(View.GONE, again.findViewById(R.id.pay_button).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.cancel_button).getVisibility());
    }

    /**
     * A tourist's "change" opens the editing screen; the saved change goes to the server and comes
     * back into the row.
     */
    @Test
    public void editedTouristGoesToServerAndRow() throws Exception {
        TourOfferGroupsActivity main = AppDriver.launchPastFirstStart();
        String number = bookAsFreshUser();
        ReservationReviewActivity review = openReview(openReservations(main), number);
        // A fresh booking's tourists all carry the names bookAsFreshUser gives them, so the first
        // title is known in advance.
        assertEquals("Orlova O.", touristTitle(review, 0));

        RecyclerView tourists = (RecyclerView) review.findViewById(R.id.tourists_recycler_view);
        // The first tourist row's button starts the editor for a result. The request is kept, as
        // in the cancel test, for the later receiveResult call.
        tourists.getChildAt(0).findViewById(R.id.tourist_button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(review).peekNextStartedActivityForResult();
        TouristInfoEditingActivity edit = AppDriver.next(review, TouristInfoEditingActivity.class);
        EditText surname = (EditText) edit.findViewById(R.id.surname);
        // The form is filled from the server after the screen opens, so the surname is polled
        // before it is changed.
        assertTrue("form filled", TestServer.settleUntil(() -> "Orlova".equals(surname.getText().toString()),
                AppDriver.TIMEOUT));
        // Sex and birth date are not in the update, so they cannot be changed.
        assertFalse(edit.findViewById(R.id.gender_selector).isEnabled());
        assertFalse(edit.findViewById(R.id.birthday_date_selector).isEnabled());
        surname.setText("Belova");
        ((EditText) edit.findViewById(R.id.passport_number)).setText("777888");
        // With the two fields changed, save must be enabled.
        assertTrue(edit.findViewById(R.id.save_button).isEnabled());
        edit.findViewById(R.id.save_button).performClick();
        // The editor finishing marks that the update reached the server. Both changed fields are
        // then read back from the full order.
        assertTrue("saved", TestServer.settleUntil(edit::isFinishing, AppDriver.TIMEOUT));
        OrderTouristInfo saved = AppDriver.app().reservationService().getOrderInfoFull(number)
                .toBlocking().first().tourists().get(0);
        assertEquals("Belova", saved.surname());
        assertEquals("777888", saved.passportNumber());

        // The editor's own result intent is handed back to the review, so the row can change from
        // what the editor returned.
        shadowOf(review).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("Belova O.", touristTitle(review, 0));
    }

    /**
     * From the main screen through the drawer's profile item. Nothing is drawn under Robolectric, so
     * the drawer's slide never runs: it is opened and, after the app's own close, closed at once.
     */
    private static MyReservationsActivity openReservations(BaseActivity main) throws Exception {
        return AppDriver.drawerTo(main, R.id.nav_profile, MyReservationsActivity.class);
    }

    /** Waits for the booking's row in the list. */
    private static View row(Activity list, String number) throws Exception {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        // A one-element array carries the matched row out of the lambda, which can only capture
        // effectively final locals.
        View[] found = new View[1];
        assertTrue("row " + number, TestServer.settleUntil(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                // The number text starts with the booking number and a comma before the date.
                // Matching on "number," means a shorter number such as MZ10000 cannot match the
                // row for MZ100002.
                if (text(row, R.id.booking_number_date).startsWith(number + ",")) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        }, AppDriver.TIMEOUT));
        return found[0];
    }

    /**
     * Clicks the booking's row, takes the review it started and waits for it to load. Every review
     * must show the same number and three tabs, so this is checked here for every caller.
     */
    private static ReservationReviewActivity openReview(MyReservationsActivity list, String number) throws Exception {
        row(list, number).performClick();
        ReservationReviewActivity review = AppDriver.next(list, ReservationReviewActivity.class);
        awaitInfo(review);
        assertEquals(number, text(review, R.id.booking_number));
        assertEquals(3, ((TabLayout) review.findViewById(R.id.tabs)).getTabCount());
        return review;
    }

    /**
     * The review counts as loaded once its number view holds a text with the MZ prefix and the
     * tourists list exists. The null checks cover the time before those views are inflated.
     */
    private static void awaitInfo(Activity review) throws Exception {
        assertTrue("review loaded", TestServer.settleUntil(() -> review.findViewById(R.id.booking_number) != null
                && text(review, R.id.booking_number).startsWith("MZ")
                && review.findViewById(R.id.tourists_recycler_view) != null, AppDriver.TIMEOUT));
    }

    /**
     * Waits until the list has more laid-out children than position, so getChildAt(position) is
     * not null. Only rows on screen count, so position must fall within them.
     */
    private static String touristTitle(Activity review, int position) throws Exception {
        RecyclerView tourists = (RecyclerView) review.findViewById(R.id.tourists_recycler_view);
        assertTrue("tourists", TestServer.settleUntil(() -> tourists.getChildCount() > position, AppDriver.TIMEOUT));
        return text(tourists.getChildAt(position), R.id.tourist_title);
    }

    /**
     * Registers a new user and books the first offer of the saved filter for him through the app's
     * services, with the first outbound and return flights, as the booking screens do.
     */
    private static String bookAsFreshUser() {
        ApplicationComponent app = AppDriver.app();
        // The login is made from nanoTime in base 36, so each run registers a new user with the
        // shared server.
        String login = "r" + Long.toString(System.nanoTime(), 36);
        assertTrue(app.authService().register("Orlova", "Olga", "+79990001122", login + "@mail.example",
                "Russia", login, "secret1").toBlocking().first());
        // The saved filter configuration decides both the search and how many tourists are booked.
        FilterConfigTour config = DbQueries.getFilterConfig(app.database(), Consts.TOUR_FILTER_CONFIG_WORK_ID)
                .toBlocking().first();
        // Asks for page 0 with up to 45 offers and uses only the first offer's basket key code.
        // The flight list and the reservation are both keyed on that code.
        String code = app.tourService().getOffers(config, 0, 45).toBlocking().first()
                .items().get(0).basketKey().code();
        List<FlightInformation> flights = new ArrayList<>();
        for (FlightInformation f : app.flightService().getFlightList(code).toBlocking().first().flights()) {
            // A departure is taken only while the list is empty (size 0), and a return only once
            // one departure is in (size 1). For return, departure, departure, return it keeps the
            // second and the fourth flight, so the order is always outbound then back.
            if (flights.size() == (f.isDeparture() ? 0 : 1)) {
                flights.add(f);
            }
        }
        List<ReservationTouristInfo> tourists = new ArrayList<>();
        // Adds one tourist per adult and child in the config, all with the same names. The index
        // suffix makes each tourist's number string different, and the dates are whole years away
        // from now.
        for (int i = 0; i < config.adultsCount() + config.childrenCount(); i++) {
            tourists.add(new ReservationTouristInfo("Olga", "Orlova", false, date(-30), "460", "4500",
                    "12345" + i, date(-5), date(5), Collections.emptyList()));
        }
        String number = app.tourBookingService().makeReservation(new ReservationParams(code,
                Consts.OFFICE_CODE_MOSCOW, tourists, flights)).toBlocking().first().reservationCode();
        // A null number fails the test here instead of surfacing later in the list lookup.
        assertNotNull(number);
        return number;
    }

    /**
     * Returns now shifted by whole years, into the past when negative. Calendar.add moves Feb 29
     * to Feb 28 when the target year has no leap day.
     */
    private static Date date(int yearsFromNow) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, yearsFromNow);
        return calendar.getTime();
    }
}
