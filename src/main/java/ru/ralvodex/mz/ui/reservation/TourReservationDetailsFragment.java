/*
 * Shows the details of one tour reservation as expandable sections and then leads on to the
 * payment options. The order data comes from one of two places. It is either passed through
 * newInstance before the view exists, or, when none was given, loaded by the reservation code in
 * the host activity's intent once the network is available. In both cases updateView stores the
 * order in orderInfo and rebuilds every section from it. The prices, pay button and confirmation
 * snackbar are shown only after a network load, and the pay button reads orderInfo to pass on the
 * code and the formatted ruble price.
 */
package ru.ralvodex.mz.ui.reservation;

import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.FlightInformation;
import ru.ralvodex.mz.network.entities.booking.OrderInfo;
import ru.ralvodex.mz.network.services.ReservationsService;
import ru.ralvodex.mz.ui.base.BaseFragment;
import ru.ralvodex.mz.ui.reservation.widgets.TourPricesView;
import ru.ralvodex.mz.ui.util.UiUtils;
import ru.ralvodex.mz.ui.util.ViewUtils;
import ru.ralvodex.mz.ui.widget.ExpandableLayout;
import ru.ralvodex.mz.ui.widget.FlightInformationElement;
import ru.ralvodex.mz.util.Actions;
import ru.ralvodex.mz.util.CollectionUtils;
import ru.ralvodex.mz.util.PriceUtils;
import ru.ralvodex.mz.util.StringUtils;

import rx.Observable;
import rx.functions.Action2;

public final class TourReservationDetailsFragment extends BaseFragment {

    @Bind(R.id.reservation_scroll_view)
    ScrollView scrollView;

    @Bind(R.id.tour_price_view)
    TourPricesView tourPricesView;

    @Bind(R.id.reservation_conditions_section)
    ExpandableLayout conditionsSection;

    @Bind(R.id.reservation_office_section)
    ExpandableLayout officeSection;

    @Bind(R.id.reservation_flight_info_section)
    ExpandableLayout flightInfoSection;

    @Bind(R.id.reservation_hotels_section)
    ExpandableLayout hotelSection;

    @Bind(R.id.reservation_optional_services_section)
    ExpandableLayout optionalServicesSection;

    @Bind({R.id.reservation_office_section, R.id.reservation_conditions_section,
            R.id.reservation_flight_info_section, R.id.reservation_hotels_section,
            R.id.reservation_optional_services_section}) List<ExpandableLayout> expandableSections;

    /**
     * Shared by every section builder and by the click handler. It is null until newInstance or
     * the network load sets it, and the builders read it without a null check.
     */
    private OrderInfo orderInfo;

    public static TourReservationDetailsFragment newInstance(OrderInfo orderInfo) {
        TourReservationDetailsFragment fragment = new TourReservationDetailsFragment();
        fragment.setOrderInfo(orderInfo);
        return fragment;
    }

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .layoutResId(R.layout.fragment_tour_reservation_details)
                .usesNetwork(true)
                .build();
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Expand actions are attached before any section is filled. The order is rendered here only
     * when it was passed in; otherwise the sections keep their layout state until the load
     * finishes.
     */
    @Override
    protected void onViewCreated() {
        setupExpandableSections();
        if (orderInfo != null) {
            updateView(orderInfo);
        }
    }

    @Override
    protected void onInternetIsAvailable(boolean isActivityStart) {
        super.onInternetIsAvailable(isActivityStart);
        // Skipped once an order is present, so a later call with the network available does not
        // fetch again after a preset order or a successful load.
        if (orderInfo == null) {
            String reservationCode = getActivity()
                    .getIntent()
                    .getStringExtra(Consts.EXTRA_RESERVATION_CODE);
            ReservationsService service = getApplicationComponent().reservationService();
            // The request is wrapped in the activity's default load indicator, and any error goes
            // to the generic error handler.
            Observable<OrderInfo> observable = service
                    .getOrderInfo(reservationCode)
                    .compose(UiUtils.createDefaultLoadIndicator(getActivity(), null));
            bindUntilOnDestroy(observable)
                    .subscribe(loadedOrderInfo -> {
                        // updateView must run first because it stores loadedOrderInfo in
                        // orderInfo, and showPricesAndPayButton reads the prices from that field.
                        updateView(loadedOrderInfo);
                        showPricesAndPayButton();
                    }, Actions.handleGenericError(getActivity()));
        }
    }

