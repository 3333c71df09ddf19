/*
 * Edits one tourist of an existing booking and sends the change to the server. The start intent
 * carries an optional title, the booking number and the tourist. onCreate loads the country
 * dictionary from the database, then sets up the editing view with the tourist, locks sex and
 * birth date, and ties the save button's enabled state to the fields being filled.
 * onSaveButtonClick builds the update from the form, the booking number and the tourist's id, and
 * on a true answer returns the new tourist and finishes.
 */
package ru.ralvodex.mz.ui.tourists;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.db.DbQueries;
import ru.ralvodex.mz.network.entities.booking.OrderTouristUpdateParams;
import ru.ralvodex.mz.sync.DictionarySync;
import ru.ralvodex.mz.ui.base.BaseActivity;
import ru.ralvodex.mz.ui.tourists.entities.ReservationTouristInfo;
import ru.ralvodex.mz.ui.tourists.entities.TouristInfo;
import ru.ralvodex.mz.ui.tourists.widgets.TouristEditingView;
import ru.ralvodex.mz.util.Actions;
import ru.ralvodex.mz.util.Assertions;

import rx.Observable;

/**
 * Edits a tourist of an existing booking. Sex and birth date are not sent with the update, so they
 * are shown but not editable. The edited tourist comes back under Consts.EXTRA_TOURIST_INFO as a
 * ReservationTouristInfo.
 */
public final class TouristInfoEditingActivity extends BaseActivity {

    @Bind(R.id.tourist_editing_view) TouristEditingView touristEditingView;
    @Bind(R.id.save_button) TextView saveButton;

    /**
     * The title may be null, in which case onCreate keeps the default title; the booking number
     * and the tourist are asserted in onCreate.
     */
    public static Intent getStartIntent(Context context, String title, String bookingNumber,
                                        ReservationTouristInfo touristInfo) {
        Intent intent = new Intent(context, TouristInfoEditingActivity.class);
        intent.putExtra(Consts.EXTRA_TITLE, title);
        intent.putExtra(Consts.EXTRA_RESERVATION_CODE, bookingNumber);
        intent.putExtra(Consts.EXTRA_TOURIST_INFO, touristInfo);
        return intent;
    }

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .useBackNavigation(true)
                .contentLayoutResId(R.layout.activity_content_tourist_info_editing)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Assertions.assertIntentExtrasPresent(getIntent(), Consts.EXTRA_RESERVATION_CODE, Consts.EXTRA_TOURIST_INFO);
        String title = getIntent().getStringExtra(Consts.EXTRA_TITLE);
        ActionBar actionBar = getSupportActionBar();
        // Without an action bar or a title, the default title stays.
        if (actionBar != null && title != null) {
            actionBar.setTitle(title);
        }
        // Read before the query so the subscribe lambda can capture it.
        ReservationTouristInfo reservationTouristInfo = getIntent().getParcelableExtra(Consts.EXTRA_TOURIST_INFO);
        // The form is filled once the countries for the citizenship are loaded.
        bindNoLoader(DbQueries.getDictionaryEntries(getApplicationComponent().database(), DictionarySync.DICTIONARY_ID_COUNTRY, null))
                .subscribe(countries -> {
                    touristEditingView.setupDefaultBehavior(countries, reservationTouristInfo.touristInfo());
                    touristEditingView.setGenderSelectorEnabled(false);
                    touristEditingView.setBirthDateSelectorEnabled(false);
                    // Bound only inside this callback, after setupDefaultBehavior, so the save
                    // button follows the fields only once the form has been set up with the
                    // countries and the tourist.
                    bindMT(touristEditingView.fieldsFillChanges())
                            .subscribe(saveButton::setEnabled);
                }, Actions.handleGenericError(this));
    }

    @OnClick(R.id.save_button)
    void onSaveButtonClick() {
        String bookingNumber = getIntent().getStringExtra(Consts.EXTRA_RESERVATION_CODE);
        ReservationTouristInfo reservationTouristInfo = getIntent().getParcelableExtra(Consts.EXTRA_TOURIST_INFO);
        // Only the tourist's id comes from the intent extra; every other value sent below comes
        // from the form as it is now.
        TouristInfo touristInfo = touristEditingView.getTouristInfo();
        OrderTouristUpdateParams params = new OrderTouristUpdateParams(
                bookingNumber,
                reservationTouristInfo.id(),
                touristInfo.name(),
                touristInfo.surname(),
                touristInfo.citizenship().id(),
                touristInfo.passportSeries(),
                touristInfo.passportNumber(),
                touristInfo.passportDue(),
                touristInfo.passportDateIssued());
        Observable<Boolean> updateObservable = getApplicationComponent().reservationService()
                .updateOrderTourist(params);
        // Errors go to the generic handler and the screen stays open.
        bind(updateObservable)
                .subscribe(isUpdated -> {
                    // A false answer is not an error; the screen stays open with a toast so the
                    // user can try again.
                    if (isUpdated) {
                        Intent intent = new Intent();
                        intent.putExtra(Consts.EXTRA_TOURIST_INFO,
                                ReservationTouristInfo.create(touristInfo, reservationTouristInfo.id()));
                        // RESULT_OK with this extra is what
                        // TouristDataAbstractFragment.onActivityResult needs to replace the row; a
                        // back press leaves no RESULT_OK, and the row stays as it was.
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Toast.makeText(this, R.string.message_data_error, Toast.LENGTH_LONG).show();
                    }
                }, Actions.handleGenericError(this));
    }
}
