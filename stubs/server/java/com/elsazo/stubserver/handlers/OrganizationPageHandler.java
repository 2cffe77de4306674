package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubPage;
import com.elsazo.stubserver.StubRequest;
import com.elsazo.stubserver.StubState;

/**
 * The organisation picker page (the employee's "jump" in getEmployeeInformation), made from the
 * table "organizations": a tap on one hands it to the app through its bridge (sendToNative with the
 * key ChangeOrganization: id, the names of its chain joined by "-", the chain as orgArr) and
 * closes the page.
 */
public class OrganizationPageHandler implements StubHandler {

    static final String PATH = "/h5/organization";

    static String address(StubRequest request) {
        return "http://" + request.header("Host") + PATH;
    }

    @Override
    public void register(Routes routes, StubState state) {
        routes.get(PATH, request -> {
            JSONArray picks = new JSONArray();
            StringBuilder rows = new StringBuilder();
            for (JSONObject organization : state.table("organizations")) {
                JSONArray chain = new JSONArray();
                StringBuilder name = new StringBuilder();
                for (JSONObject org = organization; org != null; org = state.find("organizations", "organizationId", org.getString("parentId"))) {
                    chain.add(0, new JSONObject(true).fluentPut("organizationId", org.getString("organizationId"))
                            .fluentPut("organizationName", org.getString("organizationName")).fluentPut("level", org.getString("level")));
                    name.insert(0, org.getString("organizationName") + (name.length() > 0 ? "-" : ""));
                }
                rows.append("<p><button onclick=\"pick(").append(picks.size()).append(")\">")
                        .append(organization.getString("organizationName")).append("</button></p>");
                picks.add(new JSONObject(true).fluentPut("organizationId", organization.getString("organizationId"))
                        .fluentPut("organizationName", name.toString()).fluentPut("orgArr", chain));
            }
            return new StubPage("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>选择组织</title></head><body>"
                    + rows + "<script>\n"
                    + "var picks = " + picks.toJSONString().replace("</", "<\\/") + ";\n"
                    + "var queue = [];\n"
                    + "var frame = document.createElement('iframe');\n"
                    + "frame.style.display = 'none';\n"
                    + "document.documentElement.appendChild(frame);\n"
                    + "window.mx_native = {\n"
                    + "  _fetchQueue: function () { var json = JSON.stringify(queue); queue = [];"
                    + " frame.src = 'mxbc://return/_fetchQueue/' + encodeURIComponent(json); },\n"
                    + "  _handleMessageFromNative: function () {}\n"
                    + "};\n"
                    + "function pick(i) {\n"
                    + "  queue.push({handlerName: 'sendToNative', data: JSON.stringify({key: 'ChangeOrganization', data: JSON.stringify(picks[i])})});\n"
                    + "  queue.push({handlerName: 'closePage', data: '{}'});\n"
                    + "  frame.src = 'mxbc://__QUEUE_MESSAGE__/';\n"
                    + "}\n"
                    + "</script></body></html>");
        });
    }
}
