package ru.ralvodex.mz.network.services;

import ru.ralvodex.mz.db.entities.FilterConfigExcursions;
import ru.ralvodex.mz.network.entities.ExcursionFull;
import ru.ralvodex.mz.network.entities.ExcursionShortList;
import ru.ralvodex.mz.util.StringUtils;

import rx.Observable;

public final class ExcursionService extends BaseService {

    ExcursionServiceApi serviceApi;

    public ExcursionService(ExcursionServiceApi serviceApi) {
        this.serviceApi = serviceApi;
    }

    public Observable<ExcursionShortList> getExcursionList(
            FilterConfigExcursions filterConfig, int pageNumber, int pageSize) {
        // An empty departFrom becomes null. Retrofit omits null query parameters, so no departure
        // filter is sent instead of an empty one. filterConfig must not be null.
        return performRequest(serviceApi.getExcursionList(
                StringUtils.nullIfEmpty(filterConfig.departFrom()), pageNumber, pageSize));
    }

    public Observable<ExcursionFull> getExcursionDetail(int id) {
        return performRequest(serviceApi.getExcursion(id));
    }
}
