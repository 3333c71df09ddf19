/*
 * Fragment for editing the tourists of an existing booking. It plugs booking data into the shared
 * tourist list fragment by telling it where the tourist list is, how to read each tourist and how
 * to open the edit screen.
 */
package ru.ralvodex.mz.ui.tourists;

import android.content.Intent;

import java.util.List;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.base.BaseFragment;
import ru.ralvodex.mz.ui.reservations.entities.TouristBookingData;
import ru.ralvodex.mz.ui.tourists.entities.ReservationTouristInfo;
import ru.ralvodex.mz.ui.tourists.entities.TouristInfo;

public class TouristDataEditFragment extends TouristDataAbstractFragment<TouristBookingData, ReservationTouristInfo> {

    /**
     * setData stores the booking in the superclass's data field, which getStartEditActivityIntent
     * reads later.
     */
    public static TouristDataEditFragment newInstance(TouristBookingData data) {
        TouristDataEditFragment fragment = new TouristDataEditFragment();
        fragment.setData(data);
        return fragment;
    }

    @Override
    protected BaseFragment.ConfigSpec getConfigSpec() {
        // No network use is declared, since the tourist list comes from the booking passed in.
        return BaseFragment.ConfigSpec.builder()
                .layoutResId(R.layout.fragment_tourists_data)
                .usesNetwork(false)
                .build();
    }

    @Override
    protected List<ReservationTouristInfo> getItemList(TouristBookingData data) {
        return data.touristInfoList();
    }

    @Override
    protected TouristInfo getTouristInfo(ReservationTouristInfo item) {
        return item.touristInfo();
    }

    @Override
    protected Intent getStartEditActivityIntent(String title, ReservationTouristInfo item) {
        // Along with the title and tourist, passes the booking number from the stored data, so the
        // edit screen knows which booking it belongs to.
        return TouristInfoEditingActivity.getStartIntent(getActivity(), title, data.bookingNumber(), item);
    }
}
