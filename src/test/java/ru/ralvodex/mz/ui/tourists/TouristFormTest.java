/*
 * Drives the tourist form activity through Robolectric against the test server. Each test opens
 * the form with an intent built the way the tourists list builds it. It then types into fields,
 * picks dates through BookingTest.pickDate and selects from dialogs, and checks the save button's
 * state, the error dialogs, the shown prices and the result the form returns. openForm waits until
 * the citizenship selector has a value before handing the form to a test. save clicks the button,
 * waits for the activity to finish and reads the TouristFillingInfo from the result intent. Two
 * tests fetch a real offer and options after signing in; the pricing test uses the local
 * options().
 */
package ru.ralvodex.mz.ui.tourists;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import ru.ralvodex.mz.AppDriver;
import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.TestServer;
import ru.ralvodex.mz.db.entities.FilterConfigTour;
import ru.ralvodex.mz.network.NetworkModule;
import ru.ralvodex.mz.network.entities.BasketKey;
import ru.ralvodex.mz.network.entities.tour.TourOption;
import ru.ralvodex.mz.ui.tourists.entities.TouristFillingInfo;
import ru.ralvodex.mz.ui.tourists.entities.TouristInfo;
import ru.ralvodex.mz.ui.tourists.widgets.TourOptionView;
import ru.ralvodex.mz.ui.widget.DictionarySelector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.ralvodex.mz.BookingTest.pickDate;
import static ru.ralvodex.mz.AppDriver.text;

