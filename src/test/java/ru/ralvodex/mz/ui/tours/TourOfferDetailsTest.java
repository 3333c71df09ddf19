/*
 * Tests the offer details, hotel details and gallery screens with Robolectric. Each test enters
 * through openOffer. It launches past the first start and opens the second group and its first
 * offer, keeping that card's price in listedPrice. It then builds the details activity from the
 * started intent through a controller, so the test can later deliver a new intent to the same
 * instance. The tests cover the details shown, a reload that adds no duplicate rows, reopening
 * with an adjacent date, booking behind sign-in, the hotel screen with its map marker, and gallery
 * paging.
 */
package ru.ralvodex.mz.ui.tours;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.imagegallery.ImageGalleryActivity;
import ru.ralvodex.mz.AppDriver;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.TestServer;
import ru.ralvodex.mz.network.entities.TourOfferFull;
import ru.ralvodex.mz.ui.login.LoginActivity;
import ru.ralvodex.mz.ui.reservation.FlightInformationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.ralvodex.mz.AppDriver.text;

@RunWith(RobolectricTestRunner.class)
public class TourOfferDetailsTest {

    /**
     * Set by openOffer; the first test compares the details price with it. JUnit makes a new
     * instance for each test, so the value does not carry across tests.
     */
    private String listedPrice;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The offer with its price, services, stay and description; an adjacent date reopens the screen; booking. */
    @Test
    public void offerDetailsShowTheOfferAndOpenOtherDatesAndBooking() throws Exception {
        ActivityController<TourOfferDetailsActivity> controller = openOffer();
        TourOfferDetailsActivity details = controller.get();
        // The price label is the one for two people.
        assertEquals(details.getString(R.string.label_price_for_2), text(details, R.id.tour_offer_product_price_label));
        assertEquals(listedPrice, text(details, R.id.tour_offer_product_price));
        assertEquals(Arrays.asList("Flight", "Group transfer", "Accommodation", "Medical insurance", "Price guarantee"),
                AppDriver.texts(details.findViewById(R.id.tour_offer_services_layout)).subList(1, 6));
        assertEquals("Double sea view", text(details, R.id.tour_offer_accommodation_type));
        assertEquals("Half board (breakfast and dinner)", text(details, R.id.tour_offer_meal_type));

        // loaded again, as when the connection comes back: each date and stay shows once
        ViewGroup dates = (ViewGroup) details.findViewById(R.id.tour_offer_adjacent_dates_layout);
        ViewGroup stays = (ViewGroup) details.findViewById(R.id.tour_offer_accommodation_list);
        // Counts taken before the reload so it can be shown to add no duplicates.
        int dateRows = dates.getChildCount();
        int stayCards = stays.getChildCount();
        // Signals each details fragment that the connection is available, which reloads the offer;
        // the settle then lets the reload finish before the counts are compared.
        for (Fragment fragment : details.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TourOfferDetailsFragment) {
                ((TourOfferDetailsFragment) fragment).onInternetIsAvailable(false);
            }
        }
        TestServer.settle(1500);
        assertEquals(dateRows, dates.getChildCount());
        assertEquals(stayCards, stays.getChildCount());
        // the stays lie in their own box wherever it stands
        stays.layout(40, 30, 520, 600);
        // Child positions are relative to their parent, so after laying the list out at left 40
        // the first card still starts at 0.
        assertEquals(0, stays.getChildAt(0).getLeft());

