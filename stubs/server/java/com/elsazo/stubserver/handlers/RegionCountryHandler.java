package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubError;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubState;

/**
 * The district endpoints (the app's RegionCountryLoaderImpl): the regions with their
 * countries, and the employee's chosen region/country, kept on the employee (getEmployeeFun reads
 * it back).
 */
public class RegionCountryHandler implements StubHandler {

    @Override
    public void register(Routes routes, StubState state) {
        routes.post("/omp/app/base/hw", request -> {
            JSONObject employee = request.employee();
            JSONArray regions = new JSONArray();
            for (JSONObject region : state.table("regions")) {
                JSONObject copy = new JSONObject(true);
                copy.putAll(region);
                copy.put("isSelect", region.getString("regionId").equals(employee.getString("regionId")) ? "1" : "0");
                regions.add(copy);
            }
            return regions;
        });
        routes.post("/omp/app/base/hw/setLastRegionCountry", request -> {
            JSONObject employee = request.employee();
            String regionId = request.required("regionId", "请选择大区");
            String countryId = request.param("countryId");
            JSONObject region = state.find("regions", "regionId", regionId);
            if (region == null) {
                throw new StubError(StubError.NOT_FOUND, "大区不存在");
            }
            if (countryId != null && !countryId.isEmpty() && region.getJSONArray("countryRegions").stream()
                    .noneMatch(c -> countryId.equals(((JSONObject) c).getString("countryId")))) {
                throw new StubError(StubError.NOT_FOUND, "国家不属于该大区");
            }
            employee.put("regionId", regionId);
            employee.put("countryId", countryId);
            return UserHandler.functions(employee, state);
        });
    }
}
