package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubState;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The POS material tab's endpoint (the app's PosMaterialTabLoader): the cards of table
 * "posMaterialCards" in their cardSort order, for a logged-in employee whose record opens the
 * material function (functions.isOpenPosMaterial); none for anyone else. A card's extra goes out as
 * the JSON text the app parses, its entries' jumpUrl paths as pages of this server.
 */
public class PosMaterialTabHandler implements StubHandler {

    @Override
    public void register(Routes routes, StubState state) {
        routes.post("/omp/app/base/tab/v2/posMaterialTab", request -> {
            JSONObject employee = request.employee();
            JSONObject functions = employee.getJSONObject("functions");
            List<JSONObject> cards = new ArrayList<>();
            if (functions != null && functions.getBooleanValue("isOpenPosMaterial")) {
                List<JSONObject> rows = state.table("posMaterialCards");
                synchronized (rows) {
                    for (JSONObject row : rows) {
                        JSONObject card = (JSONObject) row.clone();
                        JSONObject extra = row.getJSONObject("extra");
                        if (extra != null) {
                            extra = JSON.parseObject(extra.toJSONString());
                            for (String key : extra.keySet()) {
                                JSONObject entry = extra.getJSONObject(key);
                                String path = entry.getString("jumpUrl");
                                if (path != null && path.startsWith("/")) {
                                    entry.put("jumpUrl", "http://" + request.header("Host") + path);
                                }
                            }
                            card.put("extra", extra.toJSONString());
                        }
                        cards.add(card);
                    }
                }
            }
            cards.sort(Comparator.comparingInt(card -> card.getIntValue("cardSort")));
            return new JSONArray(new ArrayList<Object>(cards));
        });
    }
}
