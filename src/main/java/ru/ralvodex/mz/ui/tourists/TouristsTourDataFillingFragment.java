/*
 * Lets the user fill in tourist data when booking a tour. It reads the tour key and base price
 * from the hosting activity's intent, loads the tourists' filling data unless it is already held,
 * and hands each entry's tourist info to the parent class's adapter. The shown price is the base
 * price plus every tourist's selected options and is recomputed after each edit. The next button
 * sends a reservation with the tourists and the intent's flights and, on success, opens the
 * reservation details screen.
 */
package ru.ralvodex.mz.ui.tourists;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.List;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.BasketKey;
import ru.ralvodex.mz.network.entities.FlightInformation;
import ru.ralvodex.mz.network.entities.Price;
import ru.ralvodex.mz.network.entities.reservation.ReservationAnswer;
import ru.ralvodex.mz.ui.base.BaseFragment;
import ru.ralvodex.mz.ui.reservation.TourReservationDetailsActivity;
import ru.ralvodex.mz.ui.tourists.entities.TourTouristsFillingData;
import ru.ralvodex.mz.ui.tourists.entities.TouristFillingInfo;
import ru.ralvodex.mz.ui.tourists.entities.TouristInfo;
import ru.ralvodex.mz.ui.util.ProgressDialogHelper;
import ru.ralvodex.mz.util.Actions;
import ru.ralvodex.mz.util.Assertions;
import ru.ralvodex.mz.util.CollectionUtils;
import ru.ralvodex.mz.util.PriceUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class TouristsTourDataFillingFragment extends TouristDataAbstractFragment<TourTouristsFillingData, TouristFillingInfo> {
	@Bind(R.id.price_value) TextView priceValue;
	@Bind(R.id.tourists_data_next_button) TextView nextButton;
	/**
	 * Base tour price from the intent; its currency formats the total and its value is the base
	 * that option prices are added to.
	 */
	private Price tourPrice;
	private ProgressDialogHelper progressDialogHelper;
	/**
	 * Tour offer key from the intent; its code is used for loading and editing, and its date is
	 * passed to the edit screen.
	 */
	private BasketKey key;

	@Override
	protected BaseFragment.ConfigSpec getConfigSpec() {
		return BaseFragment.ConfigSpec.builder()
				.layoutResId(R.layout.fragment_tourist_tour_data_filling)
				.usesNetwork(false)
				.build();
	}

	@Override
	protected List<TouristFillingInfo> getItemList(TourTouristsFillingData tourTouristsFillingData) {
		return tourTouristsFillingData.touristInfoList();
	}

	@Override
	protected TouristInfo getTouristInfo(TouristFillingInfo touristFillingInfo) {
		return touristFillingInfo.touristInfo();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		progressDialogHelper = new ProgressDialogHelper(getActivity());
		// Both extras are read right below, so they are asserted first.
		Assertions.assertIntentExtrasPresent(getActivity().getIntent(), Consts.EXTRA_TOUR_OFFER_ID, Consts.EXTRA_PRICE);
		key = getActivity().getIntent().getParcelableExtra(Consts.EXTRA_TOUR_OFFER_ID);
		tourPrice = getActivity().getIntent().getParcelableExtra(Consts.EXTRA_PRICE);
		// Shows the base price at once; initAdapter replaces it with the total including options
		// once data is loaded.
		priceValue.setText(PriceUtils.formatPrice(tourPrice));
		// When data is already set, no load is made and initAdapter is not called from here.
		if (data == null) {
			Observable<TourTouristsFillingData> touristBookingDataObservable = getInteractor()
					.getTourTouristsFillingData(key.code());
			bind(touristBookingDataObservable)
					.subscribe(touristBookingData -> {
						data = touristBookingData;
						initAdapter();
					}, Actions.handleGenericError(getActivity()));
		}
	}

	private void initAdapter() {
		// The adapter receives each filling entry's tourist info, not the filling entries
		// themselves.
		super.initAdapter(CollectionUtils.map(data.touristInfoList(), TouristFillingInfo::touristInfo));
		updatePrice();
	}

	private void updatePrice() {
		priceValue.setText(PriceUtils.formatPrice(tourPrice.currency(), getPriceWithSelectedOptions()));
	}

	/**
	 * Sums every tourist's option price onto the base, e.g. base 1000 with options 150 and 0 gives
	 * 1150.
	 */
	private float getPriceWithSelectedOptions() {
		float selectedOptionsPrice = 0;
		for (TouristFillingInfo info : data.touristInfoList()) {
			selectedOptionsPrice += info.selectedOptionsPrice();
		}
		return tourPrice.value() + selectedOptionsPrice;
	}

	private TourTouristDataFillingInteractor getInteractor() {
		// A new interactor is built on each call over the application's booking service and
		// database.
		return new TourTouristDataFillingInteractor(
				getApplicationComponent().tourBookingService(),
				getApplicationComponent().database());
	}

	@Override
	protected Intent getStartEditActivityIntent(String title, TouristFillingInfo touristFillingInfo) {
		// Passes the total without this tourist's own options, e.g. total 1150 with this tourist's
		// 150 gives 1000.
		return TouristTourInfoFillingActivity.getStartIntent(getActivity(), title, key.code(), key.date(),
				getPriceWithSelectedOptions() - touristFillingInfo.selectedOptionsPrice(), touristFillingInfo,
				data.tourOptions());
	}

	@Override
	protected void onTouristItemChanged(Intent intentData) {
		// Next stays disabled until the adapter reports every entry filled.
		nextButton.setEnabled(touristsDataAdapter.isAllDataFilled());
		updatePrice();
	}

	@OnClick(R.id.tourists_data_next_button)
	void onNextButtonClicked() {
		// The flights extra is only asserted here, not at view creation.
		Assertions.assertIntentExtraPresent(getActivity().getIntent(), Consts.EXTRA_TOUR_FLIGHTS);
		BasketKey tourKey = getActivity().getIntent().getParcelableExtra(Consts.EXTRA_TOUR_OFFER_ID);
		List<FlightInformation> flights = getActivity().getIntent().getParcelableArrayListExtra(Consts.EXTRA_TOUR_FLIGHTS);
		List<TouristFillingInfo> touristInfoList = data.touristInfoList();
		// observeOn comes before doOnTerminate, so the progress dialog is hidden on the main
		// thread on success or error.
		Observable<ReservationAnswer> makeReservation = getInteractor()
				.makeReservation(tourKey.code(), touristInfoList, flights)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnTerminate(progressDialogHelper::hideProgressDialog);
		// Shown before subscribing so the dialog is up while the request runs; errors show
		// message_data_error.
		progressDialogHelper.showProgressDialog();
		bindUntilOnDestroy(makeReservation)
				.subscribe(reservationAnswer ->
						startActivity(TourReservationDetailsActivity.getStartIntent(getActivity(), reservationAnswer.reservationCode())),
						Actions.handleGenericError(getActivity(), R.string.message_data_error));
	}

}
