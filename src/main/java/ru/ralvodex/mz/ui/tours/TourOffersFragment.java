/*
 * Shows a paged list of tour offers for one filter config. The starting config is read from the
 * hosting activity's intent when the view is created, and each time internet becomes available
 * loadData restarts paging with lastConfig. The floating button reads the first-start config from
 * the database and opens the filter screen with it and lastConfig. The returned config becomes
 * lastConfig, is saved under the work id, and the saved copy reloads the list. Tapping an offer
 * opens its details screen by basket key.
 */
package ru.ralvodex.mz.ui.tours;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import java.util.Collections;

import ru.ralvodex.loadindicator.LoadIndicator;
import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.db.DbQueries;
import ru.ralvodex.mz.db.entities.FilterConfigTour;
import ru.ralvodex.mz.network.entities.TourOffer;
import ru.ralvodex.mz.network.entities.TourOfferList;
import ru.ralvodex.mz.ui.base.BaseFragment;
import ru.ralvodex.mz.ui.util.UiUtils;
import ru.ralvodex.mz.ui.widget.ItemClickSupport;
import ru.ralvodex.mz.ui.widget.RxRecyclerView;
import ru.ralvodex.mz.util.Actions;
import ru.ralvodex.mz.util.Assertions;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

public class TourOffersFragment extends BaseFragment {

  /**
   * The filter whose results are shown; it is passed back to the filter screen as the current
   * choice.
   */
  @Nullable private FilterConfigTour lastConfig;

  @Bind(R.id.top_inner_content_layout) View topLayout;
  @Bind(R.id.recycler_view) RxRecyclerView listView;
  private TourOffersAdapter adapter;
  /**
   * Held so the next loadData can cancel this load before starting its own.
   */
  @Nullable private Subscription adapterDataSubscription;

  @Override
  protected ConfigSpec getConfigSpec() {
    return ConfigSpec.builder()
            .layoutResId(R.layout.fragment_recycler_view_and_coordinator_based)
            .usesNetwork(true)
            .build();
  }

  @Override
  protected void onViewCreated() {
    // The extra must be present before it is read; a missing extra fails here instead of leaving
    // lastConfig null.
    Assertions.assertIntentExtrasPresent(getActivity().getIntent(),
        Consts.EXTRA_FILTER_CONFIG);
    lastConfig = getActivity().getIntent().getParcelableExtra(
        Consts.EXTRA_FILTER_CONFIG);
    setupListView();
  }

  private void setupListView() {
    adapter = new TourOffersAdapter();
    listView.setAdapter(adapter);
    listView.setLayoutManager(new LinearLayoutManager(getActivity()));
    final ItemClickSupport clickSupport = ItemClickSupport.addTo(listView);
    clickSupport.setOnItemClickListener(this::onTourOfferClicked);
  }

  @Override
  protected void onInternetIsAvailable(boolean isActivityStart) {
    super.onInternetIsAvailable(isActivityStart);
    // Each time connectivity returns, the list restarts from its first page, dropping pages
    // already shown.
    loadData(lastConfig);
  }

  final void loadData(FilterConfigTour config) {
    // Without this, pages still arriving for the previous config would be appended to the new
    // list.
    if (adapterDataSubscription != null) {
      adapterDataSubscription.unsubscribe();
    }
    // Clears load indicators left in the content view by an earlier load.
    LoadIndicator.removeAllFrom((ViewGroup) ButterKnife.findById(getActivity(), R.id.content));
    // Emptying the adapter makes getItemCount return 0 when the first page of the new load
    // arrives.
    adapter.swapData(Collections.<TourOffer>emptyList());
    // The list view calls this loader with a page number and a page size for each page it needs;
    // every request gets a load indicator for that page tied to topLayout.
    final Observable<TourOfferList> observable = listView.startPaginatedLoading((pageNumber, count) -> {
      Timber.d("loading page %d, count = %d", pageNumber, count);
      return getApplicationComponent()
          .tourService()
          .getOffers(config, pageNumber, count)
          .compose(UiUtils.createPagedDataLoadIndicator(
              (ViewGroup) getActivity().findViewById(R.id.content), pageNumber, topLayout));
    });
    adapterDataSubscription = bindUntilOnDestroy(observable)
        .subscribe(tourOfferList -> {
          Timber.d("received %d tour offer items", tourOfferList.items().size());
          // Only the first page after a reset scrolls to the top; later pages are appended without
          // moving the list.
          if (adapter.getItemCount() == 0) {
            listView.scrollToPosition(0);
          }
          adapter.appendData(tourOfferList);
          Timber.d("has next %s", adapter.getLastDataHasNextFlag());
        }, Actions.logError("failed to load tour offers"));
  }

  final void onTourOfferClicked(RecyclerView recyclerView, int position, View view) {
    TourOffer offer = adapter.getItem(position);
    // getItem may return null for a position; such taps are ignored.
    if (offer != null) {
      Intent startIntent = TourOfferDetailsActivity.createStartIntent(getActivity(),
          offer.basketKey());
      startActivity(startIntent);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // request code 1 is the tour filter screen started from onFilterButtonClicked()
    if (requestCode == Consts.REQUEST_CODE_TOUR_FILTER_CONFIG && resultCode == Activity.RESULT_OK) {
      Assertions.assertIntentExtraPresent(data, Consts.EXTRA_FILTER_CONFIG);
      lastConfig = data.getParcelableExtra(Consts.EXTRA_FILTER_CONFIG);
      Assertions.assertNotNull(lastConfig, "got null filter config as a result");

      final StorIOSQLite database = getApplicationComponent().database();
      // The config is saved as a copy carrying the work id, and loadData runs with what the save
      // emits, so the reload follows the save.
      final Observable<FilterConfigTour> observable =
          DbQueries.saveFilterConfig(database, lastConfig.withId(Consts.TOUR_FILTER_CONFIG_WORK_ID));
      bindUntilOnDestroy(observable)
          .subscribe(this::loadData);
    }
  }

  @OnClick(R.id.fab_button)
  void onFilterButtonClicked() {
    StorIOSQLite database = getApplicationComponent().database();
    // The list reloads only after the filter screen returns a result to onActivityResult.
    bindUntilOnDestroy(DbQueries.getFilterConfig(database, Consts.TOUR_FILTER_CONFIG_FIRST_START_ID))
        .subscribe(filterConfig -> {
          Intent startIntent = TourFilterActivity.createStartIntent(getActivity(),
              lastConfig, filterConfig);
          startActivityForResult(startIntent, Consts.REQUEST_CODE_TOUR_FILTER_CONFIG);
        });
  }
}
