package com.elsazo.omp.network.loader;

import com.elsazo.omp.modules.recommend.list.model.net.RecommendListRequest;
import com.elsazo.omp.modules.recommend.model.RecommendDetailData;
import com.elsazo.omp.modules.store.model.net.StoreSearchRequest;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests of {@link com.elsazo.omp.network.loader.impl.ShopLoaderImpl}.
 */
public interface RecommendApi {

    Observable<ResponseBody> updateRecommendDetail(RecommendDetailData recommendDetail);

    Observable<ResponseBody> searchStores(StoreSearchRequest request);

    Observable<ResponseBody> submitShopLocationAudit(String id);

    Observable<ResponseBody> deleteRecommend(String id);

    Observable<ResponseBody> getRecommendOptions();

    Observable<ResponseBody> fetchInfo(String shopLocationAuditId);

    Observable<ResponseBody> getRecommendStatus(String phone);

    Observable<ResponseBody> getRecommendTags(String keyWord);

    Observable<ResponseBody> loadContractors(String longitude, String latitude);

    Observable<ResponseBody> getRecommendCount(String employeeName);

    Observable<ResponseBody> getRecommendSummary();

    Observable<ResponseBody> listRecommends(RecommendListRequest request);

    Observable<ResponseBody> updateRecommend(String longitude, String latitude);

    Observable<ResponseBody> listStores(RecommendListRequest request);

    Observable<ResponseBody> listRecommendPage(RecommendListRequest request);
}
