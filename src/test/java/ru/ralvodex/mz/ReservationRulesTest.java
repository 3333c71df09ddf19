/*
 * Checks how the app labels reservations. Booking statuses are first mapped to label resources
 * through ConstantsUtils. Bookings parsed with the app's own Gson are then bound row by row
 * through ReservationsAdapter, and each row's text, visibility and icon are checked. Finally a
 * ReservationInfoFragment for a fully paid order is added to the same ReservationCancelActivity,
 * which serves as the context for row views and as the fragment container.
 */
package ru.ralvodex.mz;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import ru.ralvodex.mz.network.NetworkModule;
import ru.ralvodex.mz.network.entities.booking.Booking;
import ru.ralvodex.mz.network.entities.booking.OrderInfoPrice;
import ru.ralvodex.mz.ui.reservation.ReservationCancelActivity;
import ru.ralvodex.mz.ui.reservations.ReservationInfoFragment;
import ru.ralvodex.mz.ui.reservations.ReservationsAdapter;
import ru.ralvodex.mz.ui.reservations.entities.ReservationReviewParams;
import ru.ralvodex.mz.ui.util.ConstantsUtils;
import ru.ralvodex.mz.util.DateFormats;
import ru.ralvodex.mz.util.PriceUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.ralvodex.mz.AppDriver.text;

