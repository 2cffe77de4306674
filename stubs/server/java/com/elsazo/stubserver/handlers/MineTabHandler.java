package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubState;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The drawer's card configuration (the app's MineTabLoader): the cards of table
 * "mineCards" in their cardSort order, for a logged-in employee.
 */
public class MineTabHandler implements StubHandler {

    @Override
    public void register(Routes routes, StubState state) {
        routes.post("/omp/app/base/tab/v2/mineTab", request -> {
            request.employee();
            List<JSONObject> rows = state.table("mineCards");
            List<JSONObject> cards = new ArrayList<>();
            synchronized (rows) {
                for (JSONObject row : rows) {
                    cards.add((JSONObject) row.clone());
                }
            }
            cards.sort(Comparator.comparingInt(card -> card.getIntValue("cardSort")));
            return new JSONArray(new ArrayList<Object>(cards));
        });
    }
}
