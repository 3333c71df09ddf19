/*
 * Parcelable bundle of what a booking step needs: the tourists still to be filled in, the
 * available tour options and the tour code.
 */
package ru.ralvodex.mz.ui.tourists.entities;

import android.os.Parcelable;

import java.util.List;

import auto.parcel.AutoParcel;
import ru.ralvodex.mz.network.entities.tour.TourOption;

@AutoParcel
public abstract class TouristTourBookingData implements Parcelable {

    public abstract List<TouristInfo> notFilledTouristList();
    public abstract List<TourOption> tourOptions();
    public abstract String tourCode();
}
