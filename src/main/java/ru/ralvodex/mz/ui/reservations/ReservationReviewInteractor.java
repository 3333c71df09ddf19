/*
 * Builds the data for the reservation review screen from a Booking. It fetches the full order from
 * ReservationsService, then looks up the tourists' nationality codes in the local country
 * dictionary through StorIOSQLite. Finally it zips both results into one ReservationReviewParams.
 * The order is fetched once and shared by both branches of the zip. getTouristsInfo turns the raw
 * tourist list and the matched countries into TouristBookingData.
 */
package ru.ralvodex.mz.ui.reservations;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import java.util.List;

import ru.ralvodex.mz.db.DbQueries;
import ru.ralvodex.mz.network.entities.booking.Booking;
import ru.ralvodex.mz.network.entities.booking.OrderInfo;
import ru.ralvodex.mz.network.entities.booking.OrderInfoFull;
import ru.ralvodex.mz.network.entities.booking.OrderTouristInfo;
import ru.ralvodex.mz.network.services.ReservationsService;
import ru.ralvodex.mz.sync.DictionarySync;
import ru.ralvodex.mz.sync.entities.DictionaryEntry;
import ru.ralvodex.mz.ui.reservations.entities.ReservationReviewParams;
import ru.ralvodex.mz.ui.reservations.entities.TouristBookingData;
import ru.ralvodex.mz.ui.tourists.entities.ReservationTouristInfo;
import ru.ralvodex.mz.ui.tourists.entities.TouristInfo;
import ru.ralvodex.mz.ui.tourists.entities.UIDictionaryEntry;
import ru.ralvodex.mz.util.CollectionUtils;

import rx.Observable;

public class ReservationReviewInteractor {

    private final ReservationsService reservationsService;
    private final StorIOSQLite database;

    public ReservationReviewInteractor(
            ReservationsService reservationsService,
            StorIOSQLite database
    ) {
        this.reservationsService = reservationsService;
        this.database = database;
    }


    /**
     * cacheWithInitialCapacity(1) matters because the zip below subscribes to this observable
     * twice, once directly and once through the flatMap. Without the cache, each subscription
     * would trigger its own getOrderInfoFull request. With it, the first response is replayed to
     * the second subscriber.
     */
    public Observable<ReservationReviewParams> getReservationReviewParams(Booking booking) {
        final Observable<OrderInfoFull> orderInfoFullObservable = reservationsService
                .getOrderInfoFull(booking.bookingNumber())
                .cacheWithInitialCapacity(1);

        // Passes the list of every tourist's nationality code as the query filter. For three
        // tourists sharing one nationality, the list holds that code three times. The resulting
        // entries and the same tourist list are then passed to getTouristsInfo.
        final Observable<TouristBookingData> touristsDataParamsObservable = orderInfoFullObservable
                .flatMap(orderInfoFull ->
                        // dictionary "1" holds the countries
                        DbQueries.getDictionaryEntries(database,
                                DictionarySync.DICTIONARY_ID_COUNTRY,
                                CollectionUtils.map(orderInfoFull.tourists(), OrderTouristInfo::nationality)
                        )
                        .map(countries ->
                                getTouristsInfo(booking.bookingNumber(), countries, orderInfoFull.tourists()))
                );

        // Pairs the first order emission with the first tourist-data emission. Most fields come
        // from the server's order, but the payment status is taken from the Booking passed in.
        return Observable.zip(orderInfoFullObservable, touristsDataParamsObservable,
                (orderInfoFull, touristBookingData) -> {
                    final ReservationReviewParams.ReservationInfo reservationInfo =
                            ReservationReviewParams.ReservationInfo.create(
                                    orderInfoFull.reservationCode(),
                                    orderInfoFull.prices(),
                                    orderInfoFull.bookingStatus(),
                                    booking.bookingPaymentStatus(),
                                    orderInfoFull.paymentDue()
                            );
                    final OrderInfo orderInfo = OrderInfo.create(
                            orderInfoFull.tourFlights(),
                            orderInfoFull.hotels(),
                            orderInfoFull.tourOptions()
                    );
                    return new ReservationReviewParams(reservationInfo, orderInfo, touristBookingData);
                }
        );
    }

    /**
     * Keeps the input order. Each OrderTouristInfo becomes one ReservationTouristInfo that pairs
     * the editable TouristInfo with the tourist's reservation id.
     */
    private TouristBookingData getTouristsInfo(
            String bookingNumber,
            List<DictionaryEntry> countries,
            List<OrderTouristInfo> orderTouristInfos
    ) {
        final List<ReservationTouristInfo> reservationTouristInfoList = CollectionUtils.map(
                orderTouristInfos, orderTouristInfo -> {
                    final String id = orderTouristInfo.touristId(); // tourist id for reservation
                    // Every tourist is created with the ADULT age category, whatever the birth
                    // date.
                    final TouristInfo touristInfo = TouristInfo.create(
                            TouristInfo.AgeCategory.ADULT,
                            orderTouristInfo.name(),
                            orderTouristInfo.surname(),
                            orderTouristInfo.isMale(),
                            orderTouristInfo.birthDay(),
                            UIDictionaryEntry.create(CollectionUtils.findFirst(countries, e ->
                                    e.id().equals(orderTouristInfo.nationality()))
                            ),
                            orderTouristInfo.passportSerie(),
                            orderTouristInfo.passportNumber(),
                            orderTouristInfo.passportDue(),
                            orderTouristInfo.passportDateIssued()
                    );
                    return ReservationTouristInfo.create(touristInfo, id);
                }
        );

        // The booking number travels with the tourist list, so the tourist data tab receives both
        // together.
        return TouristBookingData.create(bookingNumber, reservationTouristInfoList);
    }
}
