/*
 * Lists tour offer groups and lets the user open offers for a group or a custom filter. Once the
 * network is available, the stored first-start filter config is sent to the category service and
 * the returned groups fill the adapter. Tapping a group opens the offers screen, using the default
 * config narrowed to that group's dates and product. The floating button opens the filter screen
 * with the stored work and default configs. A config returned from that screen is saved under the
 * work id and then opens the offers screen. Each subscription is tied to the fragment's lifetime
 * through bindUntilOnDestroy.
 */
package ru.ralvodex.mz.ui.tours;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import java.text.ParseException;
import java.util.Collections;
import java.util.List;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.db.DbQueries;
import ru.ralvodex.mz.db.entities.FilterConfigTour;
import ru.ralvodex.mz.network.entities.TourCategory2Item;
import ru.ralvodex.mz.network.services.TourCategoryService;
import ru.ralvodex.mz.ui.base.BaseFragment;
import ru.ralvodex.mz.ui.util.UiUtils;
import ru.ralvodex.mz.ui.util.ViewUtils;
import ru.ralvodex.mz.ui.widget.ItemClickSupport;
import ru.ralvodex.mz.ui.widget.RxRecyclerView;
import ru.ralvodex.mz.util.Actions;
import ru.ralvodex.mz.util.CollectionUtils;
import ru.ralvodex.mz.util.DateFormats;

import rx.Observable;
import rx.functions.Action0;

import timber.log.Timber;

public class TourOfferGroupsFragment extends BaseFragment {

    /**
     * Hosts the loading indicator created in onInternetIsAvailable.
     */
    @Bind(R.id.top_inner_content_layout) View topLayout;

    @Bind(R.id.recycler_view) RxRecyclerView listView;

    /**
     * Created in setupListView; the click handler reads items from it by position.
     */
    private TourGroupsAdapter adapter;
    private StorIOSQLite database;
    // runs once the activity has been created
    @Nullable
    private Action0 onActivityCreatedAction;

