/*
 * Interface with no methods, so implementing it adds no obligations.
 */
package com.elsazo.omp.modules.poi.contact;

public interface PoiEmptyContract {
}