        // The full description opens in an alert that must hold the tour's text.
        ToursDriver.click(details.findViewById(R.id.tour_offer_read_full_description_button));
        AlertDialog description = ToursDriver.latestAlert();
        assertTrue(AppDriver.texts(description.getWindow().getDecorView()).get(0)
                .contains("The tour includes the flight from Moscow to Heraklion"));
        description.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Takes the last adjacent date; its first column is later matched against the arrival
        // date.
        View other = dates.getChildAt(dates.getChildCount() - 1);
        String otherDate = ((TextView) other.findViewById(R.id.tour_offer_adjacent_date_col1)).getText().toString();
        ToursDriver.click(other);
        Intent reopen = shadowOf(details).getNextStartedActivity();
        assertEquals(TourOfferDetailsActivity.class.getName(), reopen.getComponent().getClassName());
        // FLAG_ACTIVITY_SINGLE_TOP lets the open details screen take the new intent itself, which
        // controller.newIntent delivers to the same instance.
        assertTrue((reopen.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        controller.newIntent(reopen);
        // Waits until the arrival date begins with the chosen day and a dot.
        assertTrue(TestServer.settleUntil(() -> text(details, R.id.tour_offer_arrive_date).startsWith(otherDate + "."),
                AppDriver.TIMEOUT));

        // Without a signed-in user, booking opens the login screen; after sign-in, the same button
        // opens the flights screen.
        ToursDriver.click(details.findViewById(R.id.tour_offer_make_reservation_button));
        assertEquals(LoginActivity.class.getName(), AppDriver.awaitStarted(details).getComponent().getClassName());
        AppDriver.signIn("ivan", "ivan123");
        ToursDriver.click(details.findViewById(R.id.tour_offer_make_reservation_button));
        Intent flights = AppDriver.awaitStarted(details);
        assertEquals(FlightInformationActivity.class.getName(), flights.getComponent().getClassName());
        // The flights screen gets the offer id of the reopened date, not the first offer's id.
        assertEquals(reopen.getParcelableExtra(Consts.EXTRA_TOUR_OFFER_ID),
                flights.getParcelableExtra(Consts.EXTRA_TOUR_OFFER_ID));
    }

    /** A stay opens its hotel: services dialog, additional info, the hotel on the map. */
    @Test
    public void hotelDetailsShowServicesInfoAndMap() throws Exception {
        TourOfferDetailsActivity details = openOffer().get();
        ViewGroup stays = (ViewGroup) details.findViewById(R.id.tour_offer_accommodation_list);
        for (int i = 0; i < stays.getChildCount(); i++) {
            // Only stay cards carry an Accommodation tag; the first one found is clicked and the
            // loop stops.
            if (stays.getChildAt(i).getTag() instanceof TourOfferFull.Accommodation) {
                ToursDriver.click(stays.getChildAt(i));
                break;
            }
        }
        HotelDetailsActivity hotel = AppDriver.next(details, HotelDetailsActivity.class);
        // Waits until the hotel is loaded, shown by its title.
        assertTrue(TestServer.settleUntil(() -> "Hersonissos Bay".equals(text(hotel, R.id.hotel_details_title)), AppDriver.TIMEOUT));
        assertEquals(Arrays.asList("100 m to the sea", "Outdoor pool", "Free Wi-Fi", "Spa centre"),
                AppDriver.texts(hotel.findViewById(R.id.hotel_details_featured_services)));
        ViewGroup info = (ViewGroup) hotel.findViewById(R.id.hotel_details_additional_info);
        assertEquals(Arrays.asList("Services", "Check-in and check-out", "Payment"), AppDriver.texts(info));
        ToursDriver.click(info.getChildAt(0));
        // Lays the list out so its rows exist before their texts are read.
        ToursDriver.layout(ToursDriver.latestAlert().getListView());
        List<String> services = AppDriver.texts(ToursDriver.latestAlert().getListView());
        // Services come grouped: a heading, then its items with a dash, then the next heading.
        assertEquals(Arrays.asList("Hotel", "— Outdoor pool", "— Free Wi-Fi", "— Spa centre", "Sport"), services.subList(0, 5));
        ToursDriver.click(info.getChildAt(1));
        assertTrue(AppDriver.texts(ToursDriver.latestAlert().getWindow().getDecorView())
                .contains("Check-in from 14:00, check-out until 12:00.\n\n"));

        MapView mapView = (MapView) hotel.findViewById(R.id.hotel_details_map);
        // Reads the map and its markers through fields named "map" and "markers"; exactly one
        // marker must stand at the hotel's coordinates.
        GoogleMap map = ReflectionHelpers.getField(mapView, "map");
        List<MarkerOptions> markers = ReflectionHelpers.getField(map, "markers");
        assertEquals(1, markers.size());
        assertEquals(35.3167, markers.get(0).getPosition().latitude, 1e-6);
        assertEquals(25.3903, markers.get(0).getPosition().longitude, 1e-6);
    }

    /** The tour's photos page by page, with the page label. */
    @Test
    public void galleryPagesThroughThePhotos() throws Exception {
        TourOfferDetailsActivity details = openOffer().get();
        View images = details.findViewById(R.id.tour_offer_content);
        // A DOWN followed by an UP 50 ms later at the same point makes a tap on the content, which
        // opens the gallery.
        long now = SystemClock.uptimeMillis();
        images.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        images.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ImageGalleryActivity gallery = AppDriver.next(details, ImageGalleryActivity.class);
        TextView label = (TextView) gallery.findViewById(ru.ralvodex.imagegallery.R.id.image_gallery_page_label);
        // The label shows the one-based page out of the total: 1/3 on the first of three photos.
        assertEquals("1/3", label.getText().toString());
        assertEquals(details.getString(R.string.tour_photos_title), gallery.getSupportActionBar().getTitle());
        ViewPager pager = (ViewPager) gallery.findViewById(ru.ralvodex.imagegallery.R.id.viewPager);
        // Index 2 is the third page, so the label becomes 3/3.
        pager.setCurrentItem(2);
        assertEquals("3/3", label.getText().toString());
    }

    private ActivityController<TourOfferDetailsActivity> openOffer() throws InterruptedException {
        TourOfferGroupsActivity groups = AppDriver.launchPastFirstStart();
        // Row 1 of the groups list is Crete island, the title the details are waited for below.
        ToursDriver.click(ToursDriver.row(ToursDriver.list(groups, 4), 1));
        TourOffersActivity offers = AppDriver.next(groups, TourOffersActivity.class);
        View row = ToursDriver.row(ToursDriver.list(offers, 30), 0);
        // Kept so the details screen's price can be compared with the card's.
        listedPrice = ((TextView) row.findViewById(R.id.tour_offer_card_price)).getText().toString();
        ToursDriver.click(row);
        Intent intent = AppDriver.awaitStarted(offers);
        // Rebuilds the started intent as a controlled activity, so tests can send it a new intent
        // later.
        ActivityController<TourOfferDetailsActivity> controller =
                Robolectric.buildActivity(TourOfferDetailsActivity.class, intent).setup();
        TourOfferDetailsActivity details = controller.get();
        assertTrue(TestServer.settleUntil(() -> "Crete island".equals(text(details, R.id.tour_offer_title)), AppDriver.TIMEOUT));
        return controller;
    }
}
