/*
 * Passes city, country and paging arguments straight to the offices API. performRequest unwraps
 * the DataResponse, so each call emits one OfficeList page.
 */
package ru.ralvodex.mz.network.services;

import ru.ralvodex.mz.network.entities.OfficeList;

import rx.Observable;

public class OfficeService extends BaseService {
    OfficeServiceApi serviceApi;

    public OfficeService(OfficeServiceApi serviceApi) {
        this.serviceApi = serviceApi;
    }

    public Observable<OfficeList> getOfficeList(int cityId, int countryId, int pageNumber, int pageSize) {
        return performRequest(serviceApi.getOffices(cityId, countryId, pageNumber, pageSize));
    }
}
