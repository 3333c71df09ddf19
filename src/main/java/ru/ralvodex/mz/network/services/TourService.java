/*
 * Builds the tour search, single-offer and hotel description requests from app objects. getOffers
 * flattens a FilterConfigTour into the string values the server expects: the nights range becomes
 * a comma pair, id lists are joined with commas, and millisecond dates are formatted with the
 * server date format. Every call ends in performRequest, which unwraps the DataResponse.
 */
package ru.ralvodex.mz.network.services;

import java.util.Date;

import ru.ralvodex.mz.db.entities.FilterConfigTour;
import ru.ralvodex.mz.network.entities.BasketKey;
import ru.ralvodex.mz.network.entities.HotelDescription;
import ru.ralvodex.mz.network.entities.TourOfferFull;
import ru.ralvodex.mz.network.entities.TourOfferList;
import ru.ralvodex.mz.util.DateFormats;
import ru.ralvodex.mz.util.StringUtils;

import rx.Observable;

public class TourService extends BaseService {
    private final TourServiceApi serviceApi;

    public TourService(TourServiceApi serviceApi) {
        this.serviceApi = serviceApi;
    }

    /**
     * Example: nightsFrom 7 and nightsTo 14 give nights "7,14". dateFrom1 and dateFrom2 are
     * millisecond timestamps that become the dateFrom and dateTo values. pageNumber and pageSize
     * pass through unchanged, so paging is tracked by the caller.
     */
    public Observable<TourOfferList> getOffers(FilterConfigTour filterConfig, int pageNumber, int pageSize) {
        return performRequest(serviceApi.getOffers(
                null,   // country is not sent
                filterConfig.cityFromId(),
                filterConfig.nightsFrom() + "," + filterConfig.nightsTo(),
                StringUtils.join(",", filterConfig.productTypeIds(), null),
                filterConfig.adultsCount(),
                filterConfig.childrenCount(),
                StringUtils.join(",", filterConfig.resortIds(), null),
                DateFormats.TOUR_FILTER_SERVER_DATE_FORMAT.format(new Date(filterConfig.dateFrom1())),
                DateFormats.TOUR_FILTER_SERVER_DATE_FORMAT.format(new Date(filterConfig.dateFrom2())),
                StringUtils.join(",", filterConfig.mealTypeIds(), null),
                StringUtils.join(",", filterConfig.hotelTypeIds(), null),
                filterConfig.priceFrom(),
                filterConfig.priceTo(),
                StringUtils.join(",", filterConfig.roomTypeIds(), null),
                pageNumber,
                pageSize
        ));
    }

    /**
     * key must be non-null; its four parts go out unchecked as the priceKey, date, code and s form
     * fields.
     */
    public Observable<TourOfferFull> getOffer(BasketKey key) {
        return performRequest(
                serviceApi.getOffer(key.priceKey(), key.date(), key.code(), key.s())
        );
    }

    /**
     * The endpoint takes a body parameter, so an empty string is supplied as the body, while the
     * hotel id goes into the URL path.
     */
    public Observable<HotelDescription> getHotelDescription(String hotelId) {
        return performRequest(serviceApi.getHotelDescription(hotelId, ""));
    }

}
