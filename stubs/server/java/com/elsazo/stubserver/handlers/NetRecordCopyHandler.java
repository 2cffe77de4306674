package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubError;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubPage;
import com.elsazo.stubserver.StubState;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * The copy service the debug panel's network record viewer sends a record to (the app's
 * NetRecordUploader, a form field "data"): each text is kept in the table "netRecordCopies" and the
 * kept texts are shown, newest first, as a page at the same path.
 */
public class NetRecordCopyHandler implements StubHandler {

    @Override
    public void register(Routes routes, StubState state) {
        routes.post("/copy", request -> {
            List<JSONObject> copies = state.table("netRecordCopies");
            String data = formField(request.body, "data");
            if (data == null) {
                throw new StubError(StubError.BAD_REQUEST, "缺少data");
            }
            JSONObject copy = new JSONObject();
            synchronized (copies) {
                copy.put("id", copies.size() + 1);
                copy.put("data", data);
                copy.put("time", state.now());
                copies.add(copy);
            }
            return copy;
        });
        routes.get("/copy", request -> {
            List<JSONObject> copies = state.table("netRecordCopies");
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>");
            synchronized (copies) {
                for (int i = copies.size() - 1; i >= 0; i--) {
                    // The app sends line breaks as <br>; the rest is shown as text.
                    html.append("<p>").append(copies.get(i).getString("data").replace("&", "&amp;")
                            .replace("<", "&lt;").replace("&lt;br>", "<br>")).append("</p>");
                }
            }
            return new StubPage(html.append("</body></html>").toString());
        });
    }

    private static String formField(String body, String name) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && name.equals(pair.substring(0, eq))) {
                try {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }
}
