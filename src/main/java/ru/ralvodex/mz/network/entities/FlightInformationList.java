/*
 * List of FlightInformation entries returned together with a list of Price values.
 */
package ru.ralvodex.mz.network.entities;

import java.util.List;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class FlightInformationList {

    public abstract List<FlightInformation> flights();

    public abstract List<Price> prices();

}
