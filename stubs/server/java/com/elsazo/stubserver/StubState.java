package com.elsazo.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the server knows: the seed, copied into tables that handlers read and change, and the
 * login sessions. Everything is in memory and starts again from the seed on reset.
 */
public final class StubState {

    private final JSONObject seed;
    private final Map<String, List<JSONObject>> tables = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    StubState(JSONObject seed) {
        this.seed = seed;
    }

    /** A seed value that is not a table (settings such as "sms"), as written in the seed. */
    public JSONObject setting(String name) {
        JSONObject value = seed.getJSONObject(name);
        return value == null ? new JSONObject() : value;
    }

    /**
     * The rows of a table: a copy of the seed's array of that name (empty if the seed has none),
     * made on first use. Handlers add to it and change its rows; lock on the list while doing so.
     */
    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, key -> {
            List<JSONObject> rows = new ArrayList<>();
            JSONArray rowsInSeed = seed.getJSONArray(key);
            if (rowsInSeed != null) {
                for (int i = 0; i < rowsInSeed.size(); i++) {
                    rows.add(JSON.parseObject(rowsInSeed.getJSONObject(i).toJSONString()));
                }
            }
            return java.util.Collections.synchronizedList(rows);
        });
    }

    /** The first row of a table whose field equals the value, or null. */
    public JSONObject find(String table, String field, Object value) {
        List<JSONObject> rows = table(table);
        synchronized (rows) {
            for (JSONObject row : rows) {
                if (value != null && String.valueOf(value).equals(row.getString(field))) {
                    return row;
                }
            }
        }
        return null;
    }

    public JSONObject employeeById(String employeeId) {
        return find("employees", "employeeId", employeeId);
    }

    public JSONObject employeeByPhone(String phone) {
        return find("employees", "mobilePhone", phone);
    }

    /** Starts a session for the employee and returns its token. */
    public String openSession(String employeeId) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, employeeId);
        return token;
    }

    public void closeSession(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    public JSONObject employeeForToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        String employeeId = sessions.get(token);
        return employeeId == null ? null : employeeById(employeeId);
    }

    public long now() {
        return System.currentTimeMillis();
    }
}
