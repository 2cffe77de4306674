package com.elsazo.omp.network.loader.impl;

import com.elsazo.mxbase.utils.ObjectUtils;
import com.elsazo.omp.modules.recommend.list.model.net.RecommendListRequest;
import com.elsazo.omp.modules.recommend.model.RecommendDetailData;
import com.elsazo.omp.modules.store.model.net.StoreSearchRequest;
import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.RecommendApi;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.z;

import java.util.HashMap;
import java.util.Map;

import okhttp3.b0;

import retrofit2.http.a;
import retrofit2.http.f;
import retrofit2.http.o;
import retrofit2.http.s;

public class ShopLoaderImpl extends NetRequestUtils implements RecommendApi {
    public ShopApi shopApi = RetrofitManager.getInstance().create(ShopApi.class);
    @Override
    public z<b0> saveRecommendDetail(RecommendDetailData recommendDetail) {
        Map<String, Object> paramsMap = ObjectUtils.toMap(recommendDetail);
        return applySchedulers(shopApi.uploadShopLocationAuditData(signParams(paramsMap)));
    }

    @Override
    public z<b0> searchStores(StoreSearchRequest request) {
        Map<String, Object> paramsMap = ObjectUtils.toMap(request);
        return applySchedulers(shopApi.getShopListByLocation(signParams(paramsMap)));
    }

    @Override
    public z<b0> getRecommendById(String id) {
        Map<String, Object> paramsMap = new HashMap();
        paramsMap.put("shopLocationAuditId", id);
        return applySchedulers(shopApi.deleteShopLocationAuditDataById(signParams(paramsMap)));
    }

    @Override
    public z<b0> deleteRecommend(String id) {
        return applySchedulers(shopApi.getShopDetailExt(id));
    }

    @Override
    public z<b0> getRecommendOptions() {
        return applySchedulers(shopApi.getAllFlagshipShops());
    }

    @Override
    public z<b0> getStoreById(String shopLocationAuditId) {
        Map<String, Object> paramsMap = new HashMap();
        paramsMap.put("shopLocationAuditId", shopLocationAuditId);
        return applySchedulers(shopApi.getShopLocationAuditDataById(signParams(paramsMap)));
    }

    @Override
    public z<b0> getRecommendStatus(String phone) {
        Map<String, Object> paramsMap = new HashMap();
        paramsMap.put("employeeName", phone);
        return applySchedulers(shopApi.getFranchiseeGradeInfos(signParams(paramsMap)));
    }

    @Override
    public z<b0> getRecommendTags(String keyWord) {
        Map<String, Object> paramsMap = new HashMap();
        paramsMap.put("keysWords", keyWord);
        return applySchedulers(shopApi.getGeoDistrictCityFuzzyData(signParams(paramsMap)));
    }

    @Override
    public z<b0> getRecommendByPair(String longitude, String latitude) {
        Map<String, Object> paramsMap = new HashMap();
        paramsMap.put("longitude", longitude);
        paramsMap.put("latitude", latitude);
        return applySchedulers(shopApi.getShopContractByLocation(signParams(paramsMap)));
    }

    @Override
    public z<b0> getRecommendCount(String employeeName) {
        return applySchedulers(shopApi.getFranchiseeGradeInfo(employeeName));
    }

    @Override
    public z<b0> getRecommendSummary() {
        Map<String, Object> paramsMap = new HashMap();
        return applySchedulers(shopApi.getShopSearchTree(signParams(paramsMap)));
    }

    @Override
    public z<b0> listRecommends(RecommendListRequest request) {
        Map<String, Object> paramsMap = ObjectUtils.toMap(request);
        return applySchedulers(shopApi.getShopLocationAuditDataByXy(signParams(paramsMap)));
    }

    @Override
    public z<b0> updateRecommend(String longitude, String latitude) {
        Map<String, Object> paramsMap = new HashMap();
        paramsMap.put("adCode", longitude);
        paramsMap.put("firsLetter", latitude);
        return applySchedulers(shopApi.getGeoDistrictCityData(signParams(paramsMap)));
    }

    @Override
    public z<b0> listStores(RecommendListRequest request) {
        Map<String, Object> paramsMap = ObjectUtils.toMap(request);
        return applySchedulers(shopApi.getShopLocationAuditDataCount(signParams(paramsMap)));
    }

    @Override
    public z<b0> listRecommendPage(RecommendListRequest request) {
        Map<String, Object> paramsMap = ObjectUtils.toMap(request);
        return applySchedulers(shopApi.getShopLocationAuditDataByAdCode(signParams(paramsMap)));
    }

    public interface ShopApi {
        //获取加盟商晋级信息
        @o("/omp/app/shop/v2/getFranchiseeGradeInfos")
        z<b0> getFranchiseeGradeInfos(@a Map<String, Object> params);

        //获取加盟商晋级信息
        @f("/omp/app/shop/v2/getFranchiseeGradeInfo/{mobilePhone}")
        z<b0> getFranchiseeGradeInfo(@s("mobilePhone") String mobilePhone);

        //获取店铺详情
        @f("/omp/app/shop/v1/getShopDetailExt/{shopId}")
        z<b0> getShopDetailExt(@s("shopId") String shopId);

    //获取地理位置附近签约店列表
        @o("/omp/app/shop/v1/getShopListByLocation")
        z<b0> getShopListByLocation(@a Map<String, Object> paramsMap);

        @f("/omp/app/shop/v1/getAllFlagshipShops")
        z<b0> getAllFlagshipShops();

        //争取店点条数通用接口
        @o("/omp/app/shopLocationAudit/v1/getShopLocationAuditDataCount")
        z<b0> getShopLocationAuditDataCount(@a Map<String, Object> paramsMap);

        //根据店点审批id查询店点审批信息详情
        @o("/omp/app/shopLocationAudit/v1/getShopLocationAuditDataById")
        z<b0> getShopLocationAuditDataById(@a Map<String, Object> paramsMap);

        // 上传店点审批信息
        @o("/omp/app/shopLocationAudit/v1/uploadShopLocationAuditData")
        z<b0> uploadShopLocationAuditData(@a Map<String, Object> paramsMap);

        //根据id删除商圈点位
        @o("/omp/app/shopLocationAudit/v1/deleteShopLocationAuditDataById")
        z<b0> deleteShopLocationAuditDataById(@a Map<String, Object> paramsMap);
        @o("/omp/app/shop/v1/getShopSearchTree")
        z<b0> getShopSearchTree(@a Map<String, Object> params);

        //获取地理位置附近签约店列表
        @o("/omp/app/shop/v1/getShopContractByLocation")
        z<b0> getShopContractByLocation(@a Map<String, Object> paramsMap);

        @o("/omp/app/shopLocationAudit/v1/getGeoDistrictCityData")
        z<b0> getGeoDistrictCityData(@a Map<String, Object> paramsMap);
        @o("/omp/app/shopLocationAudit/v1/getShopLocationAuditDataByXy")
        z<b0> getShopLocationAuditDataByXy(@a Map<String, Object> paramsMap);

        //店点列表查询通用接口
        @o("/omp/app/shopLocationAudit/v1/getShopLocationAuditDataByAdCode")
        z<b0> getShopLocationAuditDataByAdCode(@a Map<String, Object> paramsMap);
        //查询地址列表
        @o("/omp/app/shopLocationAudit/v1/getGeoDistrictCityFuzzyData")
        z<b0> getGeoDistrictCityFuzzyData(@a Map<String, Object> paramsMap);
    }
}