/** The rules the reservation screens rest on: status and payment labels. */
@RunWith(RobolectricTestRunner.class)
public class ReservationRulesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * Every booking status has its label, unknown ones a fallback; list rows hide the payment lines
     * for "Ok" and "Cancelled" and mark archived, paid and unpaid bookings; a paid booking's review
     * says so and offers no payment, but still a cancel.
     */
    @Test
    public void statusAndPaymentLabels() throws Exception {
        // Pairs each status string with its expected label. The last pair shows that matching is
        // case sensitive: "ok" in lower case falls back to label_booking_status_not_defined.
        Object[][] labels = {{"In work", R.string.label_booking_status_in_work},
                {"Cancelled", R.string.label_booking_status_cancelled},
                {"Wait list", R.string.label_booking_status_wait_list},
                {"Enter into system", R.string.label_booking_status_enter_into_system},
                {"Wait", R.string.label_booking_status_wait}, {"Ok", R.string.label_booking_status_ok},
                {"Web-guest", R.string.label_booking_status_web_guest},
                {"Precancel", R.string.label_booking_status_precancel},
                {"Ready to send", R.string.label_booking_status_ready_to_send},
                {"Send (wait)", R.string.label_booking_status_send},
                {"Not confirmed", R.string.label_booking_status_not_confirmed},
                {"ok", R.string.label_booking_status_not_defined}};
        for (Object[] label : labels) {
            // The status string is the assertion message, so a failure names the status that
            // mapped wrongly.
            assertEquals((String) label[0], label[1], ConstantsUtils.extractStatusResource((String) label[0]));
        }

        ReservationCancelActivity host = Robolectric.buildActivity(ReservationCancelActivity.class,
                ReservationCancelActivity.getStartIntent(RuntimeEnvironment.getApplication(), "MZ1")).setup().get();
        // Uses the app's Gson setup so the JSON field names and date strings decode the same way
        // as server responses.
        Gson gson = NetworkModule.createGson();
        // booking() leaves its object open, and this fragment closes it. booking("Ok", ...) +
        // prices therefore ends in "\"Olga Orlova\",\"Prices\":[...]}".
        String prices = ",\"Prices\":[{\"PriceFull\":\"900\",\"SumPaid\":\"100\",\"SumToPay\":\"800\",\"Currency\":\"EU\"}]}";
        // The four rows are: Send (wait) not paid, Ok partially paid, Cancelled paid, and Wait
        // paid but archived. Row indexes below refer to this order.
        List<Booking> bookings = gson.fromJson("[" + booking("Send (wait)", "Not paid", false) + prices + ","
                + booking("Ok", "Partially paid", false) + prices + ","
                + booking("Cancelled", "Paid", false) + prices + ","
                + booking("Wait", "Paid", true) + prices + "]", new TypeToken<List<Booking>>() { }.getType());
        ReservationsAdapter adapter = new ReservationsAdapter();
        adapter.setData(bookings);
        // The raw cast makes createViewHolder and bindViewHolder accept a plain ViewHolder,
        // whatever holder type the adapter declares.
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> rowAdapter = (RecyclerView.Adapter) adapter;
        View[] rows = new View[bookings.size()];
        for (int i = 0; i < rows.length; i++) {
            // Each row gets its own holder of view type 0, with a FrameLayout in the host as its
            // parent.
            RecyclerView.ViewHolder holder = rowAdapter.createViewHolder(new FrameLayout(host), 0);
            rowAdapter.bindViewHolder(holder, i);
            rows[i] = holder.itemView;
        }
        assertEquals(host.getString(R.string.label_booking_description_status,
                host.getString(R.string.label_booking_status_send)), text(rows[0], R.id.payment_status));
        // The paid line for row 0 formats SumPaid 100 against PriceFull 900, both in currency
        // "EU".
        assertEquals(host.getString(R.string.label_booking_description_paid, PriceUtils.formatPrice("EU", "100"),
                PriceUtils.formatPrice("EU", "900")), text(rows[0], R.id.paid));
        // The due date is BookingPaymentDue formatted with the app's day-month-year date-time
        // format.
        assertEquals(host.getString(R.string.label_booking_description_date,
                DateFormats.createDayMonthYearDateTimeFormat().format(bookings.get(0).bookingPaymentDue())),
                text(rows[0], R.id.pay_until_date));
        assertEquals(View.VISIBLE, rows[0].findViewById(R.id.paid).getVisibility());
        assertEquals(View.VISIBLE, rows[3].findViewById(R.id.pay_until_date).getVisibility());
        // Rows with status "Ok" and "Cancelled" hide both payment lines, while rows 0 and 3 keep
        // them visible.
        for (View hidden : Arrays.asList(rows[1], rows[2])) {
            assertEquals(View.GONE, hidden.findViewById(R.id.paid).getVisibility());
            assertEquals(View.GONE, hidden.findViewById(R.id.pay_until_date).getVisibility());
        }
        // Partially paid counts as not paid, as in row 1. The archive icon wins over paid for row
        // 3.
        int[] icons = {R.drawable.ic_booking_notpaid, R.drawable.ic_booking_notpaid, R.drawable.ic_booking_paid,
                R.drawable.ic_booking_archive};
        for (int i = 0; i < rows.length; i++) {
            ImageView icon = (ImageView) rows[i].findViewById(R.id.status_indicator);
            // Compares the resource id the drawable was created from, not the bitmap.
            assertEquals("row " + i, icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        // The order has two prices in different currencies, each with zero debt and paid equal to
        // value.
        List<OrderInfoPrice> paid = gson.fromJson("[{\"PaymentPrice\":\"0\",\"Debt\":\"0\",\"Paid\":\"900\","
                + "\"Currency\":\"EU\",\"Value\":\"900\"},{\"PaymentPrice\":\"0\",\"Debt\":\"0\",\"Paid\":\"90000\","
                + "\"Currency\":\"\u0440\u0431\",\"Value\":\"90000\"}]", new TypeToken<List<OrderInfoPrice>>() { }.getType());
        ReservationInfoFragment info = ReservationInfoFragment.newInstance(ReservationReviewParams.ReservationInfo
                .create("MZ1", paid, "Ok", "Paid", new Date()));
        // commitNow attaches the fragment synchronously, so its view exists for the assertions
        // that follow.
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, info).commitNow();
        assertEquals(host.getString(R.string.label_booking_description_payment_status,
                host.getString(R.string.label_booking_description_full_paid)), text(info.getView(), R.id.payment_status));
        // A fully paid order hides the pay button and the payment date but keeps cancel visible.
        assertEquals(View.GONE, info.getView().findViewById(R.id.pay_button).getVisibility());
        assertEquals(View.GONE, info.getView().findViewById(R.id.full_pay_date).getVisibility());
        assertEquals(View.VISIBLE, info.getView().findViewById(R.id.cancel_button).getVisibility());
    }

    /**
     * Builds one booking's JSON without its closing brace, so callers must append the rest. The
     * fixed dates make the formatted due date in row 0 predictable.
     */
    private static String booking(String status, String paymentStatus, boolean archive) {
        return "{\"BookingDate\":\"2030-01-02T10:00:00\",\"BookingNumber\":\"MZ1\","
                + "\"BookingPaymentDue\":\"2030-01-05T23:59:00\",\"BookingPaymentStatus\":\"" + paymentStatus + "\","
                + "\"BookingStartDate\":\"2030-02-01T00:00:00\",\"BookingStatus\":\"" + status + "\","
                + "\"BookingTitle\":\"Beach\",\"IsArchive\":" + archive + ",\"MainTouristName\":\"Olga Orlova\"";
    }
}
