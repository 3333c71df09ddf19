/*
 * Loads offices for a chosen city into a paged list once internet is available. The city spinner
 * is filled from departure cities in the local database, and each selection change restarts
 * loading for the new city id; the list first loads id "1". Pages come from the recycler view's
 * paginated loader, each passing through the load indicator, and are appended to the adapter until
 * the fragment is destroyed.
 */
package ru.ralvodex.mz.ui.contacts;

import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import butterknife.Bind;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import ru.ralvodex.loadindicator.LoadIndicator;
import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.db.DbQueries;
import ru.ralvodex.mz.network.entities.OfficeList;
import ru.ralvodex.mz.network.services.OfficeService;
import ru.ralvodex.mz.sync.entities.DictionaryEntry;
import ru.ralvodex.mz.ui.base.BaseFragment;
import ru.ralvodex.mz.ui.widget.RxRecyclerView;
import ru.ralvodex.mz.ui.widget.spinners.DictionaryEntrySpinner;
import ru.ralvodex.mz.util.Actions;
import ru.ralvodex.mz.util.CollectionUtils;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

public final class ContactsFragment extends BaseFragment {

    @Bind(R.id.contacts_city_spinner)
    DictionaryEntrySpinner contactsCitySpinner;
    @Bind(R.id.contacts_recyclerView)
    RxRecyclerView contactsRecyclerView;

    /**
     * Shows loading, error and empty states over the list's parent for each page request; a page
     * with null or empty items counts as empty.
     */
    private LoadIndicator<OfficeList> contactsLoadIndicator;
    private ContactsAdapter contactsAdapter;
    /**
     * Current paging stream, kept so that a request for another city can cancel it first.
     */
    private Subscription adapterDataSubscription;

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .layoutResId(R.layout.fragment_contacts)
                .usesNetwork(true)
                .build();
    }

    @Override
    protected void onInternetIsAvailable(boolean isActivityStart) {
        super.onInternetIsAvailable(isActivityStart);
        // requestData relies on contactsAdapter and contactsLoadIndicator, which
        // setupContactsRecyclerView creates.
        setupContactsCitySpinner();
        setupContactsRecyclerView();
    }

    private void setupContactsCitySpinner() {
        Observable<List<DictionaryEntry>> cityQuery = DbQueries.getDepartureCities(getApplicationComponent().database(), Consts.DICTIONARY_ID_RUSSIA);
        bindUntilOnDestroy(cityQuery)
                .subscribe(cities -> {
                    contactsCitySpinner.setItems(cities, city -> city.name());
                    // The default selection uses id "1", the same id that
                    // setupContactsRecyclerView loads first.
                    contactsCitySpinner.setSelectedItem(city -> city.id().equals("1"), false);
                }, Actions.handleGenericError(getActivity()));
        contactsCitySpinner.setSelectionChangedAction(this::requestData);
    }

    private void setupContactsRecyclerView() {
        contactsAdapter = new ContactsAdapter();
        contactsRecyclerView.setAdapter(contactsAdapter);
        contactsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        contactsLoadIndicator = LoadIndicator.<OfficeList>builder()
                .withContentLayout(R.layout.load_indicator_mz_content)
                .showIn((ViewGroup) contactsRecyclerView.getParent())
                .withErrorDrawable(R.drawable.bg_error_connectivity)
                .withErrorMessage(R.string.generic_loading_error)
                .withEmptyDrawable(R.drawable.bg_empty_noresult)
                .withEmptyMessage(R.string.message_contacts_not_find)
                .withEmptinessTest(page -> CollectionUtils.isNullOrEmpty(page.items()))
                .build();

        requestData("1");
    }

    private void requestData(Collection<DictionaryEntry> dictionaryEntries) {
        // Only the first selected entry is used; an empty collection makes next() throw
        // NoSuchElementException.
        DictionaryEntry dictionaryEntry = dictionaryEntries.iterator().next();
        requestData(dictionaryEntry.id());
    }

    private void requestData(String cityId) {
        // Unsubscribing stops pages for the previous city from being appended after the adapter is
        // cleared below.
        if (adapterDataSubscription != null) {
            adapterDataSubscription.unsubscribe();
        }
        contactsAdapter.swapData(Collections.emptyList());
        OfficeService officeService = getApplicationComponent().officeService();

        //noinspection unchecked
        Observable<OfficeList> officeObservable =
                contactsRecyclerView.startPaginatedLoading((pageNumber, count) -> {
                    Timber.d("loading page %d, count = %d", pageNumber, count);
                    // cityId must be a decimal integer string, otherwise Integer.valueOf throws
                    // NumberFormatException.
                    return officeService.getOfficeList(Integer.valueOf(cityId), 0, pageNumber, count)
                            .compose(contactsLoadIndicator);
                });
        // bindUntilOnDestroy ties the stream to the fragment's lifetime; each emitted page is
        // appended to the adapter's data.
        adapterDataSubscription = bindUntilOnDestroy(officeObservable).subscribe(contactsAdapter::appendData);
    }
}
