/*
 * Presents a vertical form for editing one tourist's name, gender, birth date, citizenship and
 * passport data, and converts between the form and a TouristInfo value. The constructor inflates
 * the layout, looks up the child widgets and installs input filters and date bounds.
 * setupDefaultBehavior then loads the country list, links the passport issue-date field to
 * citizenship and fills the form. getTouristInfo reads the widgets back and reuses the age
 * category of the stored info. fieldsFillChanges merges text and selection streams into one flag
 * that is true only while every required field is filled, with the issue date required only for
 * certain citizenships.
 */
package ru.ralvodex.mz.ui.tourists.widgets;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.Date;
import java.util.List;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.sync.entities.DictionaryEntry;
import ru.ralvodex.mz.ui.tourists.TouristFieldInputFilter;
import ru.ralvodex.mz.ui.tourists.entities.TouristInfo;
import ru.ralvodex.mz.ui.tourists.entities.UIDictionaryEntry;
import ru.ralvodex.mz.ui.util.ViewUtils;
import ru.ralvodex.mz.ui.widget.DateSelector;
import ru.ralvodex.mz.ui.widget.DictionarySelector;
import ru.ralvodex.mz.ui.widget.GenderSelector;

import rx.Observable;

import timber.log.Timber;

public final class TouristEditingView extends LinearLayout {

    /**
     * Set only through setTouristInfo. The view never edits it and reads back just its age
     * category in getTouristInfo, so that value passes through unchanged.
     */
    private TouristInfo touristInfo;
    private final EditText nameField;
    private final EditText surnameField;
    private final GenderSelector genderSelector;
    private final DateSelector birthDateSelector;
    private final DictionarySelector citizenshipSelector;
    private final EditText passportSeriesField;
    private final EditText passportNumberField;
    private final DateSelector passportDueSelector;
    private final DateSelector passportDateIssuedSelector;

    public TouristEditingView(Context context) {
        this(context, null);
    }

