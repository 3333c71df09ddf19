/*
 * Holds one tourist's identity, passport data and chosen tour options for a reservation in private
 * final fields that are set once in the constructor.
 */
package ru.ralvodex.mz.network.entities.reservation;

import java.util.Date;
import java.util.List;

import ru.ralvodex.mz.ui.tourists.entities.SelectedTourOption;

public final class ReservationTouristInfo {
    private final String name;
    private final String surname;
    private final boolean isMale;
    private final Date birthDate;
    private final String citizenship;
    private final String passportSeries;
    private final String passportNumber;
    private final Date passportDate;
    private final Date passportDateEnd;
    private final List<SelectedTourOption> tourOptions;

    /**
     * Copies and checks nothing: it accepts null for every reference argument, and the Date
     * objects and the tourOptions list stay shared with the caller, so mutating them afterwards
     * changes what this object holds.
     */
    public ReservationTouristInfo(String name, String surname, boolean isMale, Date birthDate,
                                  String citizenship, String passportSeries, String passportNumber,
                                  Date passportDate, Date passportDateEnd, List<SelectedTourOption> tourOptions) {
        this.name = name;
        this.surname = surname;
        this.isMale = isMale;
        this.birthDate = birthDate;
        this.citizenship = citizenship;
        this.passportSeries = passportSeries;
        this.passportNumber = passportNumber;
        this.passportDate = passportDate;
        this.passportDateEnd = passportDateEnd;
        this.tourOptions = tourOptions;
    }

}
