/*
 * Parses a route url once, in the String constructor, into a path, a map of query parameters and a
 * match flag, which RouteDispatcher then reads to choose a target. The no-argument constructor
 * leaves every field null and match false, and the setters change fields without parsing again, so
 * a later setUrl does not update path, params or match.
 */
package com.elsazo.omp.modules.router;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 路由封装类
 */
public class MxPath implements Serializable {

    private static final long serialVersionUID = -5731659153462125382L;
    private String url;
    private String path;
    private Map<String, String> params;
    private boolean match;

    public MxPath() {   }

    public MxPath(String url) {
        this.url = url;
        initPath(url);
    }

    private void initPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return ;
        }

        Uri uri = Uri.parse(url);

        // params stays null when the url has no '?' or no query names, so callers must null-check
        // getParams; for a repeated key, getQueryParameter keeps the first value.
        if (url.contains("?")) {
            Set<String> parameterNames = uri.getQueryParameterNames();

            if (parameterNames != null && !parameterNames.isEmpty()) {
                params = new HashMap<>();
                String key;
                for (Iterator<String> iterator = parameterNames.iterator(); iterator.hasNext();) {
                    key = iterator.next();
                    params.put(key, uri.getQueryParameter(key));
                }
            }
        }

        if (url.startsWith("http")) {
            path = uri.getPath();
        } else {
            if (url.contains("?")) {
                path = url.substring(0, url.indexOf("?")).replace(RouteTable.SCHEME, "/");
            } else {
                path = url.replace(RouteTable.SCHEME, "/");
            }
        }
        match = RouteTable.isValidPath(path);
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public boolean isMatch() {
        return match;
    }

    public void setMatch(boolean match) {
        this.match = match;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