    /**
     * The layout supplies the recycler view and the floating button, which starts hidden until the
     * first data arrives.
     */
    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .layoutResId(R.layout.fragment_recycler_view_and_coordinator_based)
                .usesNetwork(true)
                .usesInitiallyHiddenFab(true)
                .build();
    }

    /**
     * The database must be assigned here, because the load, click and filter handlers all query it
     * later.
     */
    @Override
    protected void onViewCreated() {
        database = getApplicationComponent().database();
        setupListView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (onActivityCreatedAction != null) {
            onActivityCreatedAction.call();
        }
    }

    private void setupListView() {
        adapter = new TourGroupsAdapter();
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Taps are routed by adapter position rather than through per-item listeners.
        ItemClickSupport clickSupport = ItemClickSupport.addTo(listView);
        clickSupport.setOnItemClickListener((recyclerView, position, view) -> {
            onTourGroupClicked(recyclerView, position, view);
        });

        // leave a gap of the action bar height above the list
        ViewGroup.MarginLayoutParams lp =
                (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        // Assumes the list's layout params are margin params; the cast fails otherwise.
        lp.topMargin = ViewUtils.getActionBarHeight(getActivity());
        listView.setLayoutParams(lp);
    }

    /**
     * The groups request depends on the stored first-start config, so the database read runs first
     * and flatMap then feeds its result to the service.
     */
    @Override
    protected void onInternetIsAvailable(boolean isActivityStart) {
        TourCategoryService tourCategoryService =
                getApplicationComponent().tourCategoryService();
        Observable<List<TourCategory2Item>> offerGroupsData = DbQueries
                .getFilterConfig(database, Consts.TOUR_FILTER_CONFIG_FIRST_START_ID)
                .flatMap(config -> tourCategoryService.getOfferGroups(config))
                .compose(UiUtils.<TourCategory2Item>createListDataLoadIndicator(
                        getActivity(), topLayout));

        bindUntilOnDestroy(offerGroupsData)
                .subscribe(data -> {
                    // The filter button becomes visible only after a successful load; on error it
                    // stays hidden and the error is only logged.
                    showFabButton();
                    Timber.d("received %d tour group offers", data.size());
                    adapter.swapData(data);
                }
                , Actions.logError("error loading default config"));
    }

    /**
     * The default config is loaded first, and the item is read only when it arrives, so position
     * must still be valid in the adapter at that moment.
     */
    final void onTourGroupClicked(RecyclerView recyclerView, int position, View view) {
        bindUntilOnDestroy(TourFilterUtils.getDefaultFilterConfig(database))
                .subscribe(config -> {
                    TourCategory2Item tourCategory = adapter.getItem(position);
                    // Restricts the search to the group's second-level id as the only product.
                    FilterConfigTour tour = adjustToActualNearestDates(config, tourCategory.datesAvailable());
                    String secondLevelId = tourCategory.idSecondLevel();

                    startActivity(TourOffersActivity.createStartIntent(getActivity(),
                            tour.withProducts(Collections.singletonList(secondLevelId))));
                });
    }

    /**
     * Uses the first and last entries of datesAvailable as the range, assuming the list is in date
     * order. For example, three dates give from = parse(first) and to = parse(third). A single
     * date gives from equal to to. A null or empty list, or a parse failure, returns the config
     * unchanged.
     */
    @NonNull
    private static FilterConfigTour adjustToActualNearestDates(FilterConfigTour config, @Nullable List<String> datesAvailable) {
        if (!CollectionUtils.isNullOrEmpty(datesAvailable)) {
            if (datesAvailable.size() >= 1) {
                try {
                    // parse returns milliseconds since the epoch, which is the form withDates
                    // expects.
                    long dateFrom = DateFormats.TOUR_FILTER_SERVER_DATE_FORMAT.parse(datesAvailable.get(0)).getTime();
                    long dateTo = DateFormats.TOUR_FILTER_SERVER_DATE_FORMAT.parse(datesAvailable.get(datesAvailable.size() - 1)).getTime();
                    config = config.withDates(dateFrom, dateTo);
                } catch (ParseException e) {
                    Timber.e(e, "failed to parse dates available");
                }
            } else {
                Timber.d("warning! less than two dates in 'dates_available', passing default dates");
            }
        }
        return config;
    }

    /**
     * Both stored configs are needed, so zip waits for one value from each query and pairs them as
     * (work, default).
     */
    @OnClick(R.id.fab_button)
    void onFilterButtonClicked() {
        Observable<FilterConfigTour> getWorkConfig =
                DbQueries.getFilterConfig(database, Consts.TOUR_FILTER_CONFIG_WORK_ID);
        Observable<FilterConfigTour> getDefaultConfig =
                DbQueries.getFilterConfig(database, Consts.TOUR_FILTER_CONFIG_FIRST_START_ID);

        Observable<Pair<FilterConfigTour, FilterConfigTour>> configs =
                Observable.zip(getWorkConfig, getDefaultConfig, Pair::create);

        bindUntilOnDestroy(configs)
                .subscribe(workAndDefault -> {
                    Intent intent = TourFilterActivity.createStartIntent(getActivity(),
                            workAndDefault.first,
                            workAndDefault.second);
                    // The result comes back in onActivityResult under the same request code.
                    startActivityForResult(intent, Consts.REQUEST_CODE_TOUR_FILTER_CONFIG);
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or unrelated results are ignored.
        if (requestCode == Consts.REQUEST_CODE_TOUR_FILTER_CONFIG && resultCode == Activity.RESULT_OK) {
            FilterConfigTour filterConfig =
                    data.getParcelableExtra(Consts.EXTRA_FILTER_CONFIG);

            StorIOSQLite database = getApplicationComponent().database();

            // The edited config is stored under the work id, so the next filter-button press opens
            // with it; the offers screen opens only once the save has emitted.
            Observable<FilterConfigTour> updateStarted =
                    DbQueries.saveFilterConfig(database, filterConfig.withId(Consts.TOUR_FILTER_CONFIG_WORK_ID));

            bindUntilOnDestroy(updateStarted)
                    .subscribe(config ->
                            startActivity(TourOffersActivity.createStartIntent(
                                    getActivity(), config))
                    );
        }
    }

    /**
     * Pass null to clear the action.
     */
    public void setOnActivityCreatedAction(@Nullable Action0 action) {
        this.onActivityCreatedAction = action;
    }
}
