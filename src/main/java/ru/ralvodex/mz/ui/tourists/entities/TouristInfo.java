/*
 * Immutable, parcelable record of one tourist's name, sex, birth date, citizenship and passport
 * details, so it can travel in Android bundles. Instances come only from the static factories: a
 * blank one for an age category, one copied from an order's tourist with a separately supplied
 * citizenship, and one built from every field.
 */
package ru.ralvodex.mz.ui.tourists.entities;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.Date;

import auto.parcel.AutoParcel;
import ru.ralvodex.mz.network.entities.booking.OrderTouristInfo;

@AutoParcel
public abstract class TouristInfo implements Parcelable {
    
    public enum AgeCategory {
        ADULT, CHILD, INFANT
    }

    public abstract AgeCategory ageCategory();

    public abstract String name();

    public abstract String surname();

    public abstract boolean isMale();

    @Nullable
    public abstract Date birthDate();

    @Nullable
    public abstract UIDictionaryEntry citizenship();

    public abstract String passportSeries();

    public abstract String passportNumber();

    @Nullable
    public abstract Date passportDue();

    @Nullable
    public abstract Date passportDateIssued();

    /**
     * Only name, surname and passport expiry are checked, so a value holding just a passport
     * number or a birth date still counts as empty. Name and surname must be non-null, which the
     * blank factory meets with empty strings.
     */
    public boolean isEmpty() {
        return name().isEmpty() && surname().isEmpty() && passportDue() == null;
    }

    /**
     * Blank strings, null dates and null citizenship, with male set to true; isEmpty returns true
     * for the result.
     */
    public static TouristInfo createEmptyTouristInfo(AgeCategory ageCategory) {
        return new AutoParcel_TouristInfo(ageCategory, "", "", true, null, null,
                "", "", null, null);
    }

    /**
     * The age category is always ADULT here, whatever the order data holds.
     */
    public static TouristInfo create(OrderTouristInfo touristInfo, UIDictionaryEntry citizenship) {
        return new AutoParcel_TouristInfo(AgeCategory.ADULT, touristInfo.name(), touristInfo.surname(),
                touristInfo.isMale(),
                touristInfo.birthDay(), citizenship, touristInfo.passportSerie(),
                touristInfo.passportNumber(), touristInfo.passportDue(), touristInfo.passportDateIssued()
                );
    }

    public static TouristInfo create(AgeCategory ageCategory, String name, String surname,
                                     boolean isMale, Date birthDate,
                                     UIDictionaryEntry citizenship, String passportSeries,
                                     String passportNumber, Date passportDue, Date dateIssued) {
        return new AutoParcel_TouristInfo(ageCategory, name, surname, isMale,
                birthDate, citizenship, passportSeries, passportNumber, passportDue, dateIssued);
    }
}
