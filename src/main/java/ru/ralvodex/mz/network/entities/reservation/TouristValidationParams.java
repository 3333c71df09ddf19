/*
 * Flattens a tour code and a UI-side TouristInfo into public final fields used to validate one
 * tourist, all filled once in the constructor.
 */
package ru.ralvodex.mz.network.entities.reservation;

import java.util.Date;

import ru.ralvodex.mz.ui.tourists.entities.TouristInfo;
import ru.ralvodex.mz.ui.tourists.entities.UIDictionaryEntry;

public final class TouristValidationParams {
    public final String code;

    public final String name;
    public final String surname;
    public final boolean isMale;
    public final Date birthDate;
    public final String nationality;
    public final String passportSeries;
    public final String passportNumber;
    public final Date passportDateEnd;
    public final Date passportDate;

    public TouristValidationParams(String tourCode, TouristInfo touristInfo) {
        // Citizenship is read once so the null check and the id lookup see the same value, and a
        // tourist with no citizenship gets an empty nationality string instead of a
        // NullPointerException.
        UIDictionaryEntry citizenship = touristInfo.citizenship();
        this.code = tourCode;
        this.name = touristInfo.name();
        this.surname = touristInfo.surname();
        this.isMale = touristInfo.isMale();
        this.birthDate = touristInfo.birthDate();
        this.nationality = citizenship == null ? "" : citizenship.id();
        this.passportSeries = touristInfo.passportSeries();
        this.passportNumber = touristInfo.passportNumber();
        // The passport dates change names here: passportDue becomes passportDateEnd, and
        // passportDateIssued becomes passportDate.
        this.passportDateEnd = touristInfo.passportDue();
        this.passportDate = touristInfo.passportDateIssued();
    }
}
