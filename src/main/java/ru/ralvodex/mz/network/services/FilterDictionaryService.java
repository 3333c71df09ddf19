/*
 * Requests the tour filter's dictionary hierarchy, telling the server which filter control changed
 * along with the current selections so it can return matching options. The arrival country is
 * always the constant default. Resort and product type ids are sent as comma-joined strings.
 */
package ru.ralvodex.mz.network.services;

import java.util.List;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.db.entities.FilterConfigTour;
import ru.ralvodex.mz.network.entities.FilterDictionary;
import ru.ralvodex.mz.util.StringUtils;

import rx.Observable;

public final class FilterDictionaryService extends BaseService {

    private FilterDictionaryServiceApi serviceApi;

    public FilterDictionaryService(FilterDictionaryServiceApi serviceApi) {
        this.serviceApi = serviceApi;
    }

    public Observable<List<FilterDictionary>> getDictionaryHierarchy(FilterControl controlChanged,
                                                                     FilterConfigTour filterConfig) {
        return performRequest(serviceApi.getDictionaryHierarchy(
                controlChanged.code, Consts.TOUR_FILTER_CONFIG_DEFAULT_ARRIVE_COUNTRY_ID, filterConfig.cityFromId(),
                StringUtils.join(",", filterConfig.resortIds(), null),
                StringUtils.join(",", filterConfig.productTypeIds(), null)));
    }

    /**
     * Each constant's code is the numeric value sent as the first query argument; None sends 0.
     */
    public enum FilterControl {
        None(0),
        CityDeparture(2),
        TourType(3),
        CityArrival(5),
        TourDate(6),
        HotelCategory(7),
        Hotel(8),
        Meal(9),
        Duration(10);

        private final int code;

        FilterControl(int code) {
            this.code = code;
        }
    }
}
