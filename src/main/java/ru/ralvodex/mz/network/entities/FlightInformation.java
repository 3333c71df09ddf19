/*
 * Parcelable flight record with number, route, direction, departure and arrival times, airports,
 * airline and an optional service class. It also has helpers that turn the direction and times
 * into display strings.
 */
package ru.ralvodex.mz.network.entities;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.Date;

import ru.ralvodex.mz.annotations.AutoGson;
import ru.ralvodex.mz.util.DateFormats;

@AutoGson
public abstract class FlightInformation implements Parcelable {

    public abstract String flightNumber();

    public abstract String flightRoute();

    public abstract String flightDirection();
    /**
     * Case-sensitive match on the literal "depart". Calling equals on the literal means a null
     * direction gives false instead of throwing.
     */
    public boolean isDeparture() {return "depart".equals(flightDirection());}
    /**
     * Formats flightDepartureTime twice, once with DAY_OF_WEEK_FORMAT and once with
     * DAY_NUMBER_MONTH_WORD_FORMAT. It joins the results as "<day>, <day and month>: <route>".
     */
    public String departureDirectionName() {
        final String dayName = DateFormats.DAY_OF_WEEK_FORMAT.format(flightDepartureTime());
        final String dayAndMonth = DateFormats.DAY_NUMBER_MONTH_WORD_FORMAT.format(flightDepartureTime());
        return dayName + ", " + dayAndMonth + ": " + flightRoute();
    }
    /**
     * Same layout as departureDirectionName, but built from flightArrivalTime; the route text is
     * the same in both.
     */
    public String arrivalDirectionName() {
        final String dayName = DateFormats.DAY_OF_WEEK_FORMAT.format(flightArrivalTime());
        final String dayAndMonth = DateFormats.DAY_NUMBER_MONTH_WORD_FORMAT.format(flightArrivalTime());
        return dayName + ", " + dayAndMonth + ": " + flightRoute();
    }

    public abstract Date flightDepartureTime();

    public abstract Date flightArrivalTime();

    public abstract String departureAirport();

    public abstract String arrivalAirport();

    public abstract String airlineTitle();

    @Nullable
    public abstract String serviceClass();

    public static FlightInformation create(final String serviceClass, final String airlineTitle,
                                           final String flightNumber, final String flightRoute,
                                           final String flightDirection, final Date flightDepartureTime,
                                           final Date flightArrivalTime, final String departureAirport,
                                           final String arrivalAirport) {
        return new AutoParcel_FlightInformation(serviceClass, airlineTitle, flightNumber, flightRoute,
                flightDirection, flightDepartureTime, flightArrivalTime, departureAirport, arrivalAirport);
    }

}
