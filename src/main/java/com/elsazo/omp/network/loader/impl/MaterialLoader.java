/*
 * Wraps material validity-record operations as calls on the nested MaterialApi: discard,
 * discard-result lookup, printing and the workbench listing, plus the last selected shop.
 * ObjectUtils.toMap converts request objects to maps, which pass through signParams to become POST
 * bodies. The two GET calls carry only path segments, or nothing at all.
 */
package com.elsazo.omp.network.loader.impl;

import com.elsazo.mxbase.utils.ObjectUtils;
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialDiscardRequest;
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialPrintRecordRequest;
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialPrintRequest;
import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.IMaterialLoader;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class MaterialLoader extends NetRequestUtils implements IMaterialLoader {

    /**
     * Retrofit implementation of MaterialApi, built once per loader in the constructor.
     */
    public MaterialApi api;

    public MaterialLoader() {
        this.api = RetrofitManager.getInstance().create(MaterialApi.class);
    }

    @Override
    public Observable<ResponseBody> discardMaterial(MaterialDiscardRequest request) {
        Map<String, Object> params = ObjectUtils.toMap(request);
        // Discarding posts the request's fields; queryDiscardResult is the separate GET that reads
        // the outcome by shop id and record id.
        return applySchedulers(api.discardValidRecord(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> queryDiscardResult(String shopId, String materialValidRecordId) {
        // Both ids become path segments, which Retrofit percent-encodes because the @Path
        // annotations are not marked encoded; a null id fails with IllegalArgumentException
        // instead of producing a request.
        return applySchedulers(api.queryDiscardResult(shopId, materialValidRecordId));
    }

    @Override
    public Observable<ResponseBody> getLastSelectedShop() {
        // Sends no shop or employee id; the GET has neither a query nor a body.
        return applySchedulers(api.getLastSelectShop());
    }

    @Override
    public Observable<ResponseBody> printMaterial(MaterialPrintRequest request) {
        Map<String, Object> params = ObjectUtils.toMap(request);
        // Print requests take the same toMap-then-signParams route as discards, against the
        // materialValidRecordPrint endpoint.
        return applySchedulers(api.printValidRecord(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getWorkbenchValidRecords(MaterialPrintRecordRequest request) {
        // The flattened request reaches the workbench validity-record query.
        Map<String, Object> params = ObjectUtils.toMap(request);
        return applySchedulers(api.getWorkBenchValidRecord(signParams(params)));
    }

    public interface MaterialApi {
        /**
         * 物料作废
         */
        @POST("/omp/app/franchisees/pos/material/v1/materialValidRecordDiscard")
        Observable<ResponseBody> discardValidRecord(@Body Map<String, Object> params);

        /**
         * 工作台物料有效期记录
         */
        @POST("/omp/app/franchisees/pos/material/v1/getWorkBenchMaterialValidRecord")
        Observable<ResponseBody> getWorkBenchValidRecord(@Body Map<String, Object> params);

        /**
         * 员工上次选择的门店
         */
        @GET("/omp/app/franchisees/pos/material/v1/getEmpLastSelectShop")
        Observable<ResponseBody> getLastSelectShop();

        /**
         * 查询物料作废结果
         */
        @GET("/omp/app/franchisees/pos/material/v1/queryDiscardResult/{shopId}/{materialValidRecordId}")
        Observable<ResponseBody> queryDiscardResult(@Path("shopId") String shopId, @Path("materialValidRecordId") String materialValidRecordId);

        /**
         * 物料打印
         */
        @POST("/omp/app/franchisees/pos/material/v1/materialValidRecordPrint")
        Observable<ResponseBody> printValidRecord(@Body Map<String, Object> params);
    }
}
