/*
 * Shows a paged list of excursions narrowed by a filter config that is kept in the database. When
 * the network is available, the stored config is read (or an empty one is created) and loadData
 * resets the list and starts paginated loading, appending each page to the adapter. The filter
 * button opens the filter screen with the current config, and an OK result is saved to the
 * database and then reloads the list. The config field is shared by loading and the filter button,
 * so the filter screen always starts from the last config used here.
 */
package ru.ralvodex.mz.ui.excursions;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Collections;

import ru.ralvodex.loadindicator.LoadIndicator;
import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.db.DbQueries;
import ru.ralvodex.mz.db.entities.FilterConfigExcursions;
import ru.ralvodex.mz.network.entities.ExcursionShort;
import ru.ralvodex.mz.network.entities.ExcursionShortList;
import ru.ralvodex.mz.ui.base.BaseFragment;
import ru.ralvodex.mz.ui.util.UiUtils;
import ru.ralvodex.mz.ui.widget.ItemClickSupport;
import ru.ralvodex.mz.ui.widget.RxRecyclerView;
import ru.ralvodex.mz.util.Actions;
import ru.ralvodex.mz.util.Assertions;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

public class ExcursionListFragment extends BaseFragment {

    /**
     * Used to recognise the filter screen's reply in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_FILTER = Consts.REQUEST_CODE_EXCURSION_FILTER_CONFIG;

    @Bind(R.id.top_inner_content_layout) View topLayout;
    @Bind(R.id.recycler_view) RxRecyclerView listView;

    /**
     * Held so a later loadData can cancel the running paged load before starting a new one.
     */
    private Subscription adapterDataSubscription;
    private FilterConfigExcursions config;

    private ExcursionListAdapter adapter;

    @Override
    protected ConfigSpec getConfigSpec() {

        // The layout must contain the ids top_inner_content_layout, recycler_view, fab_button and
        // content, which are looked up by this fragment.
        return ConfigSpec.builder()
                .layoutResId(R.layout.fragment_recycler_view_and_coordinator_based)
                .usesNetwork(true)
                .build();
    }

    @Override
    protected void onViewCreated() {

        setupListView();
    }

    private void setupListView() {

        adapter = new ExcursionListAdapter();
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Clicks arrive as adapter positions and are turned into excursions in onListItemClicked.
        ItemClickSupport.addTo(listView).setOnItemClickListener((recyclerView, position, v) ->
                onListItemClicked(position));
    }

    @Override
    protected void onInternetIsAvailable(boolean isActivityStart) {

        Observable<FilterConfigExcursions> observable = DbQueries
                .getFilterConfigExcursion(getApplicationComponent().database());

        bindUntilOnDestroy(observable).subscribe(filterConfigExcursions -> {

            // With no stored config, one built from an empty string is used instead, so loadData
            // never receives null here.
            config = filterConfigExcursions == null ? FilterConfigExcursions.create("") :
                     filterConfigExcursions;
            loadData(config);
        });
    }

    @SuppressWarnings("unchecked")
    final void loadData(FilterConfigExcursions filter) {

        // Cancelling first keeps pages from the previous filter from being appended after the
        // adapter is emptied below.
        if (adapterDataSubscription != null) {
            adapterDataSubscription.unsubscribe();
        }

        // remove all increment load indicators
        LoadIndicator.removeAllFrom((ViewGroup) ButterKnife.findById(getActivity(), R.id.content));

        // reset data
        adapter.swapData(Collections.<ExcursionShort>emptyList());

        // The list view calls this lambda for each page with the page number and page size; each
        // request is wrapped with a load indicator inside the content layout, which the
        // removeAllFrom call above clears on reload.
        Observable<ExcursionShortList> excursionsObservable = listView.startPaginatedLoading
                ((pageToLoad, count) -> {
                    Timber.d("loading page %d, count = %d", pageToLoad, count);
                    return getApplicationComponent().excursionService()
                            .getExcursionList(filter, pageToLoad, count)
                            .compose(UiUtils.createPagedDataLoadIndicator((ViewGroup)
                                    getActivity().findViewById(R.id.content), pageToLoad, topLayout));
                });

        adapterDataSubscription = bindUntilOnDestroy(excursionsObservable)
                .subscribe(data -> {
                    Timber.d("received %d tour offer items", data.items().size());
                    // An empty adapter means this is the first page after a reset, so the list is
                    // scrolled back to the top before the new items appear.
                    if (adapter.getItemCount() == 0) {
                        listView.scrollToPosition(0);
                    }
                    adapter.appendData(data);
                    Timber.d("has next %s", adapter.getLastDataHasNextFlag());
                }, Actions.handleGenericError(getActivity()));
    }

    private void onListItemClicked(int position) {

        ExcursionShort excursion = adapter.getItem(position);
        // A position with no excursion behind it is ignored rather than opening a details screen.
        if (excursion != null) {
            Intent intent = ExcursionDetailsActivity.createStartIntent(getActivity(), excursion);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_CODE_SELECT_FILTER && resultCode == Activity.RESULT_OK) {

            // Checked before reading so a reply without the extra fails at the assertion instead
            // of leaving config unset.
            Assertions.assertIntentExtraPresent(data, Consts.EXTRA_FILTER_CONFIG);

            config = data.getParcelableExtra(Consts.EXTRA_FILTER_CONFIG);
            Assertions.assertNotNull(config, "got null filter config as a result");

            Observable<FilterConfigExcursions> observable = DbQueries
                    .saveFilterConfigExcursion(getApplicationComponent().database(), config);

            // The reload starts only once the save emits, and uses the config the save returns.
            bindUntilOnDestroy(observable).subscribe(this::loadData);
        }
    }

    @OnClick(R.id.fab_button)
    void onFilterButtonClicked() {

        // Passing the current config lets the filter screen open with the active filter; its
        // choice comes back through onActivityResult.
        Intent intent = ExcursionFilterActivity.createStartIntent(getActivity(), config);
        startActivityForResult(intent, REQUEST_CODE_SELECT_FILTER);
    }
}
