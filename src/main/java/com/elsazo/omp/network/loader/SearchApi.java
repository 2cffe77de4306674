/*
 * Requests for application groups, the workbench tab, common applications, sign-in and item
 * search; each emits the raw OkHttp response body for the caller to parse.
 */
package com.elsazo.omp.network.loader;

import com.elsazo.omp.modules.search.model.SearchRequest;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests of {@link com.elsazo.omp.network.loader.impl.AppConfigLoaderImpl}.
 */
public interface SearchApi {

    Observable<ResponseBody> getApplicationGroups();

    Observable<ResponseBody> getWorkbenchTab();

    Observable<ResponseBody> getCommonApplications();

    /**
     * Longitude comes before latitude in this argument list, so a latitude-first pair must be
     * swapped when passed.
     */
    Observable<ResponseBody> addSignIn(String travelPlanId,String addr, int type, double longitude, double latitude);

    Observable<ResponseBody> saveCommonApplications(List<String> ids);

    Observable<ResponseBody> searchItems(SearchRequest request);
}
