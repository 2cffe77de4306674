/*
 * Builds the comparative-analysis and organization requests through a Retrofit proxy that is
 * created once per instance and shared by every method through contrastiveApi. The three
 * date-range methods run the start through DateUtils.getDayBoundary with true and the end with
 * false. They then send both values, plus the organization id list, as query parameters.
 * Organization lookups put their id in the path or query, while the shop lookup posts a map passed
 * through signParams. Each method hands the Retrofit Observable to applySchedulers and returns
 * that result.
 */
package com.elsazo.omp.network.loader.impl;

import android.text.TextUtils;

import com.elsazo.omp.base.utils.DateUtils;
import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.RetrofitManager;
import com.elsazo.omp.network.loader.UploadApi;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class ContrastiveAnalysisLoaderImpl extends NetRequestUtils implements UploadApi {

    /**
     * Public and not final, so it can be replaced after construction; all six methods read it at
     * call time, so a replacement redirects every call.
     */
    public ContrastiveAnalysisApi contrastiveApi = RetrofitManager.getInstance().create(ContrastiveAnalysisApi.class);

    @Override
    public Observable<ResponseBody> getLineChartData(String startTime, String endTime, ArrayList<String> orgIds) {
        // The start always takes the true boundary; only where the end comes from varies on the
        // next line.
        String finalStartTime = DateUtils.getDayBoundary(startTime, true);
        // TextUtils.isEmpty is true for null or "", so an endTime of null or "" makes the end come
        // from finalStartTime, the already-adjusted start, not the raw startTime. Any other
        // endTime is adjusted on its own, so callers may pass only a start.
        String finalEndTime = TextUtils.isEmpty(endTime) ? DateUtils.getDayBoundary(finalStartTime, false) : DateUtils.getDayBoundary(endTime, false);
        // Retrofit sends an Iterable @Query as one parameter per element, so orgIds ["a", "b"]
        // becomes organizationIdList=a&organizationIdList=b; a null list or null elements are left
        // out.
        return applySchedulers(contrastiveApi.getLineChart(finalStartTime, finalEndTime, orgIds));
    }

    @Override
    public Observable<ResponseBody> getCurrentUserShops(String shopCode, String shopId, String isContractorInStore) {
        // Null and empty both count as missing, so the flag falls back to "0" and the key is
        // present in every body.
        if (TextUtils.isEmpty(isContractorInStore)) {
            isContractorInStore = "0";
        }

        Map<String, Object> param = new HashMap<>();
        // shopCode and shopId are not checked; HashMap accepts null values, so a null id stays in
        // the map as a null entry.
        param.put("shopCode", shopCode);
        param.put("shopId", shopId);
        param.put("isContractorInStore", isContractorInStore);

        return applySchedulers(contrastiveApi.postCurrentUserShops(signParams(param)));
    }

    @Override
    public Observable<ResponseBody> getFirstLevelData(String startTime, String endTime, ArrayList<String> orgIds) {
        String finalStartTime = DateUtils.getDayBoundary(startTime, true);
        // Same start and end handling as getLineChartData; only the endpoint differs, businessData
        // here.
        String finalEndTime = TextUtils.isEmpty(endTime) ? DateUtils.getDayBoundary(finalStartTime, false) : DateUtils.getDayBoundary(endTime, false);
        return applySchedulers(contrastiveApi.getBusinessData(finalStartTime, finalEndTime, orgIds));
    }

    @Override
    public Observable<ResponseBody> getChildOrganizations(String organizationId) {
        // The id is URL-encoded into the {organizationId} path segment; Retrofit rejects a null
        // path value when it builds the request.
        return applySchedulers(contrastiveApi.getContrastiveOrganizationChildren(organizationId));
    }

    @Override
    public Observable<ResponseBody> getOrganizations(int isParent) {
        // isParent is sent as its decimal text, so 1 becomes isParent=1; the value is not checked
        // here.
        return applySchedulers(contrastiveApi.getIndexOrganization(isParent));
    }

    @Override
    public Observable<ResponseBody> getSecondLevelData(String startTime, String endTime, ArrayList<String> orgIds) {
        String finalStartTime = DateUtils.getDayBoundary(startTime, true);
        // Same range handling as the other two range methods; this one targets managementData.
        String finalEndTime = TextUtils.isEmpty(endTime) ? DateUtils.getDayBoundary(finalStartTime, false) : DateUtils.getDayBoundary(endTime, false);
        return applySchedulers(contrastiveApi.getManagementData(finalStartTime, finalEndTime, orgIds));
    }

    /**
     * The paths begin with "/", so Retrofit resolves them against the host of the base URL and
     * drops any path the base URL carries. The GETs take query or path values, and the single POST
     * takes the whole map as its body.
     */
    public interface ContrastiveAnalysisApi {

        /**
         * 对比分析接口/折线图
         *
         * @param startTime 开始时间
         * @param endTime   结束时间
         * @param organizationIdList   组织ID
         * @return RxJava观察请求返回
         */
        @GET("/omp/app/contrastiveAnalysis/v1/lineChart")
        Observable<ResponseBody> getLineChart(@Query("startTime") String startTime, @Query("endTime") String endTime, @Query("organizationIdList") ArrayList<String> organizationIdList);

        /**
         * 对比分析接口/管理数据
         *
         * @param startTime 开始时间
         * @param endTime   结束时间
         * @param organizationIdList 组织ID
         * @return RxJava观察请求返回
         */
        @GET("/omp/app/contrastiveAnalysis/v1/managementData")
        Observable<ResponseBody> getManagementData(@Query("startTime") String startTime, @Query("endTime") String endTime, @Query("organizationIdList") ArrayList<String> organizationIdList);

        /**
         * 获取对比分析的子级组织
         *
         * @param organizationId 组织ID
         * @return RxJava观察请求返回
         */
        @GET("/omp/app/organization/v1/getOrganizationChild/contrastive/{organizationId}")
        Observable<ResponseBody> getContrastiveOrganizationChildren(@Path("organizationId") String organizationId);

        /**
         * 当前用户的门店
         *
         * @param param shopCode, shopId, isContractorInStore
         * @return RxJava观察请求返回
         */
        @POST("/omp/app/franchisees/shop/v1/currentUser/shops")
        Observable<ResponseBody> postCurrentUserShops(@Body Map<String, Object> param);

        /**
         * 获取对比分析的首页组织
         *
         * @param isParent 是否父级
         * @return RxJava观察请求返回
         */
        @GET("/omp/app/organization/v1/getIndexOrganization/contrastive")
        Observable<ResponseBody> getIndexOrganization(@Query("isParent") int isParent);

        /**
         * 对比分析接口/业务数据
         *
         * @param startTime 开始时间
         * @param endTime   结束时间
         * @param organizationIdList 组织ID
         * @return RxJava观察请求返回
         */
        @GET("/omp/app/contrastiveAnalysis/v1/businessData")
        Observable<ResponseBody> getBusinessData(@Query("startTime") String startTime, @Query("endTime") String endTime, @Query("organizationIdList") ArrayList<String> organizationIdList);
    }
}