    public TouristEditingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouristEditingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Inflating with this as the root attaches the layout's children to this LinearLayout.
        // That has to happen before the findById lookups below, which search this view's children.
        LayoutInflater.from(context).inflate(R.layout.layout_editing_tourist_information, this);
        nameField = ButterKnife.findById(this, R.id.name);
        surnameField = ButterKnife.findById(this, R.id.surname);
        genderSelector = ButterKnife.findById(this, R.id.gender_selector);
        birthDateSelector = ButterKnife.findById(this, R.id.birthday_date_selector);
        citizenshipSelector = ButterKnife.findById(this, R.id.citizenship_selector);
        passportSeriesField = ButterKnife.findById(this, R.id.passport_series);
        passportNumberField = ButterKnife.findById(this, R.id.passport_number);
        passportDueSelector = ButterKnife.findById(this, R.id.passport_end_date_selector);
        passportDateIssuedSelector = ButterKnife.findById(this, R.id.passport_date_selector);
        // Runs last because it needs every field and selector already assigned.
        setupFilteringInputs();
    }

    public void setCountries(List<DictionaryEntry> countriesList) {
        citizenshipSelector.setDataList(countriesList);
    }

    public void setTouristInfo(TouristInfo touristInfo) {
        this.touristInfo = touristInfo;
        nameField.setText(touristInfo.name());
        surnameField.setText(touristInfo.surname());
        genderSelector.setGender(touristInfo.isMale());
        birthDateSelector.setSelectedData(touristInfo.birthDate());
        UIDictionaryEntry citizenship = touristInfo.citizenship();
        // A tourist without a citizenship gets the Russia dictionary id preselected instead of an
        // empty selector.
        citizenshipSelector.setSelectedCountryId(citizenship == null ? Consts.DICTIONARY_ID_RUSSIA : citizenship.id());
        passportSeriesField.setText(touristInfo.passportSeries());
        passportNumberField.setText(touristInfo.passportNumber());
        passportDueSelector.setSelectedData(touristInfo.passportDue());
        passportDateIssuedSelector.setSelectedData(touristInfo.passportDateIssued());
    }

    public void setupDefaultBehavior(List<DictionaryEntry> countries, TouristInfo touristInfo) {
        // The country list and the issue-date dependence are set before setTouristInfo, so the
        // preset citizenship is found and already shows or hides the issue date.
        setCountries(countries);
        setPassportDateIssuedDependentOnCountry();
        setTouristInfo(touristInfo);
    }

    public TouristInfo getTouristInfo() {
        // Precondition: setTouristInfo must have run, since the age category comes from the stored
        // info rather than from any widget. When the issue-date selector is hidden, its value here
        // is null, because hiding clears it.
        return TouristInfo.create(
                touristInfo.ageCategory(),
                nameField.getText().toString(),
                surnameField.getText().toString(),
                genderSelector.isMaleSelected(),
                birthDateSelector.getSelectedData(),
                UIDictionaryEntry.create(citizenshipSelector.getSelectedData()),
                passportSeriesField.getText().toString(),
                passportNumberField.getText().toString(),
                passportDueSelector.getSelectedData(),
                passportDateIssuedSelector.getSelectedData()
        );
    }

    public void setPassportDateIssuedSelectorEnabled(boolean isEnabled) {
        ViewUtils.setVisible(passportDateIssuedSelector, isEnabled);
        // Clearing on hide stops a date entered for a previous country from reaching
        // getTouristInfo. Showing the selector again leaves it empty.
        if (!isEnabled) {
            passportDateIssuedSelector.setSelectedData(null);
        }
    }

    public void setBirthDateSelectorEnabled(boolean isEnabled) {
        birthDateSelector.setEnabled(isEnabled);
    }

    public void setGenderSelectorEnabled(boolean isEnabled) {
        genderSelector.setEnabled(isEnabled);
    }

    private void setupFilteringInputs() {
        // One filter instance serves all four text fields. Its error callback anchors the snackbar
        // to the name field, whichever field got the rejected characters.
        TouristFieldInputFilter touristFieldInputFilter = new TouristFieldInputFilter(() ->
                Snackbar.make(nameField, R.string.message_error_wrong_input_chars, Snackbar.LENGTH_SHORT)
                        .show());
        nameField.addTextChangedListener(touristFieldInputFilter);
        surnameField.addTextChangedListener(touristFieldInputFilter);
        passportSeriesField.addTextChangedListener(touristFieldInputFilter);
        passportNumberField.addTextChangedListener(touristFieldInputFilter);

        // The date is taken once at construction, so the bounds stay at that moment for the life
        // of the view. Birth and issue dates can't be later than it, and the passport expiry can't
        // be earlier.
        Date currentDate = new Date();
        birthDateSelector.setMaxDate(currentDate);
        passportDueSelector.setMinDate(currentDate);
        passportDateIssuedSelector.setMaxDate(currentDate);
    }

    public Observable<Date> touristBirthDateChanges() {
        return birthDateSelector.dataSelectEvents();
    }

    public Observable<Boolean> dateIssuedCitizenshipSelectedEvents() {
        // Emits true for each citizenship selection that requires a passport issue date, and false
        // otherwise, including a cleared (null) selection.
        return citizenshipSelector.dataSelectEvents().map(TouristEditingView::isPassportDateIssuedCountry);
    }

    public void setPassportDateIssuedDependentOnCountry() {
        // The listener only shows or hides the issue-date selector. The fill check gets the same
        // rule separately through dateIssuedCitizenshipSelectedEvents.
        citizenshipSelector.addOnObjectSelectListener(country ->
                setPassportDateIssuedSelectorEnabled(isPassportDateIssuedCountry(country))
        );
    }

    // Citizenships for which the passport issue date has to be entered
    static boolean isPassportDateIssuedCountry(DictionaryEntry country) {
        // Null yields false. For example, a country whose id equals the Kazakhstan constant yields
        // true, and any id outside the three constants yields false.
        return country != null && (
                Consts.DICTIONARY_ID_BELARUS.equals(country.id()) || Consts.DICTIONARY_ID_KAZAKHSTAN.equals(country.id()) || Consts.DICTIONARY_ID_UKRAINE.equals(country.id())
        );
    }

    public Observable<Boolean> fieldsFillChanges() {
        // RxTextView.textChanges emits the current text on subscription, so these four streams
        // start with a value at once.
        Observable<Boolean> nameObservable = RxTextView.textChanges(nameField).map(seq -> seq.length() > 0);
        Observable<Boolean> surnameObservable = RxTextView.textChanges(surnameField).map(seq -> seq.length() > 0);
        Observable<Boolean> passportSeriesObservable = RxTextView.textChanges(passportSeriesField).map(seq -> seq.length() > 0);
        Observable<Boolean> passportNumberObservable = RxTextView.textChanges(passportNumberField).map(seq -> seq.length() > 0);
        Observable<Boolean> birthDateObservable = birthDateSelector.dataSelectEvents().map(date -> date != null);
        Observable<Boolean> citizenshipObservable = citizenshipSelector.dataSelectEvents().map(citizenship -> citizenship != null);
        Observable<Boolean> passportDueObservable = passportDueSelector.dataSelectEvents().map(date -> date != null);
        // Trace: with Belarus selected and no issue date, the result is !true || false = false.
        // With a country outside the three, it is !false = true, whatever the issue-date stream
        // holds.
        Observable<Boolean> passportIssuedNotNeedOrSelectObservable = Observable.combineLatest(
                dateIssuedCitizenshipSelectedEvents(),
                passportDateIssuedSelector.dataSelectEvents().map(date -> date != null),
                (dateIssuedCitizenshipSelected, passportDateIssuedDateSelected) -> {
                    Timber.d("" + dateIssuedCitizenshipSelected + " " + passportDateIssuedDateSelected);
                    return !dateIssuedCitizenshipSelected || passportDateIssuedDateSelected;
                }
        );
        // combineLatest emits nothing until each of the eight sources has emitted at least once.
        // After that, any single change re-evaluates the whole conjunction, so emptying one text
        // field turns the result false.
        return Observable.combineLatest(nameObservable,
                surnameObservable,
                passportSeriesObservable,
                passportNumberObservable,
                birthDateObservable,
                citizenshipObservable,
                passportDueObservable,
                passportIssuedNotNeedOrSelectObservable,
                (nameIsFilled,
                 surnameIsFilled,
                 passportSeriesFilled,
                 passportNumberFilled,
                 birthDateSelected,
                 citizenshipSelected,
                 passportDueDateSelected,
                 passportIssuedDateSelected) ->
                        nameIsFilled
                                && surnameIsFilled
                                && passportSeriesFilled
                                && passportNumberFilled
                                && birthDateSelected
                                && citizenshipSelected
                                && passportDueDateSelected
                                && passportIssuedDateSelected);
    }
}
