/*
 * Serves RecommendApi's shop, franchisee, city and shop-location-audit requests through the
 * Retrofit service ShopApi. Most methods build a Map, either key by key with fixed names or
 * wholesale with ObjectUtils.toMap, pass it through signParams and POST it. The GET methods
 * instead put one value into the URL path, or send nothing, and skip signing. Every Observable is
 * wrapped by applySchedulers, and responses stay raw ResponseBody. The key strings are what the
 * server receives, so they must stay exactly as written.
 */
package com.elsazo.omp.network.loader.impl;

import com.elsazo.mxbase.utils.ObjectUtils;
import com.elsazo.omp.modules.recommend.list.model.net.RecommendListRequest;
import com.elsazo.omp.modules.recommend.model.RecommendDetailData;
import com.elsazo.omp.modules.store.model.net.StoreSearchRequest;
import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.RecommendApi;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class ShopLoaderImpl extends NetRequestUtils implements RecommendApi {
    /**
     * Created from the RetrofitManager singleton when the loader is constructed; every method
     * below goes through this one instance.
     */
    public ShopApi shopApi = RetrofitManager.getInstance().create(ShopApi.class);
    @Override
    public Observable<ResponseBody> updateRecommendDetail(RecommendDetailData recommendDetail) {
        // The detail object is converted wholesale by ObjectUtils.toMap, so the upload body
        // follows whatever that conversion yields for RecommendDetailData rather than a fixed key
        // list.
        Map<String, Object> paramsMap = ObjectUtils.toMap(recommendDetail);
        return applySchedulers(shopApi.uploadShopLocationAuditData(signParams(paramsMap)));
    }

    @Override
    public Observable<ResponseBody> searchStores(StoreSearchRequest request) {
        Map<String, Object> paramsMap = ObjectUtils.toMap(request);
        return applySchedulers(shopApi.getShopListByLocation(signParams(paramsMap)));
    }

    @Override
    public Observable<ResponseBody> deleteShopLocationAudit(String shopLocationAuditId) {
        // Delete and fetch by id both send the same single-key body {"shopLocationAuditId": id};
        // only the endpoint differs.
        Map<String, Object> paramsMap = new HashMap();
        paramsMap.put("shopLocationAuditId", shopLocationAuditId);
        return applySchedulers(shopApi.deleteShopLocationAuditDataById(signParams(paramsMap)));
    }

    @Override
    public Observable<ResponseBody> getShopDetailExt(String shopId) {
        // No signing here: shopId fills the {shopId} path segment, which Retrofit URL-encodes, and
        // the call is a plain GET.
        return applySchedulers(shopApi.getShopDetailExt(shopId));
    }

    @Override
    public Observable<ResponseBody> getAllFlagshipShops() {
        return applySchedulers(shopApi.getAllFlagshipShops());
    }

    @Override
    public Observable<ResponseBody> getShopLocationAudit(String shopLocationAuditId) {
        Map<String, Object> paramsMap = new HashMap();
        paramsMap.put("shopLocationAuditId", shopLocationAuditId);
        return applySchedulers(shopApi.getShopLocationAuditDataById(signParams(paramsMap)));
    }

    @Override
    public Observable<ResponseBody> getFranchiseeGradeInfos(String employeeName) {
        Map<String, Object> paramsMap = new HashMap();
        paramsMap.put("employeeName", employeeName);
        return applySchedulers(shopApi.getFranchiseeGradeInfos(signParams(paramsMap)));
    }

    @Override
    public Observable<ResponseBody> searchCities(String keyWord) {
        Map<String, Object> paramsMap = new HashMap();
        // keyWord goes out under the key "keysWords"; the key string, not the parameter name, is
        // what reaches the server.
        paramsMap.put("keysWords", keyWord);
        return applySchedulers(shopApi.getGeoDistrictCityFuzzyData(signParams(paramsMap)));
    }

    @Override
    public Observable<ResponseBody> loadContractors(String longitude, String latitude) {
        // Longitude and latitude are taken and sent as strings, so any number formatting is left
        // to the caller.
        Map<String, Object> paramsMap = new HashMap();
        paramsMap.put("longitude", longitude);
        paramsMap.put("latitude", latitude);
        return applySchedulers(shopApi.getShopContractByLocation(signParams(paramsMap)));
    }

    @Override
    public Observable<ResponseBody> getFranchiseeGradeInfo(String mobilePhone) {
        // Like getShopDetailExt, the phone number travels in the URL path rather than in a signed
        // body.
        return applySchedulers(shopApi.getFranchiseeGradeInfo(mobilePhone));
    }

    @Override
    public Observable<ResponseBody> getShopSearchTree() {
        // Empty map, signed and posted; the tree request has no parameters of its own.
        Map<String, Object> paramsMap = new HashMap();
        return applySchedulers(shopApi.getShopSearchTree(signParams(paramsMap)));
    }

    @Override
    public Observable<ResponseBody> listRecommends(RecommendListRequest request) {
        // listRecommends, countRecommends and listRecommendPage all convert the same
        // RecommendListRequest with ObjectUtils.toMap. They differ only in endpoint: a lookup by
        // coordinates, a count, and a listing by area code.
        Map<String, Object> paramsMap = ObjectUtils.toMap(request);
        return applySchedulers(shopApi.getShopLocationAuditDataByXy(signParams(paramsMap)));
    }

    @Override
    public Observable<ResponseBody> getCities(String adCode, String firstLetter) {
        // Keys are "adCode" and "firsLetter" exactly as written. A null argument is still put into
        // the map, so what the server gets for it depends on signParams and the JSON converter.
        Map<String, Object> paramsMap = new HashMap();
        paramsMap.put("adCode", adCode);
        paramsMap.put("firsLetter", firstLetter);
        return applySchedulers(shopApi.getGeoDistrictCityData(signParams(paramsMap)));
    }

    @Override
    public Observable<ResponseBody> countRecommends(RecommendListRequest request) {
        Map<String, Object> paramsMap = ObjectUtils.toMap(request);
        return applySchedulers(shopApi.getShopLocationAuditDataCount(signParams(paramsMap)));
    }

    @Override
    public Observable<ResponseBody> listRecommendPage(RecommendListRequest request) {
        Map<String, Object> paramsMap = ObjectUtils.toMap(request);
        return applySchedulers(shopApi.getShopLocationAuditDataByAdCode(signParams(paramsMap)));
    }

    /**
     * Every path starts with "/", which Retrofit resolves against the host of the base URL,
     * replacing any path the base URL carries. Map bodies are serialized by the configured
     * converter, and every method returns the undecoded ResponseBody.
     */
    public interface ShopApi {
        //获取加盟商晋级信息
        @POST("/omp/app/shop/v2/getFranchiseeGradeInfos")
        Observable<ResponseBody> getFranchiseeGradeInfos(@Body Map<String, Object> params);

        //获取加盟商晋级信息
        @GET("/omp/app/shop/v2/getFranchiseeGradeInfo/{mobilePhone}")
        Observable<ResponseBody> getFranchiseeGradeInfo(@Path("mobilePhone") String mobilePhone);

        //获取店铺详情
        @GET("/omp/app/shop/v1/getShopDetailExt/{shopId}")
        Observable<ResponseBody> getShopDetailExt(@Path("shopId") String shopId);

    //获取地理位置附近签约店列表
        @POST("/omp/app/shop/v1/getShopListByLocation")
        Observable<ResponseBody> getShopListByLocation(@Body Map<String, Object> paramsMap);

        /**
         * Plain GET with no parameters and no signing; used by getAllFlagshipShops.
         */
        @GET("/omp/app/shop/v1/getAllFlagshipShops")
        Observable<ResponseBody> getAllFlagshipShops();

        //争取店点条数通用接口
        @POST("/omp/app/shopLocationAudit/v1/getShopLocationAuditDataCount")
        Observable<ResponseBody> getShopLocationAuditDataCount(@Body Map<String, Object> paramsMap);

        //根据店点审批id查询店点审批信息详情
        @POST("/omp/app/shopLocationAudit/v1/getShopLocationAuditDataById")
        Observable<ResponseBody> getShopLocationAuditDataById(@Body Map<String, Object> paramsMap);

        // 上传店点审批信息
        @POST("/omp/app/shopLocationAudit/v1/uploadShopLocationAuditData")
        Observable<ResponseBody> uploadShopLocationAuditData(@Body Map<String, Object> paramsMap);

        //根据id删除商圈点位
        @POST("/omp/app/shopLocationAudit/v1/deleteShopLocationAuditDataById")
        Observable<ResponseBody> deleteShopLocationAuditDataById(@Body Map<String, Object> paramsMap);
        /**
         * POST with a signed body that carries no parameters; backs getShopSearchTree.
         */
        @POST("/omp/app/shop/v1/getShopSearchTree")
        Observable<ResponseBody> getShopSearchTree(@Body Map<String, Object> params);

        //获取地理位置附近签约店列表
        @POST("/omp/app/shop/v1/getShopContractByLocation")
        Observable<ResponseBody> getShopContractByLocation(@Body Map<String, Object> paramsMap);

        /**
         * Backs getCities with the adCode and firsLetter body.
         */
        @POST("/omp/app/shopLocationAudit/v1/getGeoDistrictCityData")
        Observable<ResponseBody> getGeoDistrictCityData(@Body Map<String, Object> paramsMap);
        /**
         * Backs listRecommends: audit points looked up by coordinates.
         */
        @POST("/omp/app/shopLocationAudit/v1/getShopLocationAuditDataByXy")
        Observable<ResponseBody> getShopLocationAuditDataByXy(@Body Map<String, Object> paramsMap);

        //店点列表查询通用接口
        @POST("/omp/app/shopLocationAudit/v1/getShopLocationAuditDataByAdCode")
        Observable<ResponseBody> getShopLocationAuditDataByAdCode(@Body Map<String, Object> paramsMap);
        //查询地址列表
        @POST("/omp/app/shopLocationAudit/v1/getGeoDistrictCityFuzzyData")
        Observable<ResponseBody> getGeoDistrictCityFuzzyData(@Body Map<String, Object> paramsMap);
    }
}
