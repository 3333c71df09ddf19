/*
 * Lets the user fill in one tourist's details and pick tour options, shows the running price, and
 * returns the result to the caller. getStartIntent packs the title, tour code, start date, base
 * price, existing tourist data and options. onCreate reads them back, loads the country dictionary
 * and then wires the editing view, the save button state, the options selector, the age-based
 * option rules and the price display. onSaveButtonClick sends the entered data to the booking
 * service and, only when it is accepted, returns a TouristFillingInfo with the chosen options and
 * their price through setResult.
 */
package ru.ralvodex.mz.ui.tourists;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.db.DbQueries;
import ru.ralvodex.mz.network.entities.StatusWrapper;
import ru.ralvodex.mz.network.entities.reservation.TouristValidationParams;
import ru.ralvodex.mz.network.entities.tour.TourOption;
import ru.ralvodex.mz.sync.DictionarySync;
import ru.ralvodex.mz.ui.base.BaseActivity;
import ru.ralvodex.mz.ui.base.TaskManager;
import ru.ralvodex.mz.ui.exceptions.RuntimeExceptionStringRes;
import ru.ralvodex.mz.ui.tourists.entities.TouristFillingInfo;
import ru.ralvodex.mz.ui.tourists.entities.TouristInfo;
import ru.ralvodex.mz.ui.tourists.widgets.TouristEditingView;
import ru.ralvodex.mz.util.Actions;
import ru.ralvodex.mz.util.Assertions;
import ru.ralvodex.mz.util.CollectionUtils;
import ru.ralvodex.mz.util.DateFormats;
import ru.ralvodex.mz.util.PriceUtils;

import rx.Observable;

public class TouristTourInfoFillingActivity extends BaseActivity {

    private static final String EXTRA_TITLE = Consts.EXTRA_TITLE;
    private static final String EXTRA_TOUR_CODE = Consts.EXTRA_TOUR_CODE;
    private static final String EXTRA_TOUR_PRICE_WITHOUT_OPTIONS = Consts.EXTRA_PRICE;
    private static final String EXTRA_TOUR_START_DATE = Consts.EXTRA_TOUR_DATE;
    private static final String EXTRA_TOURIST_INFORMATION = Consts.EXTRA_TOURIST_INFO;
    private static final String EXTRA_TOUR_OPTIONS = Consts.EXTRA_TOUR_OPTIONS;

    /**
     * Only the tourist data, base price, options and start date are asserted in onCreate. The
     * title and tour code are read without a check, and a missing title leaves the action bar
     * title unchanged.
     */
    public static Intent getStartIntent(Context context, String title, String tourCode, String tourStartDate, float priceWithoutOptions,
                                        TouristFillingInfo touristFillingInfo, List<TourOption> tourOptions) {
        final Intent intent = new Intent(context, TouristTourInfoFillingActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TOUR_CODE, tourCode);
        intent.putExtra(EXTRA_TOUR_PRICE_WITHOUT_OPTIONS, priceWithoutOptions);
        intent.putExtra(EXTRA_TOUR_START_DATE, tourStartDate);
        intent.putExtra(EXTRA_TOURIST_INFORMATION, touristFillingInfo);
        intent.putExtra(EXTRA_TOUR_OPTIONS, new ArrayList<>(tourOptions));
        return intent;
    }

    @Bind(R.id.price_value)
    TextView priceValueView;

    @Bind(R.id.tourist_editing_view)
    TouristEditingView touristEditingView;

