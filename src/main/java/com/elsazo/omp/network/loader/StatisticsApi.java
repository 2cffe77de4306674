package com.elsazo.omp.network.loader;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests of {@link com.elsazo.omp.network.loader.impl.HomeLoader}.
 */
public interface StatisticsApi {

    Observable<ResponseBody> getDailyStatistics();

    Observable<ResponseBody> getOverview();

    Observable<ResponseBody> getStatisticsByType(String url);

    Observable<ResponseBody> getStatisticsOptions();

    Observable<ResponseBody> getStatisticsRange();

    Observable<ResponseBody> getStatisticsSummary();

    Observable<ResponseBody> queryStatistics(Long startTime, Long endTime, String workId, String appId, String entranceId, String criteriaList, int page, int pageSize);

    Observable<ResponseBody> queryStatisticsDetail(String cardUrl, Long startTime, Long endTime, String appId, String regionId, String countryId, String entranceId, String criteriaList);

    Observable<ResponseBody> queryStatisticsPage(String regionId, Long startTime, Long endTime, String cardId, String entranceId, String appId);
}
