/*
 * Lets the user edit a tour search filter received in the hosting activity's intent, and returns
 * the edited filter as the activity result. Each control change is pushed as a ChangeEvent into a
 * BehaviorSubject. The pipeline built in setupFilterChangeObservable then does four things: it
 * asks the filter dictionary service for the dictionary hierarchy matching that config, loads the
 * matching spinner contents from the local database, drops selections that no longer exist, and
 * fills the widgets, storing the result in currentConfig. The first load hides the form behind a
 * progress bar, and later loads show a progress dialog over the old values. Picked dates live only
 * in currentConfig and trigger no reload. Pressing find tour rebuilds the config from the widgets
 * and finishes the activity.
 */
package ru.ralvodex.mz.ui.tours;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.db.DbQueries;
import ru.ralvodex.mz.db.entities.FilterConfigTour;
import ru.ralvodex.mz.network.entities.FilterDictionary;
import ru.ralvodex.mz.network.entities.FilterDictionaryEntry;
import ru.ralvodex.mz.network.entities.TourCategory2Item;
import ru.ralvodex.mz.network.services.FilterDictionaryService.FilterControl;
import ru.ralvodex.mz.sync.DictionarySync;
import ru.ralvodex.mz.sync.entities.DictionaryEntry;
import ru.ralvodex.mz.ui.base.BaseFragment;
import ru.ralvodex.mz.ui.tours.widgets.PeopleCountView;
import ru.ralvodex.mz.ui.util.ProgressDialogHelper;
import ru.ralvodex.mz.ui.util.ViewUtils;
import ru.ralvodex.mz.ui.widget.RangePicker;
import ru.ralvodex.mz.ui.widget.SpinnerHintLayout;
import ru.ralvodex.mz.ui.widget.spinners.DictionaryEntrySpinner;
import ru.ralvodex.mz.ui.widget.spinners.TourCategorySpinner;
import ru.ralvodex.mz.util.Assertions;
import ru.ralvodex.mz.util.CollectionUtils;
import ru.ralvodex.mz.util.RxUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

/**
 * Fragment holding the filter form; onViewCreated must run before any event is handled, because it
 * reads both configs from the intent and subscribes the change pipeline.
 */
public class TourFilterFragment extends BaseFragment {
    /**
     * Button that returns the edited filter; its measured height also sets the bottom padding of
     * the scroll content.
     */
    @Bind(R.id.tour_filter_find_tour)
    View findTourButton;

    /**
     * Scroll view and find button stay invisible until the first hierarchy load finishes;
     * hideProgress uses the scroll view's visibility to tell whether that has happened.
     */
    @Bind(R.id.tour_filter_scroll_view)
    ScrollView scrollView;
    @Bind(R.id.tour_filter_content)
    View scrollViewContent;
    @Bind(R.id.tour_filter_progress_bar)
    ProgressBar progressBarView;

    @Bind(R.id.tour_filter_label_night_count)
    TextView labelNightCount;
    @Bind(R.id.tour_filter_label_price_count)
    TextView labelPriceCount;

    @Bind(R.id.tour_filter_night_range)
    RangePicker nightRangeView;
    @Bind(R.id.tour_filter_price_range)
    RangePicker priceRangeView;

    @Bind(R.id.tour_filter_people_count)
    PeopleCountView peopleCountView;

    @Bind(R.id.tour_filter_depart_from_day)
    TextView departFromDayView;
    @Bind(R.id.tour_filter_depart_from_month)
    TextView departFromMonthView;
    @Bind(R.id.tour_filter_depart_to_day)
    TextView departToDayView;
    @Bind(R.id.tour_filter_depart_to_month)
    TextView departToMonthView;

    @Bind(R.id.tour_filter_product_type)
    TourCategorySpinner productTypeView;
    @Bind(R.id.tour_filter_resort)
    DictionaryEntrySpinner resortView;
    @Bind(R.id.tour_filter_hotel_type)
    DictionaryEntrySpinner hotelTypeView;
    @Bind(R.id.tour_filter_depart_city)
    DictionaryEntrySpinner departCityView;
    @Bind(R.id.tour_filter_meal_type)
    DictionaryEntrySpinner mealTypeView;

