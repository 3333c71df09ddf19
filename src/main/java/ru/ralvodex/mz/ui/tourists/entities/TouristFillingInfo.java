/*
 * Abstract Parcelable value linking a TouristInfo to its selected tour options and their price;
 * create passes selectedTourOptionsPrise through unchanged as selectedOptionsPrice.
 */
package ru.ralvodex.mz.ui.tourists.entities;

import android.os.Parcelable;

import java.util.List;

public abstract class TouristFillingInfo implements Parcelable {
    public static TouristFillingInfo create(TouristInfo touristInfo, List<SelectedTourOption> tourOptions, float selectedTourOptionsPrise) {
        return new AutoParcel_TouristFillingInfo(touristInfo, tourOptions, selectedTourOptionsPrise);
    }

    public abstract TouristInfo touristInfo();
    public abstract List<SelectedTourOption> selectedTourOptions();
    public abstract float selectedOptionsPrice();
}