    /**
     * Base price for this tourist, read once in onCreate. The shown price is this value plus
     * priceOfSelectedOptions.
     */
    private float priceWithoutOptionsOfThisTourist;
    /**
     * Last options total passed to updatePrice. setResultAndFinish copies it into the result, so
     * the caller gets the amount that was on screen.
     */
    private float priceOfSelectedOptions;
    /**
     * Stays null when the tour has no options, and also until the dictionary query has emitted.
     */
    private TourOptionsSelectorViewModel tourOptionsSelectorViewModel;

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .useBackNavigation(true)
                .contentLayoutResId(R.layout.activity_content_tourist_information)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Assertions.assertIntentExtrasPresent(getIntent(), EXTRA_TOURIST_INFORMATION, EXTRA_TOUR_PRICE_WITHOUT_OPTIONS,
                EXTRA_TOUR_OPTIONS, EXTRA_TOUR_START_DATE);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && title != null) {
            actionBar.setTitle(title);
        }
        priceWithoutOptionsOfThisTourist = getIntent().getFloatExtra(EXTRA_TOUR_PRICE_WITHOUT_OPTIONS, 0f);
        // Shows the base price with no options before the asynchronous setup below runs.
        updatePrice(0);
        TouristFillingInfo touristFillingInfo = getIntent().getParcelableExtra(EXTRA_TOURIST_INFORMATION);
        List<TourOption> tourOptions = getIntent().getParcelableArrayListExtra(EXTRA_TOUR_OPTIONS);
        // Everything that needs the country list runs only after the dictionary query emits. A
        // failure goes to the generic error handler instead, and the editing view, save button and
        // options are then not set up.
        bindNoLoader(DbQueries.getDictionaryEntries(getApplicationComponent().database(),
                DictionarySync.DICTIONARY_ID_COUNTRY, null))
            .subscribe(dictionaryEntries -> {
                        touristEditingView.setupDefaultBehavior(dictionaryEntries, touristFillingInfo.touristInfo());
                        setupSaveButtonDependence();
                        if (!CollectionUtils.isNullOrEmpty(tourOptions)) {
                            tourOptionsSelectorViewModel =
                                    new TourOptionsSelectorViewModel(tourOptions,
                                            (LinearLayout)ButterKnife.findById(this, R.id.tour_options_layout));
                            // Earlier option choices are restored only for a tourist who was
                            // already filled in. A new tourist gets no restored selection.
                            if (!touristFillingInfo.touristInfo().isEmpty()) {
                                tourOptionsSelectorViewModel.setupSelectedTourOptions(
                                        touristFillingInfo.selectedTourOptions());
                            }
                            // Both the age rule and the price subscription use the view model, so
                            // they are set up only when the tour has options.
                            setupTourOptionsBirthDateDependence();
                            setupDependenceOfPriceFromTourOptionsSelection();
                        }
                    }
            , Actions.handleGenericError(this));
    }

    @SuppressWarnings("unused") // ButterKnife will call that
    @OnClick(R.id.save_button)
    void onSaveButtonClick() {
        String tourCode = getIntent().getStringExtra(EXTRA_TOUR_CODE);
        TouristInfo touristInfo = touristEditingView.getTouristInfo();
        Observable<Boolean> observable = createValidateObservable(tourCode, touristInfo);
        // The activity finishes only after the server accepts the data. A refusal or an error goes
        // to the generic handler and the screen stays open.
        bind(observable)
                .subscribe(isValid -> {
                            if (isValid) {
                                setResultAndFinish(touristInfo);
                            } else {
                                Actions.handleGenericError(this).call(
                                        new RuntimeExceptionStringRes(R.string.message_error_input_format));
                            }
                        },
                        Actions.handleGenericError(this));
    }

    /**
     * Packs the entered tourist, the chosen options (an empty list when there are none) and their
     * total into the same extra key the caller used to pass data in, then closes with RESULT_OK.
     */
    private void setResultAndFinish(TouristInfo touristInfo) {
        TouristFillingInfo touristFillingInfo =
                TouristFillingInfo.create(touristInfo,
                        // a tour without options has no view model
                        tourOptionsSelectorViewModel == null ? new ArrayList<>()
                                : tourOptionsSelectorViewModel.getSelectedTourOptions(),
                        priceOfSelectedOptions);
        Intent intent = new Intent();
        intent.putExtra(EXTRA_TOURIST_INFORMATION, touristFillingInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setupDependenceOfPriceFromTourOptionsSelection() {
        Observable<Float> tourOptionsPriceObservable = tourOptionsSelectorViewModel.priceOfSelectedOptionChanges();
        bindMT(tourOptionsPriceObservable)
                .subscribe(this::updatePrice);
    }

    /**
     * Stores the options total so a later save reports the price that was shown, then displays
     * base plus options in euros. For example, a base of 500 and options of 120 display the
     * formatted 620.
     */
    final void updatePrice(float priceOfSelectedOptions) {
        this.priceOfSelectedOptions = priceOfSelectedOptions;
        priceValueView.setText(PriceUtils.formatPrice(Consts.CURRENCY_EUR,
                priceWithoutOptionsOfThisTourist + priceOfSelectedOptions));
    }

    /**
     * Recomputes the tourist's age at the tour start each time the birth date changes and passes
     * it to the options view model. If the start date cannot be parsed, the error goes to the
     * generic handler and no age subscription is made.
     */
    private void setupTourOptionsBirthDateDependence() {
        String startDateString = getIntent().getStringExtra(EXTRA_TOUR_START_DATE);
        try {
            Date startDate = DateFormats.TOUR_FILTER_SERVER_DATE_FORMAT.parse(startDateString);
            Observable<Integer> touristAge = touristEditingView.touristBirthDateChanges()
                    .map(birthDate -> {
                        if (birthDate == null) {
                            // A birth date that is not yet entered counts as age 0.
                            return 0;
                        } else {
                            // tourist age at the tour start date
                            Calendar cmpDate = Calendar.getInstance();
                            cmpDate.setTime(startDate);
                            Calendar cmpBirthday = Calendar.getInstance();
                            cmpBirthday.setTime(birthDate);
                            int age = cmpDate.get(Calendar.YEAR) - cmpBirthday.get(Calendar.YEAR);
                            // Subtracts a year when the birthday (month and day, whatever the
                            // leap years) has not yet come in the start year. For example, a tour
                            // starting 1 July 2016 and a birth on 15 September 2010 give 6 - 1 = 5.
                            if (cmpDate.get(Calendar.MONTH) * 32 + cmpDate.get(Calendar.DAY_OF_MONTH)
                                    < cmpBirthday.get(Calendar.MONTH) * 32 + cmpBirthday.get(Calendar.DAY_OF_MONTH)){
                                return age - 1;
                            } else {
                                return age;
                            }
                        }
                    });

            bindMT(touristAge)
                    .subscribe(age -> tourOptionsSelectorViewModel.changeTouristAge(age));

        } catch (ParseException e) {
            Actions.handleGenericError(this).call(e);
        }
    }


    /**
     * Enables the save button only while the editing view reports that its fields are filled.
     */
    private void setupSaveButtonDependence() {
        Observable<Boolean> fieldsFillChangesObservable = touristEditingView.fieldsFillChanges();
        TextView button = ButterKnife.findById(this, R.id.save_button);
        bindMT(fieldsFillChangesObservable)
                .subscribe(button::setEnabled);
    }

    /**
     * Emits true only when the response status equals the success constant. Any other status makes
     * onSaveButtonClick show the input-format error.
     */
    private Observable<Boolean> createValidateObservable(String tourCode, TouristInfo touristInfo) {
        TouristValidationParams params = new TouristValidationParams(tourCode, touristInfo);
        return getApplicationComponent()
                .tourBookingService()
                .validateUser(params)
                .map(statusWrapper -> statusWrapper.status.equals(Consts.STATUS_SUCCESS));
    }
}
