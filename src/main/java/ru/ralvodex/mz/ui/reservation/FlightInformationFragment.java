/*
 * Loads and shows the flights and price for one basket, lets the user pick flights, and then moves
 * on to the tourist data screen. The list and adapter are set up when the view is created. When
 * the network is available, the basket key is read from the activity's intent and the flight list
 * is fetched behind a load indicator. The result fills the adapter and the price. The next button
 * passes the key, the stored price and the adapter's selections forward.
 */
package ru.ralvodex.mz.ui.reservation;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.List;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.BasketKey;
import ru.ralvodex.mz.network.entities.FlightInformationList;
import ru.ralvodex.mz.network.entities.Price;
import ru.ralvodex.mz.network.services.FlightService;
import ru.ralvodex.mz.ui.base.BaseFragment;
import ru.ralvodex.mz.ui.tourists.TouristsDataActivity;
import ru.ralvodex.mz.ui.util.UiUtils;
import ru.ralvodex.mz.util.Actions;
import ru.ralvodex.mz.util.Assertions;
import ru.ralvodex.mz.util.CollectionUtils;
import ru.ralvodex.mz.util.PriceUtils;

import rx.Observable;

public class FlightInformationFragment extends BaseFragment {

    @Bind(R.id.flight_recycler_view)
    RecyclerView listView;
    @Bind(R.id.price_value)
    TextView priceView;

    private FlightInformationAdapter adapter;
    /**
     * Stays null until a non-empty price list arrives, and is passed on unchanged when the next
     * button is clicked.
     */
    private Price price;

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .layoutResId(R.layout.fragment_flight_information)
                .usesNetwork(true)
                .build();
    }

    @Override
    protected void onViewCreated() {
        setupListView();
    }

    private void setupListView() {
        adapter = new FlightInformationAdapter();
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void onInternetIsAvailable(boolean isActivityStart) {
        super.onInternetIsAvailable(isActivityStart);

        // Checks that the extra is present before it is read and dereferenced through code().
        Assertions.assertIntentExtraPresent(getActivity().getIntent(), Consts.EXTRA_TOUR_OFFER_ID);
        BasketKey basketKey = getActivity().getIntent().getParcelableExtra(Consts.EXTRA_TOUR_OFFER_ID);

        FlightService flightService = getApplicationComponent().flightService();
        Observable<FlightInformationList> flightInfos = flightService.getFlightList(basketKey.code())
                .compose(UiUtils.createDefaultLoadIndicator(getActivity(), null));

        bindUntilOnDestroy(flightInfos)
                .subscribe(
                        list -> {
                            // Flights go to the adapter before the price is set. Errors go to the
                            // generic handler, not to this callback.
                            adapter.setData(list.flights());
                            updatePrice(list.prices());
                        },
                        Actions.handleGenericError(getActivity())
                );
    }

    private void updatePrice(List<Price> priceList) {
        // A null or empty price list leaves the previous price and its text unchanged.
        if (!CollectionUtils.isNullOrEmpty(priceList)) {
            price = PriceUtils.getPriceWithDefaultCurrency(priceList);
            priceView.setText(PriceUtils.formatPriceWithDefaultValue(priceList));
        }
    }

    @OnClick(R.id.flight_information_next_button)
    void onNextButtonClicked() {
        // The key is read from the intent again rather than kept in a field.
        BasketKey basketKey = getActivity().getIntent().getParcelableExtra(Consts.EXTRA_TOUR_OFFER_ID);
        // The adapter supplies at most one departure and one arrival, in that order.
        startActivity(TouristsDataActivity.getStartIntent(getActivity(), basketKey, price, adapter.getSelectedFlights()));
    }
}
