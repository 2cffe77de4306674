/*
 * Declares shop and recommendation calls: store and city search, shop details and location audits,
 * flagship shops, contractors near a point, franchisee grade lookups, and listing, counting and
 * updating recommendations. Every method returns an Observable of the raw response body.
 */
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

    Observable<ResponseBody> deleteShopLocationAudit(String shopLocationAuditId);

    Observable<ResponseBody> getShopDetailExt(String shopId);

    Observable<ResponseBody> getAllFlagshipShops();

    Observable<ResponseBody> getShopLocationAudit(String shopLocationAuditId);

    Observable<ResponseBody> getFranchiseeGradeInfos(String employeeName);

    Observable<ResponseBody> searchCities(String keyWord);

    /**
     * Longitude and latitude go in as Strings, so their text form is chosen by the caller.
     */
    Observable<ResponseBody> loadContractors(String longitude, String latitude);

    Observable<ResponseBody> getFranchiseeGradeInfo(String mobilePhone);

    Observable<ResponseBody> getShopSearchTree();

    /**
     * Shares RecommendListRequest with countRecommends and listRecommendPage, so one filter object
     * can serve the list, the count and the paged list.
     */
    Observable<ResponseBody> listRecommends(RecommendListRequest request);

    Observable<ResponseBody> getCities(String adCode, String firstLetter);

    Observable<ResponseBody> countRecommends(RecommendListRequest request);

    Observable<ResponseBody> listRecommendPage(RecommendListRequest request);
}
