/*
 * Fetches offer groups for the current tour filter. It reads the departure city and traveller
 * counts from FilterConfigTour and unwraps the DataResponse via performRequest.
 */
package ru.ralvodex.mz.network.services;

import java.util.List;

import ru.ralvodex.mz.db.entities.FilterConfigTour;
import ru.ralvodex.mz.network.entities.TourCategory2Item;

import rx.Observable;

public class TourCategoryService extends BaseService {
    private final TourCategoryServiceApi serviceApi;

    public TourCategoryService(TourCategoryServiceApi serviceApi) {
        this.serviceApi = serviceApi;
    }

    /**
     * filterConfig must not be null, since it is dereferenced while the request arguments are
     * built.
     */
    public Observable<List<TourCategory2Item>> getOfferGroups(FilterConfigTour filterConfig) {
        return performRequest(serviceApi.getOfferGroups(
                null, // countryId, always null
                filterConfig.cityFromId(),
                filterConfig.adultsCount(),
                filterConfig.childrenCount()));
    }
}
