/*
 * Shows one booking's reservation as three swipeable tabs. The launching intent must carry a
 * Booking under Consts.EXTRA_BOOKING, which the static getIntent helper puts there. onCreate hands
 * that booking to ReservationReviewInteractor and waits for the combined ReservationReviewParams.
 * When they arrive, setupData installs a ReservationPagerAdapter whose fragments each receive one
 * part of those params, and then links the tab strip to it. A loading error shows a generic
 * data-error message and passes this::finish to the error handler.
 */
package ru.ralvodex.mz.ui.reservations;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.booking.Booking;
import ru.ralvodex.mz.ui.base.BaseActivity;
import ru.ralvodex.mz.ui.base.BaseFragment;
import ru.ralvodex.mz.ui.reservation.TourReservationDetailsFragment;
import ru.ralvodex.mz.ui.reservations.entities.ReservationReviewParams;
import ru.ralvodex.mz.ui.tourists.TouristDataEditFragment;
import ru.ralvodex.mz.ui.util.UiUtils;
import ru.ralvodex.mz.ui.util.ViewUtils;
import ru.ralvodex.mz.util.Actions;
import ru.ralvodex.mz.util.Assertions;

import rx.Observable;

public class ReservationReviewActivity extends BaseActivity {

    private ViewPager viewPager;

    /**
     * Overloads Activity.getIntent() with a builder for the launching intent. Starting this screen
     * any other way fails the extra assertion in onCreate.
     */
    public static Intent getIntent(Context parentContext, Booking booking) {
        final Intent intent = new Intent(parentContext, ReservationReviewActivity.class);
        intent.putExtra(Consts.EXTRA_BOOKING, booking);
        return intent;
    }

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec
                .builder()
                .title(R.string.title_activity_reservation)
                .contentLayoutResId(R.layout.activity_content_reservation_review)
                .useBackNavigation(true)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtils.setStatusBarColor(this, R.color.purple_dark);
        final TabLayout tabLayout = ButterKnife.findById(this, R.id.tabs);
        this.viewPager = ButterKnife.findById(this, R.id.viewpager);

        // Zero toolbar elevation so the toolbar and the tab strip below it appear as one surface.
        ViewUtils.setElevation(getToolbar(), 0f);

        // Checked before reading, because every tab fragment is built from data derived from this
        // booking.
        Assertions.assertIntentExtraPresent(getIntent(), Consts.EXTRA_BOOKING);
        final Booking booking = getIntent().getParcelableExtra(Consts.EXTRA_BOOKING);

        final ReservationReviewInteractor interactor = new ReservationReviewInteractor(
                getApplicationComponent().reservationService(),
                getApplicationComponent().database()
        );
        final Observable<ReservationReviewParams> reservationReviewParamsObservable =
                interactor.getReservationReviewParams(booking);
        // The subscription is tied to the activity lifecycle, so a late result after onDestroy is
        // not delivered to setupData. Errors go to the generic handler with the data-error message
        // and this::finish.
        getTaskManager().bindUntilOnDestroy(reservationReviewParamsObservable)
                .subscribe(
                        params -> setupData(params, tabLayout),
                        Actions.handleGenericError(this, R.string.message_data_error, this::finish)
                );
    }

    /**
     * Runs only once the params have loaded, so the pager has no adapter and shows no tabs until
     * then. setupWithViewPager comes after setAdapter so the tabs are built from the adapter's
     * count and page titles.
     */
    private void setupData(ReservationReviewParams params, TabLayout tabLayout) {
        viewPager.setAdapter(new ReservationPagerAdapter(getSupportFragmentManager(), params,
                getResources().getStringArray(R.array.reservation_review_tabs)));
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Tab count and titles come from the reservation_review_tabs string array, but getItem knows
     * only positions 0 to 2. The array therefore needs exactly three entries. More entries make
     * getItem throw, and fewer leave later fragments unreachable.
     */
    static class ReservationPagerAdapter extends FragmentPagerAdapter {

        private final ReservationReviewParams params;
        private final String[] tabTitles;

        public ReservationPagerAdapter(
                FragmentManager fm,
                ReservationReviewParams params,
                String[] tabTitles
        ) {
            super(fm);
            this.params = params;
            this.tabTitles = tabTitles;
        }

        @Override
        public Fragment getItem(int position) {
            final BaseFragment fragment;
            // The position order must match the order of titles in the string array: info, tourist
            // data, then reservation details.
            switch (position) {
                case 0: {
                    fragment = ReservationInfoFragment.newInstance(params.reservationInfo);
                    break;
                }
                case 1: {
                    fragment = TouristDataEditFragment.newInstance(params.touristBookingData);
                    break;
                }
                case 2: {
                    fragment = TourReservationDetailsFragment.newInstance(params.orderInfo);
                    break;
                }
                // Reached only when the title array is longer than the three fragments handled
                // above.
                default: throw new RuntimeException("tab string not matches pagerAdapter");
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is taken from the array by index, so position 1 shows the array's second
            // string.
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }
}
