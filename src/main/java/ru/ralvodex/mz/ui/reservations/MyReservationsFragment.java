package ru.ralvodex.mz.ui.reservations;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import java.util.List;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.booking.Booking;
import ru.ralvodex.mz.ui.base.BaseFragment;
import ru.ralvodex.mz.ui.util.UiUtils;
import ru.ralvodex.mz.ui.widget.ItemClickSupport;
import ru.ralvodex.mz.util.Actions;

import rx.Observable;

/**
 * Lists the bookings of the signed-in user; a row opens the reservation review.
 */
public final class MyReservationsFragment extends BaseFragment {

    @Bind(R.id.recycler_view) RecyclerView listView;

    private ReservationsAdapter adapter;

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .layoutResId(R.layout.fragment_my_reservations)
                .usesNetwork(true)
                .build();
    }

    @Override
    protected void onViewCreated() {
        adapter = new ReservationsAdapter();
        // The same listener serves a tap on the row and on its "more" button.
        ItemClickSupport.OnItemClickListener onItemClickListener = (recyclerView, position, view) ->
                startActivity(ReservationReviewActivity.getIntent(getActivity(), adapter.getItem(position)));
        adapter.setItemClickListener(onItemClickListener);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ItemClickSupport.addTo(listView).setOnItemClickListener(onItemClickListener);
    }

    @Override
    protected void onInternetIsAvailable(boolean isActivityStart) {
        String userId = getApplicationComponent().sessionManager().getUserId();
        Observable<List<Booking>> bookingsObservable = getApplicationComponent().reservationService()
                .getBookingList(userId)
                .compose(UiUtils.<Booking>createListDataLoadIndicator(getActivity(), null));
        // Not signed in comes back as an AuthorizationError; the generic handler then offers the
        // sign in.
        bindUntilOnDestroy(bookingsObservable)
                .subscribe(adapter::setData, Actions.handleGenericError(getActivity()));
    }
}
