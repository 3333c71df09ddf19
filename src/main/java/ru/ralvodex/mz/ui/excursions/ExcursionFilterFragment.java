/*
 * Lets the user choose departure cities for an excursion filter and hands the choice back to the
 * calling activity. onViewCreated reads the incoming config from the activity intent and loads the
 * city dictionary from the local database. Only after the spinner has its items does it select the
 * entries that match the config. Apply reads the selection back into a new config and sets it as
 * an OK result only when it differs from the incoming one; the reset menu item only reselects from
 * an empty config.
 */
package ru.ralvodex.mz.ui.excursions;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.OnClick;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import java.util.List;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.db.DbQueries;
import ru.ralvodex.mz.db.entities.FilterConfigExcursions;
import ru.ralvodex.mz.sync.DictionarySync;
import ru.ralvodex.mz.sync.entities.DictionaryEntry;
import ru.ralvodex.mz.ui.base.BaseFragment;
import ru.ralvodex.mz.ui.widget.spinners.DictionaryEntrySpinner;
import ru.ralvodex.mz.util.Assertions;
import ru.ralvodex.mz.util.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class ExcursionFilterFragment extends BaseFragment {

    @Bind(R.id.excursion_filter_depart_city) DictionaryEntrySpinner departCityView;

    /**
     * origConfig is kept unchanged for the comparison on apply, while config tracks whichever
     * config was last pushed into the widgets.
     */
    private FilterConfigExcursions origConfig;
    private FilterConfigExcursions config;

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .layoutResId(R.layout.fragment_excursion_filter)
                .hasOptionsMenu(true)
                .usesNetwork(false)
                .build();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_reset) {
            // An empty departure string means no cities, matching what getConfigFromWidgets builds
            // for an empty selection; nothing is returned to the caller until apply is pressed.
            FilterConfigExcursions newConfig = FilterConfigExcursions.create(
                    ""
            );
            setWidgetsFromConfig(newConfig);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onViewCreated() {
        // required arguments
        Intent intent = getActivity().getIntent();
        Assertions.assertIntentExtraPresent(intent, Consts.EXTRA_FILTER_CONFIG);
        StorIOSQLite db = getApplicationComponent().database();
        // getting arguments
        FilterConfigExcursions argConfig = intent.getParcelableExtra(Consts.EXTRA_FILTER_CONFIG);
        // kept to detect changes when applying the filter
        origConfig = argConfig;
        // initializing UI
        Observable<?> setupChoiceWidgets = setupChoiceWidgets(db);
        // initializing UI widgets with values once the widgets themselves are set up
        bindUntilOnDestroy(setupChoiceWidgets).subscribe((__) -> {
            setWidgetsFromConfig(argConfig);
        });
    }

    private Observable<?> setupChoiceWidgets(StorIOSQLite db) {
        final Observable<List<DictionaryEntry>> departCities =
                DbQueries.getDictionaryEntries(db, DictionarySync.DICTIONARY_ID_ARRIVE_CITY, null);
        // The query result is moved to the main thread because setItems changes a view.
        return departCities
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(cities -> departCityView.setItems(cities,
                        entry -> entry.name()));
    }

    private void setWidgetsFromConfig(FilterConfigExcursions excursionConfig) {
        config = excursionConfig;
        List<String> departCityIds = StringUtils.split(",", excursionConfig.departFrom(), true, true);
        // An entry is selected when its id occurs in the comma-separated departFrom value; for
        // example, "3,7" selects the entries with ids 3 and 7.
        departCityView.setSelectedItems((entry) -> departCityIds.contains(entry.id()), false);
    }

    private FilterConfigExcursions getConfigFromWidgets() {
        List<DictionaryEntry> departCity = departCityView.getSelectedItems();
        // Ids are joined with commas, the same format setWidgetsFromConfig splits, giving an empty
        // string when nothing is selected.
        String departCityId = StringUtils.join(",", departCity, DictionaryEntry::id, "");

        return FilterConfigExcursions.create(
                departCityId
        );
    }

    @OnClick(R.id.excursion_filter_apply_button)
    void onApplyFilter() {
        FilterConfigExcursions newConfig = getConfigFromWidgets();
        Intent resultIntent = new Intent();
        // When nothing changed, the activity finishes without setting a result here, so the caller
        // gets Android's default RESULT_CANCELED unless a result was set earlier.
        if (!newConfig.equals(origConfig)) {
            // returning result only if something changed
            resultIntent.putExtra(Consts.EXTRA_FILTER_CONFIG, newConfig);
            getActivity().setResult(Activity.RESULT_OK, resultIntent);
        }
        getActivity().finish();
    }

}
