/*
 * Exposes the flight list for a tour code as an Observable of FlightInformationList. It forwards
 * the code to FlightServiceApi and passes the DataResponse stream through performRequest to get
 * its payload.
 */
package ru.ralvodex.mz.network.services;

import ru.ralvodex.mz.network.entities.FlightInformationList;

import rx.Observable;

public class FlightService extends BaseService {
    FlightServiceApi serviceApi;

    public FlightService(FlightServiceApi flightServiceApi) {
        serviceApi = flightServiceApi;
    }

    public Observable<FlightInformationList> getFlightList(String code) {
        return performRequest(serviceApi.getFlightList(code));
    }
}
