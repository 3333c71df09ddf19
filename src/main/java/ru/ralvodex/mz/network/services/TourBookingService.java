/*
 * Wraps the basket API for tour options, placing a reservation and validating tourist data. Each
 * call goes through performRequest to drop the DataResponse envelope. makeReservation also
 * inspects the answer and turns a reply that reports errors into a stream error.
 */
package ru.ralvodex.mz.network.services;

import java.util.List;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.StatusWrapper;
import ru.ralvodex.mz.network.entities.reservation.ReservationAnswer;
import ru.ralvodex.mz.network.entities.reservation.ReservationParams;
import ru.ralvodex.mz.network.entities.reservation.TouristValidationParams;
import ru.ralvodex.mz.network.entities.tour.TourOption;
import ru.ralvodex.mz.network.entities.tour.TourOptionsWrapper;
import ru.ralvodex.mz.ui.exceptions.RuntimeExceptionStringRes;

import rx.Observable;

public class TourBookingService extends BaseService {
    private TourBookingServiceApi serviceApi;

    public TourBookingService(TourBookingServiceApi bookingServiceApi) {
        serviceApi = bookingServiceApi;
    }


    /**
     * Emits only the options list extracted from the wrapper.
     */
    public Observable<List<TourOption>> getTourOptions(String tourCode) {
        return performRequest(serviceApi.getTourOptions(tourCode))
                .map(TourOptionsWrapper::Options);
    }


    /**
     * An answer whose hasErrors() is true never reaches onNext. Subscribers instead get a
     * RuntimeExceptionStringRes holding the reservation-failed string resource id, and the answer
     * with its error details is discarded.
     */
    public Observable<ReservationAnswer> makeReservation(ReservationParams params) {
        return performRequest(serviceApi.makeReservation(params))
                .flatMap(answer -> answer.hasErrors()
                        ?Observable.error(new RuntimeExceptionStringRes(R.string.error_reservation_failed))
                        :Observable.just(answer));
    }


    public Observable<StatusWrapper> validateUser(TouristValidationParams params) {
        return performRequest(serviceApi.validateTourist(params));
    }
}