/**
 * One tourist's form (TouristTourInfoFillingActivity), opened as the tourists list opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class TouristFormTest {

    /** Insurance priced by age bands (18 by default), a transfer at its own 45, a choice of excursions. */
    static List<TourOption> options() {
        // Every price band ends at the age where the next one begins. At the tour date, age 18
        // resolves to the 18–65 band, which shows its CostWithDiscount of 18, and age 17 resolves
        // to the 2–18 band, which shows 10. optionsArePricedByTheAgeAtTheTourDate checks both.
        String json = "[{'TourOptionId':'1','TourOptionKey':'INSUR','TourOptionName':'Insurance','TourOptionIsOn':true,"
                + "'Prices':[],'TourOptionItems':[{'TourOptionItemId':'11','TourOptionItemName':'Insurance','Prices':["
                + "{'AgeFrom':0,'AgeTo':2,'Cost':0,'CostWithDiscount':0,'ID':1,'IsDefault':false},"
                + "{'AgeFrom':2,'AgeTo':18,'Cost':12,'CostWithDiscount':10,'ID':2,'IsDefault':false},"
                + "{'AgeFrom':18,'AgeTo':65,'Cost':20,'CostWithDiscount':18,'ID':3,'IsDefault':true},"
                + "{'AgeFrom':65,'AgeTo':120,'Cost':35,'CostWithDiscount':32,'ID':4,'IsDefault':false}]}]},"
                + "{'TourOptionId':'2','TourOptionKey':'TRANSFER','TourOptionName':'Transfer','TourOptionIsOn':false,"
                + "'Prices':[{'Value':45,'Currency':'EU'}],'TourOptionItems':[]},"
                + "{'TourOptionId':'3','TourOptionKey':'EXC','TourOptionName':'Excursions','TourOptionIsOn':false,"
                + "'Prices':[],'TourOptionItems':["
                + "{'TourOptionItemId':'31','TourOptionItemName':'City tour','Prices':"
                + "[{'AgeFrom':-1,'AgeTo':120,'Cost':40,'CostWithDiscount':36,'ID':5,'IsDefault':true}]},"
                + "{'TourOptionItemId':'32','TourOptionItemName':'Day trip','Prices':"
                + "[{'AgeFrom':-1,'AgeTo':120,'Cost':60,'CostWithDiscount':54,'ID':6,'IsDefault':true}]}]}]";
        // Single quotes are turned into double quotes before parsing, which keeps the literal free
        // of escapes. The TypeToken carries the List element type that a plain class literal loses
        // to erasure.
        return NetworkModule.createGson().fromJson(json.replace('\'', '"'),
                new TypeToken<List<TourOption>>() { }.getType());
    }

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void issueDateFollowsCitizenshipAndARejectedTouristStaysWithTheServersError() throws Exception {
        AppDriver.signIn("ivan", "ivan123");
        BasketKey key = firstOfferKey();
        List<TourOption> options = AppDriver.app().tourBookingService().getTourOptions(key.code()).toBlocking().first();
        TouristTourInfoFillingActivity form = openForm(key.code(), key.date(), options);
        View issued = form.findViewById(R.id.passport_date_selector);
        View save = form.findViewById(R.id.save_button);
        assertEquals("no issue date for Russia", View.GONE, issued.getVisibility());
        fill(form, 1990);
        form.findViewById(R.id.female).performClick();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        pickDate(form, R.id.passport_end_date_selector, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH),
                tomorrow.get(Calendar.DATE));
        // Polls instead of checking at once, since the button's enabled state may change only
        // after pending work runs. The call returns whether the condition held before the timeout.
        assertTrue(TestServer.settleUntil(save::isEnabled, AppDriver.TIMEOUT));

        chooseCitizenship(form, "Belarus");
        assertEquals(View.VISIBLE, issued.getVisibility());
        // A short wait before a negative check, so that an enable still pending would have
        // happened; otherwise the assertion could pass merely because it ran too early.
        TestServer.settle(100);
        assertFalse("Belarus needs the issue date", save.isEnabled());
        pickDate(form, R.id.passport_date_selector, 2015, Calendar.JUNE, 1);
        assertTrue(TestServer.settleUntil(save::isEnabled, AppDriver.TIMEOUT));

        // the passport expires before the trip ends: the server rejects the tourist
        save.performClick();
        // instanceof is false while no dialog exists yet, so the condition is safe to poll before
        // the server's reply arrives.
        assertTrue(TestServer.settleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), AppDriver.TIMEOUT));
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(form.getString(R.string.message_error_input_format),
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        // A rejected tourist keeps the form open with the entered data, so the same activity can
        // be corrected and saved again.
        assertFalse(form.isFinishing());
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // January 1 of a year at least five past tomorrow's year, far enough ahead that the
        // passport no longer ends before the trip.
        pickDate(form, R.id.passport_end_date_selector, tomorrow.get(Calendar.YEAR) + 5, Calendar.JANUARY, 1);
        TouristFillingInfo saved = save(form);
        // The id the selector holds for the citizenship chosen above, as returned by the server's
        // country list.
        assertEquals("375", saved.touristInfo().citizenship().id());
        assertFalse(saved.touristInfo().isMale());
        assertNotNull(saved.touristInfo().passportDateIssued());
        assertEquals(1, saved.selectedTourOptions().size()); // the insurance, on by default
        assertEquals(18f, saved.selectedOptionsPrice(), 0);
    }

    @Test
    public void touristOfATourWithoutOptionsIsSaved() throws Exception {
        AppDriver.signIn("ivan", "ivan123");
        BasketKey key = firstOfferKey();
        // An empty options list, so the saved result below has no selected options and a zero
        // options price.
        TouristTourInfoFillingActivity form = openForm(key.code(), key.date(), Collections.<TourOption>emptyList());
        fill(form, 1990);
        pickDate(form, R.id.passport_end_date_selector, Calendar.getInstance().get(Calendar.YEAR) + 5, Calendar.JANUARY, 1);
        assertTrue(TestServer.settleUntil(form.findViewById(R.id.save_button)::isEnabled, AppDriver.TIMEOUT));
        TouristFillingInfo saved = save(form);
        assertEquals("Petrov", saved.touristInfo().surname());
        assertTrue(saved.selectedTourOptions().isEmpty());
        assertEquals(0f, saved.selectedOptionsPrice(), 0);
    }

    @Test
    public void optionsArePricedByTheAgeAtTheTourDate() throws Exception {
        // the price shown starts from the others' total, 1000
        TouristTourInfoFillingActivity form = openForm("unused", "2030-03-01", options());
        // 18 on the day of the tour (born in a leap year), though 14 today: the band from 18 on
        pickDate(form, R.id.birthday_date_selector, 2012, Calendar.MARCH, 1);
        // Born 2012-03-01 and touring on 2030-03-01 gives age 18, so insurance is 18 and the total
        // is 1000 + 18 = 1018. Born a day later gives age 17, so insurance is 10 and the total is
        // 1010.
        assertPrices(form, "18.0 €", "1018.0 €");
        pickDate(form, R.id.birthday_date_selector, 2012, Calendar.MARCH, 2);
        assertPrices(form, "10.0 €", "1010.0 €");

        // an excursion tapped in the choice, which back then leaves, is not taken
        TourOptionView excursions = (TourOptionView) ((ViewGroup) form.findViewById(R.id.tour_options_layout)).getChildAt(2);
        ((View) excursions).performClick();
        // The latest dialog is the excursion choice that the click above opened.
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().performItemClick(null, 2, 0);
        choice.cancel();
        TestServer.settle(100);
        // After the cancel the option's item id is still "-1", so the tap inside the cancelled
        // dialog was discarded.
        assertEquals("-1", excursions.getOptionItemId());
    }

    private static void assertPrices(Activity form, String insurance, String total) throws InterruptedException {
        // The result of the wait isn't asserted. If the total never arrives, the assertEquals at
        // the end reports the expected and actual text instead.
        TestServer.settleUntil(() -> total.equals(text(form, R.id.price_value)), 2000);
        ViewGroup optionViews = (ViewGroup) form.findViewById(R.id.tour_options_layout);
        // Child 0 of the options layout is the first option, the insurance, whose price depends on
        // the birthday just picked.
        assertEquals(insurance, text(optionViews.getChildAt(0), R.id.tour_option_price));
        assertEquals(total, text(form, R.id.price_value));
    }

    private static BasketKey firstOfferKey() {
        // Blocks for the first page of offers for this filter and takes the first offer's basket
        // key. An empty result would throw from get(0) before any form is opened.
        return AppDriver.app().tourService().getOffers(FilterConfigTour.create("tfn_work", "1", 2, 0), 0, 45)
                .toBlocking().first().items().get(0).basketKey();
    }

    /** The form for an empty adult, as the tourists list starts it; the others' total is 1000. */
    private static TouristTourInfoFillingActivity openForm(String code, String date, List<TourOption> options)
            throws InterruptedException {
        // An empty adult with no selected options and a zero options price. The 1000f passed below
        // is the total of the other tourists, which the price shown on the form starts from.
        TouristFillingInfo empty = TouristFillingInfo.create(
                TouristInfo.createEmptyTouristInfo(TouristInfo.AgeCategory.ADULT),
                Collections.emptyList(), 0f);
        Intent intent = TouristTourInfoFillingActivity.getStartIntent(RuntimeEnvironment.getApplication(),
                "Adult 1", code, date, 1000f, empty, options);
        TouristTourInfoFillingActivity form =
                Robolectric.buildActivity(TouristTourInfoFillingActivity.class, intent).setup().get();
        DictionarySelector citizenship = (DictionarySelector) form.findViewById(R.id.citizenship_selector);
        // The citizenship list loads asynchronously. Waiting here makes every test start from a
        // form that already has a citizenship selected.
        assertTrue(TestServer.settleUntil(() -> citizenship.getSelectedData() != null, AppDriver.TIMEOUT));
        return form;
    }

    private static void fill(Activity form, int birthYear) {
        ((EditText) form.findViewById(R.id.name)).setText("Olga");
        ((EditText) form.findViewById(R.id.surname)).setText("Petrov");
        ((EditText) form.findViewById(R.id.passport_series)).setText("45");
        ((EditText) form.findViewById(R.id.passport_number)).setText("123456");
        // The birthday is May 10 of birthYear; for 1990 that puts the tourist in the adult range
        // the form was opened for.
        pickDate(form, R.id.birthday_date_selector, birthYear, Calendar.MAY, 10);
    }

    private static void chooseCitizenship(Activity form, String country) {
        // The selector opens its list from the inner clickable view, not from the selector itself.
        form.findViewById(R.id.citizenship_selector).findViewById(R.id.spinner_picker_clickable).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter countries = dialog.getListView().getAdapter();
        for (int i = 0; i < countries.getCount(); i++) {
            // Items are matched by their toString text. If no item matches, nothing is clicked and
            // the previous citizenship stays; the loop doesn't stop at a match, so each equal item
            // is clicked.
            if (country.equals(countries.getItem(i).toString())) {
                dialog.getListView().performItemClick(null, i, 0);
            }
        }
    }

    private static TouristFillingInfo save(Activity form) throws InterruptedException {
        form.findViewById(R.id.save_button).performClick();
        // The form finishes only after the server accepts the tourist, so waiting for isFinishing
        // covers the round trip.
        assertTrue(TestServer.settleUntil(form::isFinishing, AppDriver.TIMEOUT));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The saved tourist comes back as a parcelable under Consts.EXTRA_TOURIST_INFO, the same
        // way the tourists list would receive it.
        return shadowOf(form).getResultIntent().getParcelableExtra(Consts.EXTRA_TOURIST_INFO);
    }
}
