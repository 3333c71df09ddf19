/*
 * Groups the values for updating one tourist on an order, which is selected by booking number and
 * tourist id, into public final fields set once.
 */
package ru.ralvodex.mz.network.entities.booking;

import java.util.Date;

public final class OrderTouristUpdateParams {

    public final String bookingNumber;
    public final String touristId;
    public final String name;
    public final String surname;
    public final String nationality;
    public final String passportSerie;
    public final String passportNumber;
    public final Date passportDue;
    public final Date passportDateIssued;

    /**
     * Stores every argument as given, with no null checks and no copying, so the two Date objects
     * stay shared with the caller and changing them later changes this object's values.
     */
    public OrderTouristUpdateParams(String bookingNumber, String touristId, String name, String surname,
                                    String nationality, String passportSerie, String passportNumber,
                                    Date passportDue, Date passportDateIssued) {
        this.bookingNumber = bookingNumber;
        this.touristId = touristId;
        this.name = name;
        this.surname = surname;
        this.nationality = nationality;
        this.passportSerie = passportSerie;
        this.passportNumber = passportNumber;
        this.passportDue = passportDue;
        this.passportDateIssued = passportDateIssued;
    }
}