    /**
     * Makes the price view and the done button visible, finding the button by id in the fragment's
     * root view. It then posts a snackbar that stays until the user taps OK.
     */
    private void showPricesAndPayButton() {
        ViewUtils.setVisible(tourPricesView, true);
        tourPricesView.setTourPrices(orderInfo.prices());
        ViewUtils.setVisible(ButterKnife.findById(getView(), R.id.tour_reservation_done_button), true);
        Snackbar snackbar = Snackbar.make(optionalServicesSection, R.string.message_booking_done, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.action_ok, view -> snackbar.dismiss());
        // lift the snackbar above the bottom button
        View snackbarView = snackbar.getView();
        FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams) snackbarView.getLayoutParams());
        // A bottom margin of 56dp is 112 px at a density of 2.0. The cast above relies on the
        // snackbar view carrying FrameLayout.LayoutParams.
        params.setMargins(0, 0, 0, UiUtils.dpToPx(getResources(), 56));
        snackbarView.setLayoutParams(params);
        snackbar.show();
    }

    /**
     * Sets the field before the builders run, since each builder reads orderInfo rather than the
     * argument. Calling this again rebuilds every section, because each builder clears its
     * container first.
     */
    private void updateView(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
        setupConditionsSection();
        setupOfficeSection();
        setupFlightInfoSection();
        setupHotelsSection();
        setupOptionalServicesSection();
    }

    private void setupConditionsSection() {
        // A null or empty option list hides the whole section. Otherwise one row per option is
        // inflated into reservation_conditions_content.
        if (CollectionUtils.isNullOrEmpty(orderInfo.tourOptions())) {
            conditionsSection.setVisibility(View.GONE);
        } else {
            conditionsSection.setVisibility(View.VISIBLE);
            View conditionsView = conditionsSection.getContentView();
            if (conditionsView != null) {
                ViewGroup conditionsContentView = ButterKnife.findById(conditionsView, R.id.reservation_conditions_content);
                if (conditionsContentView != null) {
                    // Clearing first keeps rows from piling up when the order is rendered a second
                    // time.
                    conditionsContentView.removeAllViews();
                    for (int i = 0; i < orderInfo.tourOptions().size(); i++) {
                        OrderInfo.TourOption optionInfo = orderInfo.tourOptions().get(i);
                        TextView conditionTitleView = (TextView) LayoutInflater.from(getActivity())
                                .inflate(R.layout.reservation_options_info_item, conditionsContentView, false);
                        conditionTitleView.setText(optionInfo.optionName());
                        // Rows after the first get margin_half of top padding as spacing, while
                        // the first row sits flush.
                        if (i > 0) {
                            conditionTitleView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.margin_half), 0, 0);
                        }
                        // The left icon is chosen from the option code.
                        conditionTitleView.setCompoundDrawablesWithIntrinsicBounds(
                                UiUtils.getServiceItemDrawable(getResources(), optionInfo.optionCode()), null, null, null);
                        conditionsContentView.addView(conditionTitleView);
                    }
                }
            }
        }
    }

    private void setupOfficeSection() {
        View officeView = officeSection.getContentView();
        // The text is filled only when the content view is a TextView. A null or empty office name
        // shows the default office string instead.
        if (officeView != null && officeView instanceof TextView) {
            TextView officeTextView = (TextView) officeView;
            officeTextView.setText(!StringUtils.isNullOrEmpty(orderInfo.office()) ?
                    orderInfo.office() : getString(R.string.reservation_office_default));
        }
    }

    private void setupFlightInfoSection() {
        if (CollectionUtils.isNullOrEmpty(orderInfo.tourFlights())) {
            flightInfoSection.setVisibility(View.GONE);
        } else {
            flightInfoSection.setVisibility(View.VISIBLE);
            View flightView = flightInfoSection.getContentView();
            // Flight elements go straight into the content view, which must be a ViewGroup. Unlike
            // the conditions and hotels sections, no inner container is looked up here.
            if (flightView != null && flightView instanceof ViewGroup) {
                ViewGroup flightContentView = (ViewGroup) flightView;
                flightContentView.removeAllViews();
                for (int i = 0; i < orderInfo.tourFlights().size(); i++) {
                    FlightInformation flightInfo = orderInfo.tourFlights().get(i);
                    FlightInformationElement element = new FlightInformationElement(getActivity());
                    // The label is the departure direction name for a departure flight and the
                    // arrival direction name otherwise. The same flag is passed on to the element.
                    element.setFlightName(flightInfo.isDeparture() ?
                                    flightInfo.departureDirectionName() :
                                    flightInfo.arrivalDirectionName(),
                            flightInfo.isDeparture());
                    element.bindFlight(flightInfo);
                    if (i > 0) {
                        // Elements after the first get a full margin of top padding.
                        element.setPadding(0, getResources().getDimensionPixelSize(R.dimen.margin), 0, 0);
                    }
                    flightContentView.addView(element);
                }
            }
        }
    }

    private void setupHotelsSection() {
        if (CollectionUtils.isNullOrEmpty(orderInfo.hotels())) {
            hotelSection.setVisibility(View.GONE);
        } else {
            hotelSection.setVisibility(View.VISIBLE);
            View hotelView = hotelSection.getContentView();
            if (hotelView != null) {
                ViewGroup hotelContentView = ButterKnife.findById(hotelView, R.id.reservation_hotel_content);
                if (hotelContentView != null) {
                    hotelContentView.removeAllViews();
                    for (int i = 0; i < orderInfo.hotels().size(); i++) {
                        OrderInfo.Hotel hotelInfo = orderInfo.hotels().get(i);
                        View hotelInfoView = LayoutInflater.from(getActivity())
                                .inflate(R.layout.reservation_hotel_info_item, hotelContentView, false);
                        TextView hotelInfoNameView = ButterKnife.findById(hotelInfoView, R.id.reservation_hotel_item_name);
                        hotelInfoNameView.setText(hotelInfo.nameHotel());
                        TextView hotelInfoNightsView = ButterKnife.findById(hotelInfoView, R.id.reservation_hotel_item_nights);
                        // nightsCount is both the plural selector and the format argument, so a
                        // count of 3 picks the plural form for 3 and fills in the number 3.
                        hotelInfoNightsView.setText(getResources()
                                .getQuantityString(R.plurals.label_night_count,
                                        hotelInfo.nightsCount(), hotelInfo.nightsCount()));
                        if (i > 0) {
                            hotelInfoView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.margin), 0, 0);
                        }
                        hotelContentView.addView(hotelInfoView);
                    }
                }
            }
        }
    }

    private void setupOptionalServicesSection() {
        // This section is hidden whatever the order contains.
        optionalServicesSection.setVisibility(View.GONE);
    }

    private void setupExpandableSections() {
        // When a section expands, the scroll view moves so that the section's top sits 48dp below
        // the visible top. For example, a section 900 px into the scroll content at a density of
        // 2.0 scrolls to 900 − 96 = 804. Collapsing a section does not scroll.
        Action2<View, Boolean> scrollOnExpand = (view, isExpanded) -> {
            if (isExpanded) {
                scrollView.smoothScrollTo(0,
                        ViewUtils.getRelativeTop(view, scrollView) - UiUtils.dpToPx(getResources(), 48));
            }
        };
        for (ExpandableLayout section : expandableSections) {
            section.addOnExpandAction(scrollOnExpand);
        }
    }

    @OnClick(R.id.tour_reservation_done_button)
    void onNextButtonClicked() {
        // Looks up the ruble price among the order's prices. If there is none, an empty string is
        // passed as the formatted price. orderInfo must already be set when the button is clicked.
        OrderInfo.BookingPrice price = PriceUtils.getPriceByCurrency(orderInfo.prices(), Consts.CURRENCY_RUB);
        String formattedPrice = price == null ?
                "" : PriceUtils.formatPrice(price.currency(), price.value());
        startActivity(TourReservationPaymentOptionsActivity.getStartIntent(getActivity(), orderInfo.reservationCode(), formattedPrice));
    }
}
