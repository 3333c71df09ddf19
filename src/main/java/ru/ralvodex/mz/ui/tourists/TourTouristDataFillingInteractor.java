/*
 * Prepares the tourist-entry screen and sends the finished reservation. Loading zips the stored
 * filter config with the tour's options from the booking service, and turns the config's adult and
 * child counts into blank tourist entries. Sending maps each filled entry to a network tourist
 * record and posts them with the tour id, the selected flights and a fixed office code.
 */
package ru.ralvodex.mz.ui.tourists;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.db.DbQueries;
import ru.ralvodex.mz.db.entities.FilterConfigTour;
import ru.ralvodex.mz.network.entities.FlightInformation;
import ru.ralvodex.mz.network.entities.reservation.ReservationAnswer;
import ru.ralvodex.mz.network.entities.reservation.ReservationParams;
import ru.ralvodex.mz.network.entities.reservation.ReservationTouristInfo;
import ru.ralvodex.mz.network.entities.tour.TourOption;
import ru.ralvodex.mz.network.services.TourBookingService;
import ru.ralvodex.mz.ui.tourists.entities.TourTouristsFillingData;
import ru.ralvodex.mz.ui.tourists.entities.TouristFillingInfo;
import ru.ralvodex.mz.ui.tourists.entities.TouristInfo;
import ru.ralvodex.mz.ui.tourists.entities.UIDictionaryEntry;
import ru.ralvodex.mz.util.CollectionUtils;

import rx.Observable;

public final class TourTouristDataFillingInteractor {

    private final TourBookingService service;
    private final StorIOSQLite database;

    public TourTouristDataFillingInteractor(TourBookingService service, StorIOSQLite database) {
        this.service = service;
        this.database = database;
    }

    public Observable<TourTouristsFillingData> getTourTouristsFillingData(String tourId) {
        Observable<FilterConfigTour> configTourObservable = DbQueries.getFilterConfig(database, Consts.TOUR_FILTER_CONFIG_WORK_ID);
        Observable<List<TourOption>> tourOptionsObservable = service.getTourOptions(tourId);

        // zip pairs the first config with the first option list. If either source completes
        // without emitting, nothing is emitted.
        return Observable.zip(
                configTourObservable, tourOptionsObservable,
                (tourConfig, tourOptions) -> TourTouristsFillingData.create(
                        createTouristFillingInfoList(tourConfig.adultsCount(), tourConfig.childrenCount()),
                        tourOptions
                )
        );
    }

    /**
     * All adults come before all children. For example, 2 adults and 1 child give ADULT, ADULT,
     * CHILD. Zero counts give an empty list.
     */
    private static List<TouristFillingInfo> createTouristFillingInfoList(int adultsCount, int childrenCount) {
        List<TouristFillingInfo> notFilledTouristList = new ArrayList<>(adultsCount + childrenCount);

        for (int i = 0; i < adultsCount; i++) {
            notFilledTouristList.add(createEmptyTouristFillingInfo(TouristInfo.AgeCategory.ADULT));
        }
        for (int i = 0; i < childrenCount; i++) {
            notFilledTouristList.add(createEmptyTouristFillingInfo(TouristInfo.AgeCategory.CHILD));
        }
        return notFilledTouristList;
    }

    private static TouristFillingInfo createEmptyTouristFillingInfo(TouristInfo.AgeCategory ageCategory) {
        TouristInfo emptyTouristInfo = TouristInfo.createEmptyTouristInfo(ageCategory);
        // Each blank entry starts with no selected options and a price of 0.
        return TouristFillingInfo.create(emptyTouristInfo, Collections.emptyList(), 0f);
    }

    public Observable<ReservationAnswer> makeReservation(
            String tourId,
            List<TouristFillingInfo> touristInfoList,
            List<FlightInformation> selectedFlights) {
        // The tourists are mapped in list order, so each record lines up with the entry it came
        // from.
        ReservationParams reservationParams = new ReservationParams(
                tourId, Consts.OFFICE_CODE_MOSCOW, CollectionUtils.map(touristInfoList, TourTouristDataFillingInteractor::createReservationTouristInfo), selectedFlights
        );
        return service.makeReservation(reservationParams);
    }

    /**
     * A missing citizenship is sent as an empty id rather than null. The selected tour options are
     * passed through unchanged.
     */
    static ReservationTouristInfo createReservationTouristInfo(TouristFillingInfo touristFillingInfo) {
        TouristInfo touristInfo = touristFillingInfo.touristInfo();
        UIDictionaryEntry citizenship = touristInfo.citizenship();
        return new ReservationTouristInfo(
                touristInfo.name(),
                touristInfo.surname(),
                touristInfo.isMale(),
                touristInfo.birthDate(),
                citizenship == null ? "" : citizenship.id(),
                touristInfo.passportSeries(),
                touristInfo.passportNumber(),
                touristInfo.passportDateIssued(),
                touristInfo.passportDue(),
                touristFillingInfo.selectedTourOptions()
        );
    }
}
