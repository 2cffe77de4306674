/*
 * Declares the material calls: discarding and querying a discard's result, printing, the last
 * selected shop, and the workbench's valid records. Each returns an Observable of the raw response
 * body. The discard result is looked up in a separate call by shop id and record id.
 */
package com.elsazo.omp.network.loader;

import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialDiscardRequest;
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialPrintRecordRequest;
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialPrintRequest;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests of {@link com.elsazo.omp.network.loader.impl.MaterialLoader}.
 */
public interface IMaterialLoader {

    Observable<ResponseBody> discardMaterial(MaterialDiscardRequest request);

    Observable<ResponseBody> queryDiscardResult(String shopId, String materialValidRecordId);

    Observable<ResponseBody> getLastSelectedShop();

    Observable<ResponseBody> printMaterial(MaterialPrintRequest request);

    Observable<ResponseBody> getWorkbenchValidRecords(MaterialPrintRecordRequest request);
}
