/*
 * Requests for line-chart and first- and second-level data over a time range and organization
 * list, for the user's shops and for the organization tree; each emits the raw OkHttp response
 * body.
 */
package com.elsazo.omp.network.loader;

import java.util.ArrayList;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests of {@link com.elsazo.omp.network.loader.impl.ContrastiveAnalysisLoaderImpl}.
 */
public interface UploadApi {

    /**
     * Times are strings here, unlike the Long times of StatisticsApi.
     */
    Observable<ResponseBody> getLineChartData(String startTime, String endTime, ArrayList<String> orgIds);

    Observable<ResponseBody> getCurrentUserShops(String shopCode, String shopId, String isContractorInStore);

    Observable<ResponseBody> getFirstLevelData(String startTime, String endTime, ArrayList<String> orgIds);

    Observable<ResponseBody> getChildOrganizations(String organizationId);

    Observable<ResponseBody> getOrganizations(int isParent);

    Observable<ResponseBody> getSecondLevelData(String startTime, String endTime, ArrayList<String> orgIds);
}