    /**
     * Every reload request flows through this subject. Being a BehaviorSubject, it hands its
     * latest event to the subscriber even if that event was pushed before the subscription was
     * made.
     */
    private final BehaviorSubject<ChangeEvent> controlChanges = BehaviorSubject.create();

    private ProgressDialogHelper progressDialogHelper;

    /**
     * Config restored by the reset menu action.
     */
    private FilterConfigTour defaultConfig;
    /**
     * Filter being edited; it is replaced after every widget refresh, date pick and find tour
     * press, and the selection actions derive each new event from it.
     */
    private FilterConfigTour currentConfig;

    /**
     * Tells BaseFragment which layout to inflate, and that this fragment has an options menu and
     * uses the network.
     */
    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .layoutResId(R.layout.fragment_tour_filter)
                .hasOptionsMenu(true)
                .usesNetwork(true)
                .build();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
    }

    /**
     * Reset sends defaultConfig through the same reload pipeline as a normal change, so the
     * widgets get the defaults only after the hierarchy for them has loaded; it is not a first
     * change, so only the dialog progress is shown.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == R.id.action_reset) {
            controlChanges.onNext(new ChangeEvent(FilterControl.CityDeparture, defaultConfig));
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onViewCreated() {
        progressDialogHelper = new ProgressDialogHelper(getActivity());

        // Both configs are required extras; the assertion runs before reading so a missing one
        // fails here rather than later in the pipeline.
        Intent intent = getActivity().getIntent();

        Assertions.assertIntentExtrasPresent(intent, Consts.EXTRA_DEFAULT_FILTER_CONFIG,
                Consts.EXTRA_FILTER_CONFIG);
        defaultConfig = intent.getParcelableExtra(Consts.EXTRA_DEFAULT_FILTER_CONFIG);
        currentConfig = intent.getParcelableExtra(Consts.EXTRA_FILTER_CONFIG);

        peopleCountView.setLabels(R.string.label_adults_count1, R.string.label_children_count1);
        peopleCountView.setLabelsAppearance(R.style.TextAppearance_Body1);

        // Measures the button with unspecified constraints to get its natural height, then gives
        // the scroll content that much bottom padding.
        findTourButton.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ViewUtils.adjustPadding(scrollViewContent, 0, 0, 0, findTourButton.getMeasuredHeight());

        // Widgets get their listeners before the pipeline subscribes, so selection actions already
        // exist when the first data arrives.
        setupWidgets();
        setupFilterChangeObservable();
    }

    /**
     * Every call starts a load of currentConfig marked as a first change, so the form is hidden
     * behind the progress bar until the data is applied, even on a repeat call.
     */
    @Override
    protected void onInternetIsAvailable(boolean firstTime) {
        controlChanges.onNext(new ChangeEvent(FilterControl.CityDeparture, currentConfig, true));
    }

    /**
     * Builds and subscribes the reload chain, bound to the view's lifetime. Each event's hierarchy
     * request is merged with flatMap, not switched, so overlapping changes all complete and the
     * one that finishes last decides the widget state.
     */
    private void setupFilterChangeObservable() {
        Observable<FilterWidgetsData> filterChanges =
                controlChanges
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(this::showProgress)
                        .flatMap(control -> getApplicationComponent()
                                .filterDictionaryService()
                                .getDictionaryHierarchy(control.control, control.filterConfig)
                                .map(dictionaries -> new HierarchyResult(control.filterConfig, dictionaries))
                                // A failed load ends only this change: the progress goes and
                                // later changes still reach the widgets.
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError(error -> {
                                    Timber.e(error, "failed to load the filter hierarchy");
                                    hideProgress();
                                })
                                .onErrorResumeNext(Observable.empty()))
                        .flatMap(hierarchy -> prepareWidgetsData(getApplicationComponent().database(), hierarchy))
                        .flatMap(TourFilterFragment::updateConfigFromFilterHierarchy);
        // An error after the hierarchy load ends this subscription, so later control changes no
        // longer reach the widgets while this view lives. Only the progress is cleared.
        bindUntilOnDestroy(filterChanges)
                .subscribe(data -> {
                            // Contents are set before selections so the selection predicates match
                            // against the new item lists.
                            setWidgetContentData(data);
                            setWidgetValuesFromConfig(data.filterConfig);
                            hideProgress();
                        },
                        error -> {
                            Timber.e(error, "failed to update filter widgets data");
                            hideProgress();
                        });
    }

    /**
     * A null list means the widget should keep its current items, so only non-null lists replace
     * spinner contents; empty lists are still applied.
     */
    private void setWidgetContentData(FilterWidgetsData data) {
        if (data.departureCities != null) {
            this.departCityView.setItems(
                    data.departureCities,
                    it -> it.name());
        }

        if (data.mealTypes != null) {
            this.mealTypeView.setItems(
                    data.mealTypes,
                    it -> it.name());
        }

        if (data.arriveCities != null) {
            Timber.e("setting %d arrive cities", data.arriveCities.size());
            this.resortView.setItems(
                    data.arriveCities,
                    it -> it.name());
        }

        if (data.productTypes != null) {
            Timber.e("setting %d tour types", data.productTypes.size());
            productTypeView.setItems(
                    data.productTypes,
                    it -> it.titleSecondLevel());
        }

        if (data.hotelCategories != null) {
            Timber.e("setting %d hotel categories", data.hotelCategories.size());
            this.hotelTypeView.setItems(
                    data.hotelCategories,
                    it -> it.name());
        }
    }

    /**
     * A first change swaps the whole form for the progress bar; a later change keeps the old
     * values visible under a dialog.
     */
    final void showProgress(ChangeEvent event) {
        RxUtils.assertUiThread();
        if (event.isFirstChange) {
            progressBarView.setVisibility(View.VISIBLE);
            ViewUtils.setViewsVisibility(View.INVISIBLE, scrollView, findTourButton);
        } else {
            // subsequent update, so show progress dialog and leave old data unchanged
            progressDialogHelper.showProgressDialog();
        }
    }

    /**
     * Safe to call after both kinds of progress: the dialog is always dismissed, and the bar is
     * swapped out only while the form is still hidden.
     */
    private void hideProgress() {
        progressDialogHelper.hideProgressDialog();
        if (scrollView.getVisibility() != View.VISIBLE) {
            // first update, after that we hide progress bar layout and show real controls
            progressBarView.setVisibility(View.GONE);
            ViewUtils.setViewsVisibility(View.VISIBLE, scrollView, findTourButton);
        }
    }

    /**
     * Combines five list sources and the config into one FilterWidgetsData. Observable.just emits
     * the config once, so zip yields at most one result per hierarchy. Product types, resorts and
     * hotel categories come from the hierarchy; departure cities and meal types are loaded without
     * it.
     */
    private Observable<FilterWidgetsData> prepareWidgetsData(
            StorIOSQLite database,
            HierarchyResult hierarchyResult) {
        // Cold observable over the hierarchy list, so each helper below gets its own pass over the
        // same dictionaries.
        Observable<FilterDictionary> hierarchyObs = Observable.from(hierarchyResult.filterDictionaries);
        Observable<List<TourCategory2Item>> productTypesObs = getTour2LevelFromHierarchy(database, hierarchyObs, productTypeView);
        Observable<List<DictionaryEntry>> resortListObs = getDictionariesFromHierarchy(
                database, hierarchyObs, DictionarySync.DICTIONARY_ID_ARRIVE_CITY, resortView);
        Observable<List<DictionaryEntry>> hotelTypesObs = getDictionariesFromHierarchy(
                database, hierarchyObs, DictionarySync.DICTIONARY_ID_HOTEL_CATEGORY, hotelTypeView);

        Observable<List<DictionaryEntry>> departureCitiesObs = DbQueries.getDepartureCities(
                database, Consts.DICTIONARY_ID_RUSSIA);
        Observable<List<DictionaryEntry>> mealTypesObs = DbQueries.getDictionaryEntries(
                database, DictionarySync.DICTIONARY_ID_MEAL_TYPE, null);

        return
                Observable.zip(departureCitiesObs,
                        productTypesObs,
                        mealTypesObs,
                        resortListObs,
                        hotelTypesObs,
                        Observable.just(hierarchyResult.filterConfig),
                        FilterWidgetsData::new);
    }

    /**
     * Collects the sub-item ids of every item in the tour type dictionary and queries the
     * second-level categories for them. If no ids were found and the widget already has items, it
     * emits null so the widget keeps its contents.
     */
    @SuppressWarnings("unchecked")
    private static Observable<List<TourCategory2Item>> getTour2LevelFromHierarchy(final StorIOSQLite database,
                                                                                  Observable<FilterDictionary> hierarchy,
                                                                                  SpinnerHintLayout widget) {
        // Read when the chain is built, before any query runs, so it reflects the widget's items
        // from the previous load.
        boolean getAllItemsIfNotPresentInHierarchy = widget.getItems().isEmpty();

        Observable<List<TourCategory2Item>> emitEmptyList = Observable.just(null);

        // takeFirst uses only the first tour type dictionary; if none exists, toList below still
        // emits an empty id list.
        return hierarchy
                .takeFirst(it -> it.value().equals(DictionarySync.DICTIONARY_ID_TOUR_TYPE))
                .flatMap(it -> Observable.from(it.items()))
                .flatMap(it -> Observable.from(CollectionUtils.emptyIfNull(it.subItems())))
                .toList()
                .flatMap(subCategoryIds -> {
                    if (subCategoryIds.isEmpty() && !getAllItemsIfNotPresentInHierarchy) {
                        // we don't want to redraw widget's content in case
                        // main widget wasn't configured to change query argument
                        return emitEmptyList;
                    } else {
                        // An empty id list still reaches the database query when the widget has no
                        // items yet, for example on the first load.
                        return DbQueries.getTourCategoriesSecondLevel(database, subCategoryIds);
                    }
                });
    }

    /**
     * Same rule as the tour helper, for a flat dictionary: the item values of the first dictionary
     * with the given id become the query ids. Null is emitted instead of a query when there are
     * none and the widget already holds items.
     */
    @SuppressWarnings("unchecked")
    private static Observable<List<DictionaryEntry>> getDictionariesFromHierarchy(
            final StorIOSQLite database,
            Observable<FilterDictionary> hierarchy,
            final String dictionaryId,
            SpinnerHintLayout widget) {

        boolean getAllItemsIfNotPresentInHierarchy = widget.getItems().isEmpty();

        Observable<List<DictionaryEntry>> emitEmptyList = Observable.just(null);

        return hierarchy.takeFirst(it -> it.value().equals(dictionaryId))
                .map(it -> CollectionUtils.map(it.items(), FilterDictionaryEntry::value))
                .defaultIfEmpty(Collections.emptyList())
                .flatMap(ids -> {
                    if (ids.isEmpty() && !getAllItemsIfNotPresentInHierarchy) {
                        // we don't want to redraw widget's content in case
                        // main widget wasn't configured to change query argument
                        return emitEmptyList;
                    } else {
                        return DbQueries.getDictionaryEntries(database, dictionaryId, ids);
                    }
                });
    }

    /**
     * Filters each selected id list against the ids of the freshly loaded items. The config is
     * rebuilt only when a list's size changed. For example, selected resorts [a, b, c] with a new
     * resort list holding a and c become [a, c].
     */
    static Observable<FilterWidgetsData> updateConfigFromFilterHierarchy(final FilterWidgetsData data) {
        FilterConfigTour config = data.filterConfig;

        List<String> newProductIds = CollectionUtils.retainAll(config.productTypeIds(), data.productTypes,
                TourCategory2Item::idSecondLevel);
        if (newProductIds.size() != config.productTypeIds().size()) {
            Timber.e("product type id selection items %d => %d", config.productTypeIds().size(), newProductIds.size());
            config = config.withProducts(newProductIds);
        }
        List<String> newResortIds = CollectionUtils.retainAll(config.resortIds(), data.arriveCities,
                DictionaryEntry::id);
        if (newResortIds.size() != config.resortIds().size()) {
            Timber.e("resort id selection items %d => %d", config.resortIds().size(), newResortIds.size());
            config = config.withResorts(newResortIds);
        }
        List<String> newHotelCategoryIds = CollectionUtils.retainAll(config.hotelTypeIds(), data.hotelCategories,
                DictionaryEntry::id);
        if (newHotelCategoryIds.size() != config.hotelTypeIds().size()) {
            Timber.e("hotel category id selection items %d => %d", config.hotelTypeIds().size(), newHotelCategoryIds.size());
            config = config.withHotelCategoryIds(newHotelCategoryIds);
        }
        // Returns a new FilterWidgetsData with the adjusted config; the loaded lists are shared
        // with the input.
        return Observable.just(data.withFilterConfig(config));
    }

    /**
     * Wires the range labels and the selection actions that feed controlChanges; meal type has no
     * action, so its selection is read only when find tour is pressed.
     */
    private void setupWidgets() {
        // Each thumb listener pairs its new value with the other thumb's current value, so the
        // label always shows the full range.
        nightRangeView.setLeftValueChangeListener((nightCountFrom) -> labelNightCount.setText
                (getString(R.string.label_night_range,
                        nightCountFrom,
                        nightRangeView.getRightValue())));
        nightRangeView.setRightValueChangeListener((nightCountTo) -> labelNightCount.setText
                (getString(R.string.label_night_range,
                        nightRangeView.getLeftValue(),
                        nightCountTo)));
        labelNightCount.setText(
                getString(R.string.label_night_range, nightRangeView.getLeftValue(), nightRangeView.getRightValue()));

        priceRangeView.setLeftValueChangeListener((priceFrom) -> labelPriceCount.setText
                (getString(R.string.label_price_range,
                        priceFrom,
                        priceRangeView.getRightValue())));
        priceRangeView.setRightValueChangeListener((priceTo) -> labelPriceCount.setText
                (getString(R.string.label_price_range,
                        priceRangeView.getLeftValue(),
                        priceTo)));
        labelPriceCount.setText(
                getString(R.string.label_price_range, priceRangeView.getLeftValue(), priceRangeView.getRightValue()));
        // The price range gets its limits before its starting values, so the defaults fall inside
        // the range.
        priceRangeView.setRange(Consts.TOUR_FILTER_CONFIG_MIN_PRICE_EURO, Consts.TOUR_FILTER_CONFIG_MAX_PRICE_EURO);
        priceRangeView.setValues(Consts.TOUR_FILTER_CONFIG_DEFAULT_PRICE_FROM, Consts.TOUR_FILTER_CONFIG_DEFAULT_PRICE_TO);

        // Uses the first selected city as the new departure city and requests a reload for the
        // city departure control.
        departCityView.setSelectionChangedAction(cities -> {
            DictionaryEntry city = cities.iterator().next();
            ChangeEvent event = new ChangeEvent(FilterControl.CityDeparture,
                    currentConfig.withCityFrom(city.id()));
            controlChanges.onNext(event);
        });

        // Each selection change copies currentConfig with only that control's ids replaced, and
        // tags the event with the control that changed.
        productTypeView.setSelectionChangedAction(productTypes -> {
            ChangeEvent event = new ChangeEvent(FilterControl.TourType,
                    currentConfig.withProducts(CollectionUtils.map(productTypes, TourCategory2Item::idSecondLevel)));
            controlChanges.onNext(event);
        });

        resortView.setSelectionChangedAction(resorts -> {
            ChangeEvent event = new ChangeEvent(FilterControl.CityArrival,
                    currentConfig.withResorts(CollectionUtils.map(resorts, DictionaryEntry::id)));
            controlChanges.onNext(event);
        });

        hotelTypeView.setSelectionChangedAction(hotelCategories -> {
            ChangeEvent event = new ChangeEvent(FilterControl.HotelCategory,
                    currentConfig.withHotelCategoryIds(CollectionUtils.map(hotelCategories, DictionaryEntry::id)));
            controlChanges.onNext(event);
        });
    }

    /**
     * Pushes every config field into its widget, matching list selections by id, then adopts the
     * config as currentConfig.
     */
    private void setWidgetValuesFromConfig(FilterConfigTour config) {
        setDateValues(config);
        nightRangeView.setValues(config.nightsFrom(), config.nightsTo());
        priceRangeView.setValues(config.priceFrom(), config.priceTo());
        // An item is selected when its id appears in the config's meal type id list.
        mealTypeView.setSelectedItems(item -> CollectionUtils.findFirst(config.mealTypeIds(), it -> it.equals(item.id())) != null, false);
        resortView.setSelectedItems(item -> CollectionUtils.findFirst(config.resortIds(), id -> id.equals(item.id())) != null, false);
        hotelTypeView.setSelectedItems(item-> CollectionUtils.findFirst(config.hotelTypeIds(), id -> id.equals(item.id())) != null, false);
        productTypeView.setSelectedItems(item -> CollectionUtils.findFirst(config.productTypeIds(), id -> id.equals(item.idSecondLevel())) != null, false);
        // Exactly the city whose id equals the config's departure city id is selected.
        departCityView.setSelectedItem(item -> item.id().equals(config.cityFromId()), false);
        peopleCountView.setAdultsCount(config.adultsCount());
        peopleCountView.setChildrenCount(config.childrenCount());
        this.currentConfig = config;
    }

    /**
     * Rebuilds currentConfig from the widgets. Dates and currency are copied from the old config,
     * since no widget holds them, and the departure city comes from the spinner's selection.
     */
    private void setConfigFromWidgetValues() {
        currentConfig = FilterConfigTour.create("-1",
                currentConfig.dateFrom1(),
                currentConfig.dateFrom2(),
                nightRangeView.getLeftValue(),
                nightRangeView.getRightValue(),
                priceRangeView.getLeftValue(),
                priceRangeView.getRightValue(),
                currentConfig.currency(),
                CollectionUtils.map(mealTypeView.getSelectedItems(), DictionaryEntry::id),
                CollectionUtils.map(resortView.getSelectedItems(), DictionaryEntry::id),
                CollectionUtils.map(productTypeView.getSelectedItems(), TourCategory2Item::idSecondLevel),
                CollectionUtils.map(hotelTypeView.getSelectedItems(), DictionaryEntry::id),
                peopleCountView.getAdultsCount(),
                peopleCountView.getChildrenCount(),
                Collections.emptyList(),
                departCityView.getSelectedItem().id()
        );
    }

    /**
     * Shows both departure bounds from the config; it does not change currentConfig.
     */
    public void setDateValues(FilterConfigTour filter) {
        fillDateViews(filter.dateFrom1(), departFromDayView, departFromMonthView);
        fillDateViews(filter.dateFrom2(), departToDayView, departToMonthView);
    }

    /**
     * Shows the day number in one view and the month name plus weekday, on two lines, in the
     * other. Both names use long or short style, chosen by a boolean resource.
     */
    private static void fillDateViews(long dateMillis, TextView dayView, TextView monthView) {
        Date date = new Date(dateMillis);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        dayView.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));

        int monthStyle = dayView.getResources().getBoolean(R.bool.show_long_dates) ?
                Calendar.LONG : Calendar.SHORT;
        String month = String.valueOf(calendar.getDisplayName(Calendar.MONTH, monthStyle, Locale.getDefault()));
        String weekDay = String.valueOf(calendar.getDisplayName(Calendar.DAY_OF_WEEK, monthStyle, Locale.getDefault()));
        SpannableString spannedStr = new SpannableString(month + "\n" + weekDay);
        // The grey span starts one character before the weekday, so it covers the line break and
        // the weekday. For example, "Mar\nTue" has length 7, and the span runs from 3 to 7.
        spannedStr.setSpan(
                new ForegroundColorSpan(dayView.getResources().getColor(R.color.middle_gray)),
                spannedStr.length() - weekDay.length() - 1,
                spannedStr.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        monthView.setText(spannedStr);
    }

    /**
     * Shared by both date layouts: the clicked view decides whether the from or the to bound is
     * edited, and the picker opens on that bound's current date.
     */
    @OnClick({R.id.tour_filter_depart_from_layout, R.id.tour_filter_depart_to_layout})
    void onDepartFromClicked(View view) {
        boolean isLeft = view.getId() == R.id.tour_filter_depart_from_layout;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(isLeft ? currentConfig.dateFrom1() : currentConfig.dateFrom2()));

        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
                // The picked date is local midnight of that day, in milliseconds.
                Calendar date = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                long dateFrom1 = isLeft ? date.getTimeInMillis() : currentConfig.dateFrom1();
                long dateFrom2 = isLeft ? currentConfig.dateFrom2() : date.getTimeInMillis();

                // Keeps from no later than to by moving the other bound. For example, with from on
                // the 10th and to picked as the 5th, from also becomes the 5th.
                if (dateFrom1 > dateFrom2) {
                    if (isLeft) {
                        dateFrom2 = dateFrom1;
                    } else {
                        dateFrom1 = dateFrom2;
                    }
                }

                // Dates change only currentConfig and the date views; no reload event is sent.
                currentConfig = currentConfig.withDates(dateFrom1, dateFrom2);
                setDateValues(currentConfig);
            }
        },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        // Days before today cannot be picked.
        dpd.setMinDate(Calendar.getInstance());
        dpd.vibrate(false);
        dpd.setAccentColor(getActivity().getResources().getColor(R.color.primary));
        dpd.show(getActivity().getFragmentManager(), null);
    }

    /**
     * Returns the widget-built config with RESULT_OK and closes the host activity.
     */
    @OnClick(R.id.tour_filter_find_tour)
    void onFindTourClicked() {
        setConfigFromWidgetValues();

        Intent intent = new Intent();
        intent.putExtra(Consts.EXTRA_FILTER_CONFIG, currentConfig);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * One reload request: the control that changed (passed to the hierarchy service), the config
     * to load for, and whether the form is still hidden behind the progress bar.
     */
    static final class ChangeEvent {
        private final FilterControl control;
        private final FilterConfigTour filterConfig;
        private final boolean isFirstChange;

        /**
         * Later changes use this form, so they are never first changes.
         */
        public ChangeEvent(FilterControl control, FilterConfigTour filterConfig) {
            this.control = control;
            this.filterConfig = filterConfig;
            this.isFirstChange = false;
        }
        public ChangeEvent(FilterControl control, FilterConfigTour filterConfig, boolean isFirstChange) {
            this.control = control;
            this.filterConfig = filterConfig;
            this.isFirstChange = isFirstChange;
        }
    }

    /**
     * Pairs the config that requested a hierarchy with the dictionaries returned for it.
     */
    static final class HierarchyResult {
        public HierarchyResult(FilterConfigTour filterConfig, List<FilterDictionary> filterDictionaries) {
            this.filterConfig = filterConfig;
            this.filterDictionaries = filterDictionaries;
        }
        private final FilterConfigTour filterConfig;
        private final List<FilterDictionary> filterDictionaries;
    }

    /**
     * Everything one reload applies to the widgets: a null list leaves that widget's items
     * unchanged.
     */
    static class FilterWidgetsData {
        public final List<DictionaryEntry> departureCities;
        public final List<TourCategory2Item> productTypes;
        public final List<DictionaryEntry> mealTypes;
        public final List<DictionaryEntry> arriveCities;
        public final List<DictionaryEntry> hotelCategories;
        public final FilterConfigTour filterConfig;

        public FilterWidgetsData(List<DictionaryEntry> departureCities,
                                 List<TourCategory2Item> productTypes,
                                 List<DictionaryEntry> mealTypes,
                                 List<DictionaryEntry> arriveCities,
                                 List<DictionaryEntry> hotelCategories,
                                 FilterConfigTour filterConfig) {
            this.departureCities = departureCities;
            this.productTypes = productTypes;
            this.mealTypes = mealTypes;
            this.arriveCities = arriveCities;
            this.hotelCategories = hotelCategories;
            this.filterConfig = filterConfig;
        }

        /**
         * Copy with a different config and the same list references.
         */
        public FilterWidgetsData withFilterConfig(FilterConfigTour newFilterConfig) {
            return new FilterWidgetsData(departureCities,
                    productTypes,
                    mealTypes,
                    arriveCities,
                    hotelCategories,
                    newFilterConfig);
        }
    }
}
