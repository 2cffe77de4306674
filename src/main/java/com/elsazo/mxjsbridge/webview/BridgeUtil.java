/*
 * Parses the two URL forms the page uses to hand results back to native code.
 */
package com.elsazo.mxjsbridge.webview;

/**
 * Reads the page's return urls, {@code mxbc://return/<function>/<data>}, and the function name of a
 * {@code javascript:mx_native.<function>();} call, which keys the callback of its return.
 */
public final class BridgeUtil {

    private static final String RETURN_PREFIX = "mxbc://return/";
    private static final String JS_PREFIX = "javascript:mx_native.";

    private BridgeUtil() {
    }

    public static String getCallbackKeyFromJsUrl(String jsUrl) {
        // Example: "javascript:mx_native.getName();" gives "getName". The regex strips the
        // parentheses, their contents and an optional semicolon.
        return jsUrl.replace(JS_PREFIX, "").replaceAll("\\(.*\\);?", "");
    }

    public static String getCallbackKeyFromReturnUrl(String url) {
        String rest = url.replace(RETURN_PREFIX, "");
        int slash = rest.indexOf('/');
        return slash < 0 ? rest : rest.substring(0, slash);
    }

    public static String getDataFromReturnUrl(String url) {
        String rest = url.replace(RETURN_PREFIX, "");
        int slash = rest.indexOf('/');
        return slash < 0 ? null : rest.substring(slash + 1);
    }
}
