package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubPage;
import com.elsazo.stubserver.StubState;

/**
 * The user agreement and privacy policy pages (opened by the app's PrivateActivity), made from the
 * table "policies": each row's current text and version, at the row's path.
 */
public class PolicyPageHandler implements StubHandler {

    @Override
    public void register(Routes routes, StubState state) {
        for (JSONObject policy : state.table("policies")) {
            String type = policy.getString("type");
            routes.get(policy.getString("path"), request -> {
                JSONObject current = state.find("policies", "type", type);
                return new StubPage("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                        + escape(current.getString("title")) + "</title></head><body><h1>"
                        + escape(current.getString("title")) + "</h1><p>版本 " + current.getIntValue("version")
                        + "</p><p>" + escape(current.getString("text")) + "</p></body></html>");
            });
        }
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
