package com.elsazo.omp.network.loader.impl;

import com.elsazo.mxbase.utils.ObjectUtils;
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialDiscardRequest;
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialPrintRecordRequest;
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialPrintRequest;
import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.IMaterialLoader;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.z;

import java.util.Map;

import okhttp3.b0;

import retrofit2.http.a;
import retrofit2.http.f;
import retrofit2.http.o;
import retrofit2.http.s;

public class MaterialLoader extends NetRequestUtils implements IMaterialLoader {

    public MaterialApi api;

    public MaterialLoader() {
        this.api = RetrofitManager.getInstance().create(MaterialApi.class);
    }

    @Override
    public z<b0> discardMaterial(MaterialDiscardRequest request) {
        Map<String, Object> params = ObjectUtils.toMap(request);
        return applySchedulers(api.discardValidRecord(signParams(params)));
    }

    @Override
    public z<b0> getMaterialByPair(String shopId, String materialValidRecordId) {
        return applySchedulers(api.queryDiscardResult(shopId, materialValidRecordId));
    }

    @Override
    public z<b0> getMaterials() {
        return applySchedulers(api.getLastSelectShop());
    }

    @Override
    public z<b0> printMaterial(MaterialPrintRequest request) {
        // The flattened request reaches the print endpoint.
        Map<String, Object> params = ObjectUtils.toMap(request);
        return applySchedulers(api.printValidRecord(signParams(params)));
    }

    @Override
    public z<b0> recordMaterialPrint(MaterialPrintRecordRequest request) {
        // The flattened request reaches the workbench validity-record query, not a print call.
        Map<String, Object> params = ObjectUtils.toMap(request);
        return applySchedulers(api.getWorkBenchValidRecord(signParams(params)));
    }

    public interface MaterialApi {
        /**
         * 物料作废
         */
        @o("/omp/app/franchisees/pos/material/v1/materialValidRecordDiscard")
        z<b0> discardValidRecord(@a Map<String, Object> params);

        /**
         * 工作台物料有效期记录
         */
        @o("/omp/app/franchisees/pos/material/v1/getWorkBenchMaterialValidRecord")
        z<b0> getWorkBenchValidRecord(@a Map<String, Object> params);

        /**
         * 员工上次选择的门店
         */
        @f("/omp/app/franchisees/pos/material/v1/getEmpLastSelectShop")
        z<b0> getLastSelectShop();

        /**
         * 查询物料作废结果
         */
        @f("/omp/app/franchisees/pos/material/v1/queryDiscardResult/{shopId}/{materialValidRecordId}")
        z<b0> queryDiscardResult(@s("shopId") String shopId, @s("materialValidRecordId") String materialValidRecordId);

        /**
         * 物料打印
         */
        @o("/omp/app/franchisees/pos/material/v1/materialValidRecordPrint")
        z<b0> printValidRecord(@a Map<String, Object> params);
    }
}
