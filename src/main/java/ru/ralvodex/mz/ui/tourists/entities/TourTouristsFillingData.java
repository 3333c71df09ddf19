/*
 * Abstract Parcelable value holding per-tourist filling entries and the tour options; create
 * passes both lists, which must be non-null, to its implementation.
 */
package ru.ralvodex.mz.ui.tourists.entities;

import android.os.Parcelable;

import java.util.List;

import ru.ralvodex.mz.network.entities.tour.TourOption;

public abstract class TourTouristsFillingData implements Parcelable{
    public static TourTouristsFillingData create(List<TouristFillingInfo> touristFillingInfoList, List<TourOption> tourOptions) {
        return new AutoParcel_TourTouristsFillingData(touristFillingInfoList, tourOptions);
    }

    public abstract List<TouristFillingInfo> touristInfoList();
    public abstract List<TourOption> tourOptions();
}
