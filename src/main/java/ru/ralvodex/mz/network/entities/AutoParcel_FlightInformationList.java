/*
 * Pairs a list of flights with a list of prices as an immutable value; the constructor refuses
 * null for either list, and equals and hashCode combine both lists in that order.
 */
package ru.ralvodex.mz.network.entities;

import java.util.List;

final class AutoParcel_FlightInformationList extends FlightInformationList {

    /**
     * Both list references are kept as passed in, and the accessors return those same instances.
     */
    private final List<FlightInformation> flights;
    private final List<Price> prices;

    AutoParcel_FlightInformationList(
            List<FlightInformation> flights,
            List<Price> prices) {
        if (flights == null) {
            throw new NullPointerException("Null flights");
        }
        this.flights = flights;
        if (prices == null) {
            throw new NullPointerException("Null prices");
        }
        this.prices = prices;
    }

    @Override
    public List<FlightInformation> flights() {
        return flights;
    }

    @Override
    public List<Price> prices() {
        return prices;
    }

    @Override
    public String toString() {
        return "FlightInformationList{"
                + "flights=" + flights + ", "
                + "prices=" + prices
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FlightInformationList) {
            FlightInformationList that = (FlightInformationList) o;
            // List.equals compares element by element in order, so the same flights in a different
            // order do not match; any FlightInformationList is accepted.
            return this.flights.equals(that.flights())
                    && this.prices.equals(that.prices());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= flights.hashCode();
        h *= 1000003;
        h ^= prices.hashCode();
        return h;
    }

}
