/*
 * Bundles a tour code, an office code, a tourist list and a flight list into public final fields
 * for a reservation request.
 */
package ru.ralvodex.mz.network.entities.reservation;

import java.util.List;

import ru.ralvodex.mz.network.entities.FlightInformation;

public final class ReservationParams {
    public final String code;
    public final String officeCode;
    public final List<ReservationTouristInfo> tourists;
    public final List<FlightInformation> flights;

    /**
     * Keeps the given list references, so later edits to the caller's lists show through here.
     */
    public ReservationParams(String code, String officeCode, List<ReservationTouristInfo> tourists, List<FlightInformation> flights) {
        this.code = code;
        this.officeCode = officeCode;
        this.tourists = tourists;
        this.flights = flights;
    }
}
