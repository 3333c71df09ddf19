/*
 * Shows one tour offer. When the network is available, it loads the full offer for the BasketKey
 * in the hosting activity's intent and fills the bound views on the main thread. The offer's full
 * description, adjacent dates and accommodations stay reachable from the views through tags and
 * click actions. The reservation button checks the session token first. If that check fails with
 * an authorization error, it opens login, and a successful login result resumes the reservation
 * through onActivityResult.
 */
package ru.ralvodex.mz.ui.tours;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import ru.ralvodex.imagegallery.ImageGalleryActivity;
import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.SessionManager;
import ru.ralvodex.mz.network.entities.BasketKey;
import ru.ralvodex.mz.network.entities.Price;
import ru.ralvodex.mz.network.entities.TourOfferFull;
import ru.ralvodex.mz.network.services.TourService;
import ru.ralvodex.mz.ui.base.BaseFragment;
import ru.ralvodex.mz.ui.exceptions.AuthorizationError;
import ru.ralvodex.mz.ui.login.LoginActivity;
import ru.ralvodex.mz.ui.reservation.FlightInformationActivity;
import ru.ralvodex.mz.ui.tours.widgets.AccommodationsLayout;
import ru.ralvodex.mz.ui.util.BitmapUtils;
import ru.ralvodex.mz.ui.util.UiUtils;
import ru.ralvodex.mz.ui.util.ViewUtils;
import ru.ralvodex.mz.ui.widget.ImageSwitchLinearLayout;
import ru.ralvodex.mz.util.Actions;
import ru.ralvodex.mz.util.Assertions;
import ru.ralvodex.mz.util.CollectionUtils;
import ru.ralvodex.mz.util.DateFormats;
import ru.ralvodex.mz.util.PriceUtils;
import ru.ralvodex.mz.util.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public final class TourOfferDetailsFragment extends BaseFragment {

    /**
     * Package-private so the binder in this package can assign the fields. Each one is valid only
     * between bind and unbind.
     */
    @Bind(R.id.tour_offer_title) TextView titleView;
    @Bind(R.id.tour_offer_arrive_date) TextView arriveDateView;
    @Bind(R.id.tour_offer_duration) TextView nigthsCountView;
    @Bind(R.id.tour_offer_meal_type_label) TextView mealTypeLabelView;
    @Bind(R.id.tour_offer_meal_type) TextView mealTypeView;
    @Bind(R.id.tour_offer_hotels_count) TextView hotelsCountView;
    @Bind(R.id.tour_offer_accommodation_type_label) TextView accommodationTypeLabelView;
    @Bind(R.id.tour_offer_accommodation_type) TextView accommodationTypeView;
    @Bind(R.id.tour_offer_product_price_label) TextView productPriceLabelView;
    @Bind(R.id.tour_offer_product_price) TextView productPriceView;
    @Bind(R.id.tour_offer_services_layout) ViewGroup servicesLayout;
    @Bind(R.id.tour_offer_short_description) TextView shortDescriptionView;
    @Bind(R.id.tour_offer_read_full_description_button) View fullDescriptionButton;
    @Bind(R.id.tour_offer_adjacent_dates_card) ViewGroup adjacentDatesCard;
    @Bind(R.id.tour_offer_adjacent_dates_layout) ViewGroup adjacentDatesView;
    @Bind(R.id.tour_offer_accommodation_list) AccommodationsLayout accommodationsView;
    @Bind(R.id.tour_offer_content) ImageSwitchLinearLayout bgImageView;
    @Bind(R.id.tour_offer_make_reservation_button) View bottomButton;

    /**
     * Per-instance function that turns an adjacent date's raw tourDate string into the text shown
     * in the first column of each row.
     */
    private final Func1<String, String> adjacentDateFormatter =
            DateFormats.createAdjacentDateFormat();

    /**
     * onActivityResult matches the login result against this code.
     */
    private static final int REQUEST_CODE_LOGIN = Consts.REQUEST_CODE_AUTH;


    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .usesNetwork(true)
                .layoutResId(R.layout.fragment_tour_details)
                .build();
    }

    /**
     * The button has not been laid out yet, so its height is still zero. Measuring with
     * UNSPECIFIED specs gives its natural height instead.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onViewCreated() {
        // leave room below the content for the bottom button
        bottomButton.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        // Padding the content's bottom by that height keeps the last content from ending up under
        // the bottom button.
        ViewUtils.adjustPadding(bgImageView, 0, 0, 0, bottomButton.getMeasuredHeight());
        // Each tapped accommodation opens hotel details by that accommodation's id.
        accommodationsView.setItemClickAction(accommodation ->
                startActivity(HotelDetailsActivity.createStartIntent(getActivity(),
                        accommodation.id())));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request is handled here; any other request code is left to the
        // superclass.
        switch (requestCode) {
            case REQUEST_CODE_LOGIN:
                // A cancelled or failed login only leaves the user on this screen, with no error
                // shown.
                final boolean loginSuccess = resultCode == Activity.RESULT_OK;
                if (loginSuccess) {
                    startReservation();
                }
                break;
        }
    }

    @Override
    protected void onInternetIsAvailable(final boolean isActivityStart) {
        super.onInternetIsAvailable(isActivityStart);
        // The offer id extra is required; the assertion checks it before it is read.
        Assertions.assertIntentExtraPresent(getActivity().getIntent(), Consts.EXTRA_TOUR_OFFER_ID);
        final BasketKey basketKey = getActivity().getIntent().getParcelableExtra(Consts.EXTRA_TOUR_OFFER_ID);
        TourService tourService = getApplicationComponent().tourService();

        // observeOn comes before doOnNext because setValuesFromOffer touches views, which must
        // happen on the main thread.
        Observable<TourOfferFull> observable = tourService.getOffer(basketKey)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::setValuesFromOffer)
                .compose(UiUtils.<TourOfferFull>createDefaultLoadIndicator(getActivity(), null));
        // The values are ignored here because doOnNext already rendered them. A load failure is
        // only logged. Every call reloads, which is why the fill methods clear earlier rows first.
        bindUntilOnDestroy(observable).subscribe(
                Actions.noAction(),
                Actions.logError("loading tour failed")
        );
    }

    /**
     * accommodationsCount selects the layout. With 1 accommodation, its meal and room type are
     * shown. With 0 or 2 or more, both pairs of label and value are hidden.
     */
    void setValuesFromOffer(TourOfferFull offer) {
        final int accommodationsCount = offer.accomodations().size();
        titleView.setText(offer.tourCategorySecondLevel().titleSecondLevel());
        arriveDateView.setText(offer.tourDate());
        nigthsCountView.setText(getResources().getQuantityString(R.plurals.label_night_count,
                offer.nights(), offer.nights()));
        hotelsCountView.setText(getResources().getQuantityString(R.plurals.label_hotel_count,
                accommodationsCount, accommodationsCount));

        productPriceLabelView.setText(getPriceLabel(offer.pax()));
        productPriceView.setText(PriceUtils.formatPriceWithDefaultValue(offer.prices()));

        shortDescriptionView.setText(offer.tourShortDescription());
        // The description text goes into the button's tag, so onShowFullDescription can read it
        // without keeping the offer. The button is hidden when that text is null or empty.
        ViewUtils.setVisible(fullDescriptionButton, !StringUtils.isNullOrEmpty(
                offer.tourFullDescription()));
        fullDescriptionButton.setTag(offer.tourFullDescription());

        accommodationsView.setItems(offer.accomodations());
        final boolean isAccommodationTypeVisible;
        if (accommodationsCount == 1) {
            // With exactly one accommodation, the mapped list has one meal, so the join gives that
            // single meal.
            mealTypeView.setText(StringUtils.join(",",
                    CollectionUtils.map(offer.accomodations(), TourOfferFull.Accommodation::meal), "-"));
            final String accommodationType =
                    offer.accomodations().get(0).roomType();
            accommodationTypeView.setText(accommodationType);
            // Visibility depends only on the room type. An empty room type also hides the meal
            // label and value set just above.
            isAccommodationTypeVisible = !StringUtils.isNullOrEmpty(accommodationType);
        } else {
            isAccommodationTypeVisible = false;
        }
        ViewUtils.setViewsVisible(isAccommodationTypeVisible,
                accommodationTypeLabelView,
                accommodationTypeView,
                mealTypeLabelView,
                mealTypeView);

        fillAdjacentDates(offer);
        fillBackgroundImages(offer.gallery());
        fillServices(offer.services());
    }

    /**
     * Rebuilds the service rows on every load. The padding step below treats child 1 as the top
     * service row.
     */
    private void fillServices(List<TourOfferFull.TourServiceInfo> services) {
        ViewUtils.removeAll(servicesLayout, 1);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        for (TourOfferFull.TourServiceInfo service : services) {
            // Inflating with the parent but attachToRoot false applies the parent's layout params,
            // and addView then attaches the row explicitly.
            TextView noteView =
                    (TextView) inflater.inflate(R.layout.tour_details_service_item,
                            servicesLayout,
                            false);
            noteView.setText(service.title());
            // The left icon is chosen by the service code; the other three sides get no drawable.
            noteView.setCompoundDrawablesWithIntrinsicBounds(
                    UiUtils.getServiceItemDrawable(getResources(), service.code()),
                    null,
                    null,
                    null
            );
            servicesLayout.addView(noteView);
        }

        // fix padding of top item
        if (servicesLayout.getChildCount() > 1) {
            View topServiceView = servicesLayout.getChildAt(1);
            // Adding minus the current top padding sets the first row's top padding to zero. For
            // example, a padding of 8 becomes 0.
            ViewUtils.adjustPadding(topServiceView,
                    0, -topServiceView.getPaddingTop(),
                    0, 0);
        }
    }

    /**
     * Maps traveller count to a label. For example, pax 4 gives label_price_for_4, while 0, a
     * negative value or anything above 10 gives label_price_for_other.
     */
    private static int getPriceLabel(int pax) {
        switch (pax) {
            case 1:
                return R.string.label_price_for_1;
            case 2:
                return R.string.label_price_for_2;
            case 3:
                return R.string.label_price_for_3;
            case 4:
                return R.string.label_price_for_4;
            case 5:
                return R.string.label_price_for_5;
            case 6:
                return R.string.label_price_for_6;
            case 7:
                return R.string.label_price_for_7;
            case 8:
                return R.string.label_price_for_8;
            case 9:
                return R.string.label_price_for_9;
            case 10:
                return R.string.label_price_for_10;
            default:
                return R.string.label_price_for_other;
        }
    }

    private void fillBackgroundImages(List<String> images) {
        // At most Consts.CAROUSEL_MAX_IMAGE_COUNT images go into the carousel.
        List<String> subImages = CollectionUtils.limit(images, Consts.CAROUSEL_MAX_IMAGE_COUNT);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int mWidthResized = displayMetrics.widthPixels;
        int mHeightResized = bgImageView.getImageHeight();
        // Each carousel URL gets crop parameters for the screen width and the view's image height.
        subImages = CollectionUtils.map(subImages,
                s -> BitmapUtils.appendCropQueryParams(s, mWidthResized, mHeightResized));

        bgImageView.setImages(this, getBaseActivity().getTaskManager(), subImages);
        // The gallery receives the original images list, so it is neither limited nor given crop
        // parameters.
        bgImageView.setImageClickAction(() ->
                startActivity(ImageGalleryActivity.createIntent(getActivity(),
                        getResources().getString(R.string.tour_photos_title),
                        images)));
    }

    @OnClick(R.id.tour_offer_read_full_description_button)
    void onShowFullDescription(View button) {
        // The tag holds the full description set in setValuesFromOffer; Html.fromHtml renders its
        // markup in the dialog.
        new AlertDialog.Builder(getActivity())
                .setMessage(Html.fromHtml((String) button.getTag()))
                .setPositiveButton(R.string.action_ok, null)
                .show();
    }

    private void fillAdjacentDates(TourOfferFull offer) {
        // A null or empty list hides the whole card. A reload replaces the rows of the last one.
        adjacentDatesView.removeAllViews();
        if (CollectionUtils.isNullOrEmpty(offer.nearestDates())) {
            adjacentDatesCard.setVisibility(View.GONE);
        } else {
            adjacentDatesCard.setVisibility(View.VISIBLE);
            // One listener serves all rows; each row's tag holds its own BasketKey.
            View.OnClickListener onClickListener = v -> {
                BasketKey basket = (BasketKey) v.getTag();
                Intent intent = TourOfferDetailsActivity.createStartIntent(getActivity(), basket);
                // CLEAR_TOP with SINGLE_TOP removes activities above an existing details instance
                // and hands it the intent, instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            };

            LayoutInflater inflater = LayoutInflater.from(getActivity());

            for (final TourOfferFull.AdjacentDate date : offer.nearestDates()) {
                View row = inflater.inflate(R.layout.tour_adjacent_date,
                        adjacentDatesView,
                        false);
                TextView col1View = ButterKnife.findById(row, R.id.tour_offer_adjacent_date_col1);
                TextView col2View = ButterKnife.findById(row, R.id.tour_offer_adjacent_date_col2);
                TextView col3View = ButterKnife.findById(row, R.id.tour_offer_adjacent_date_col3);

                col1View.setText(adjacentDateFormatter.call(date.tourDate()));
                col2View.setText(getResources().getQuantityString(R.plurals.label_night_count,
                        date.nights(), date.nights()));
                // Shows the value of the first price. Price.create("EUR", 0.0f) is passed to
                // CollectionUtils.first as the fallback.
                col3View.setText(getResources().getString(
                        R.string.label_price_euro,
                        CollectionUtils.first(date.prices(), Price.create("EUR", 0.0f)).value()));

                adjacentDatesView.addView(row);
                // The tag is set before any click can happen, so setting it after addView is
                // enough.
                row.setTag(date.basketKey());
                row.setOnClickListener(onClickListener);
            }
        }
    }

    @OnClick(R.id.tour_offer_make_reservation_button)
    void onMakeReservation() {
        // The current auth token is checked on the server before the reservation starts.
        SessionManager sessionManager = getApplicationComponent().sessionManager();
        Observable<Object> checkAuthObservable = getApplicationComponent().authService().checkToken(
                sessionManager.getAuthToken());
        // A valid token goes straight to the reservation screen. An AuthorizationError opens login
        // for a result, which onActivityResult handles. Any other error goes to the generic
        // handler.
        bind(checkAuthObservable).subscribe(o -> startReservation(),
                throwable -> {
                    if (throwable instanceof AuthorizationError) {
                        startActivityForResult(
                                LoginActivity.getStartIntent(getActivity(), false),
                                REQUEST_CODE_LOGIN);
                    } else {
                        Actions.handleGenericError(getActivity()).call(throwable);
                    }
                });
    }

    private void startReservation() {
        // Reads the same intent extra that onInternetIsAvailable loaded the offer with.
        BasketKey basketKey = getActivity().getIntent().getParcelableExtra(Consts.EXTRA_TOUR_OFFER_ID);
        startActivity(FlightInformationActivity.getStartIntent(getActivity(), basketKey));
    }
}
