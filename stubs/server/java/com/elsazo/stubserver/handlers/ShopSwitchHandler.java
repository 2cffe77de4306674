package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubState;

/**
 * The shops the logged-in employee may switch to (the shop list of the app's
 * ContrastiveAnalysisLoaderImpl): with isContractorInStore "1" the shops they keep as a
 * contractor, else the shops they work at or of their organisation; filtered by a shop code or shop id.
 */
public class ShopSwitchHandler implements StubHandler {

    @Override
    public void register(Routes routes, StubState state) {
        routes.post("/omp/app/franchisees/shop/v1/currentUser/shops", request -> {
            JSONObject employee = request.employee();
            String employeeId = employee.getString("employeeId");
            String shopCode = request.param("shopCode");
            String shopId = request.param("shopId");
            JSONObject contractor = "1".equals(request.param("isContractorInStore"))
                    ? InStoreHandler.contractor(state, request) : null;
            JSONArray result = new JSONArray();
            for (JSONObject shop : state.table("shops")) {
                String id = shop.getString("shopId");
                boolean mine = contractor != null
                        ? contractor.getJSONArray("shopIds").contains(id)
                        : state.table("shopEmployees").stream().anyMatch(row ->
                                id.equals(row.getString("shopId")) && employeeId.equals(row.getString("employeeId")))
                        || employee.getString("organizationId").equals(shop.getString("organizationId"));
                if (!mine
                        || (shopCode != null && !shopCode.isEmpty() && !shop.getString("shopCode").contains(shopCode))
                        || (shopId != null && !shopId.isEmpty() && !id.equals(shopId))) {
                    continue;
                }
                JSONObject row = new JSONObject(true);
                row.put("shopId", id);
                row.put("shopCode", shop.getString("shopCode"));
                row.put("shopName", shop.getString("shopName"));
                row.put("shopAddress", shop.getString("address"));
                result.add(row);
            }
            return result;
        });
    }
}
