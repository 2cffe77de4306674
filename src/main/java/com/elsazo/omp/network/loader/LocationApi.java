/*
 * Declares a read and a save of employee districts. The save takes region, country and employee
 * ids plus isDefault, which is a String rather than a boolean.
 */
package com.elsazo.omp.network.loader;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests of {@link com.elsazo.omp.network.loader.impl.RegionCountryLoaderImpl}.
 */
public interface LocationApi {

    Observable<ResponseBody> getEmployeeDistricts();

    Observable<ResponseBody> saveEmployeeDistrict(String regionId, String countryId, String isDefault, String employeeId);
}
