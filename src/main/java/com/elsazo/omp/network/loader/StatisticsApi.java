/*
 * Requests for floating applications and cards, the index tab, a travel-plan check and statistics
 * queries; each emits the raw OkHttp response body for the caller to parse.
 */
package com.elsazo.omp.network.loader;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests of {@link com.elsazo.omp.network.loader.impl.HomeLoader}.
 */
public interface StatisticsApi {

    Observable<ResponseBody> getFloatApplications();

    Observable<ResponseBody> getIndexTab();

    /**
     * The caller supplies the whole address here instead of the method fixing one.
     */
    Observable<ResponseBody> getDynamicUrlData(String url);

    Observable<ResponseBody> getFloatingCard();

    Observable<ResponseBody> getSpecialApplication();

    Observable<ResponseBody> hasTravelPlan();

    /**
     * The time bounds are boxed Long and may be null, while page and pageSize are primitives that
     * must always be given.
     */
    Observable<ResponseBody> queryStatistics(Long startTime, Long endTime, String cardId, String organizationId, String functionalTypeId, String queryType, int page, int pageSize);

    Observable<ResponseBody> queryStatisticsDetail(String cardUrl, Long startTime, Long endTime, String organizationId, String cardId, String extra, String functionalTypeId, String queryType);

    /**
     * As with getDynamicUrlData, the caller supplies the address, here with a time range and
     * employee, region and country filters.
     */
    Observable<ResponseBody> queryStatisticsPage(String url, Long startTime, Long endTime, String employeeId, String regionId, String countryId);
}
