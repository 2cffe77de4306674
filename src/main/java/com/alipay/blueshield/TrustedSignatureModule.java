/*
 * Builds a map of request-signature headers from a caller's config map, choosing a native signing
 * path by signType. initialize reads two global switches into signSwitch and colorSwitch, so it
 * should run before getSign; otherwise both stay 0. getSign checks the input. It sends types 0 and
 * 1 to the plain native signer and may add a device color. It sends type 4 to a native path that
 * is set up lazily and whose JSON reply supplies the sign, color and ca values. Caught failures
 * become numeric codes in x-djy-error instead of thrown exceptions.
 */
package com.alipay.blueshield;

import android.content.Context;
import android.os.SystemClock;

import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.modules.x.a0;
import com.alipay.alipaysecuritysdk.modules.x.b0;
import com.alipay.alipaysecuritysdk.modules.x.z;
import com.alipay.edge.face.EdgeException;
import com.alipay.edge.impl.EdgeNativeImplBridge;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TrustedSignatureModule implements ITrustedSignatureModule {

    private Context context;
    /**
     * Used as the switch code whenever a call's config has no signSwi entry; the string twin keeps
     * the raw global value.
     */
    private int signSwitch = 0;
    private String signSwitchStr = "0";
    /**
     * Device color is appended only when this equals OPEN (1); any unparsable global value leaves
     * it 0.
     */
    private int colorSwitch = 0;
    private String colorSwitchStr = "0";

    private static final int OPEN = 1;
    /**
     * 0 means native init has not yet succeeded, so every type-4 call retries it while it stays 0;
     * the value is also reported with sampled metrics.
     */
    private volatile int initStatus = 0;

    /**
     * 获取加签值实现
     * @param config 必选参数  Hashmap<String, Object> 入参，需要包含字段：signType,appKey,signData（signType为4时还需api），其余可选。
     * @return 返回加签串,其中x-djy-sign、x-sg-switch、x-djy-error三个字段相对重要；
     */
    @Override
    public HashMap<String, String> getSign(HashMap<String, Object> config) {
        // Elapsed real time keeps counting through deep sleep, so the cost field covers the whole
        // call.
        long timeStart = SystemClock.elapsedRealtime();
        HashMap<String, String> sign = null;
        // These defaults, for example type -1 and switch -1, are what gets reported when
        // validation fails before they are read.
        int type = -1;
        int length = 0;
        int switchCode = -1;
        int error = 0;
        // All three keys must be present; a missing one yields error 401 with no signing
        // attempted.
        if (config != null && config.get("signType") != null && config.get("appKey") != null && config.get("signData") != null) {
            // 单次执行块，出错时通过break跳出
            do {
                String authcode = "";
                String key;
                String data;
                try {
                    // A value of the wrong type throws ClassCastException here, which the catch
                    // turns into error 401.
                    type = (int) config.get("signType");
                    key = (String) config.get("appKey");
                    data = (String) config.get("signData");
                    length = data.length();
                    // A per-call signSwi overrides the instance default read in initialize.
                    Object objectSwitch = config.get("signSwi");
                    if (objectSwitch != null) {
                        switchCode = (int) objectSwitch;
                    } else {
                        switchCode = this.signSwitch;
                    }
                    Object objectAuth = config.get("authCode");
                    if (objectAuth != null) {
                        authcode = (String) objectAuth;
                    }
                } catch (Throwable e) {
                    error = 401;
                    break;
                }
                if (type == 0 || type == 1) {
                    try {
                        sign = compatSecurityGuardSign(type, key, authcode, data, switchCode);
                        // Skipped when signing throws, because sign then stays null and only the
                        // error code is set.
                        appendDeviceColor(sign);
                    } catch (EdgeException e) {
                        error = e.getErrorCode();
                    }
                } else if (type == 4) {
                    long initStart = 0L;
                    try {
                        initStart = SystemClock.elapsedRealtime();
                        // Native init runs only while initStatus is 0; a nonzero result is cached
                        // so later calls go straight to signing.
                        if (initStatus == 0) {
                            initStatus = (int) EdgeNativeImplBridge.scpInvokeEvent(-2024760659);
                        }
                        long initEnd = SystemClock.elapsedRealtime();

                    } catch (EdgeException e) {
                        error = e.getErrorCode();

                        // The break leaves sign null, so the caller gets a map with only the error
                        // and switch entries.
                        String log = "sign blushield init failed：" + error+" cost: "+(SystemClock.elapsedRealtime()-initStart);
                        z.a.e("SEC_SDK-ttm", log);
                        break;
                    }
                    // 如果初始化成功，则执行获取加签串的流程
                    Object objectEnv = config.get("env");
                    Object objectApi = config.get("api");
                    // api is mandatory for type 4, while env is optional and defaults to 0.
                    if (objectApi == null) {
                        error = 401;
                        break;
                    }
                    int env = 0;
                    String api;
                    try {
                        if (objectEnv != null) {
                            env = (int) objectEnv;
                        }
                        api = (String) objectApi;
                    } catch (Throwable e) {
                        error = 401;
                        break;
                    }
                    try {
                        sign = this.computeTrustedSign(type, env, api, key, authcode, data);
                    } catch (EdgeException e) {
                        error = e.getErrorCode();
                    }
                } else {
                    // Any signType other than 0, 1 or 4 is rejected with 402.
                    error = 402;
                }
            } while (false);
        } else {
            error = 401;
        }
        if (error != 0) {
            String log = "sign blushield get sign failed："+ error;
            z.a.e("SEC_SDK-ttm", log);
        }
        // Guarantees a non-null map, so the error and switch entries can always be written.
        if (sign == null) {
            sign = new HashMap<>();
        }
        sign.put("x-djy-error", String.valueOf(error));
        sign.put("x-sg-switch", String.valueOf(switchCode));
        long timeCost = SystemClock.elapsedRealtime() - timeStart;
        // sign and color can be null here, for example on error 401, and are then stored as null
        // values.
        if (TrustedTerminalUtils.shouldSample(error)) {
            HashMap<String ,String> extInfo = new HashMap<>();
            extInfo.put("type", String.valueOf(type));
            extInfo.put("length", String.valueOf(length));
            extInfo.put("cost", String.valueOf(timeCost));
            extInfo.put("error", String.valueOf(error));
            extInfo.put("switch", String.valueOf(switchCode));
            extInfo.put("sign", sign.get("x-djy-sign"));
            extInfo.put("color", sign.get("x-djy-color"));
            a0.c("TrustedSignatureModule", "getSign", String.valueOf(initStatus), extInfo);}
        return sign;
    }


    /**
     * 兼容SecurityGuard加签入口，当前直接使用doTrustedSecurityGuardSign，signSwitchCode未参与判断。
     */
    private HashMap<String, String> compatSecurityGuardSign(int signType, String appKey,
            String authCode, String signData,  int signSwitchCode) throws EdgeException {
        // signSwitchCode is accepted but not passed on, so both type 0 and type 1 behave the same
        // apart from the type value.
        return doTrustedSecurityGuardSign(
                signType, appKey, authCode, signData);
    }

    /**
     * 使用不带color的SecurityGuard加密方案。
     */
    private HashMap<String, String> doTrustedSecurityGuardSign(int signType, String appKey,
            String authCode, String signData) throws EdgeException {
        HashMap<String, String> result = new HashMap<>();
        try {
            // The native call takes raw UTF-8 bytes; an encoding failure is reported as 401, the
            // same code as bad input.
            byte[] signDataBytes = signData.getBytes("UTF-8");
            String sign = (String) EdgeNativeImplBridge
                    .scpInvokeEvent(719963126, signType, appKey, authCode, signDataBytes);
            result.put("x-djy-sign", sign);
        } catch (UnsupportedEncodingException e) {
            throw new TrustedException(401);
        } catch (EdgeException e) {
            // Rewraps native errors so callers see the same error code through TrustedException.
            throw new TrustedException(e.getErrorCode());
        }
        return result;
    }

    /**
     * 使用SecurityGuard，并添加color的加密方案。
     */
    private HashMap<String, String> computeTrustedSign(int signType, int env, String api,
            String appKey, String authCode, String signData) throws EdgeException {
        HashMap<String, String> result = new HashMap<>();
        try {
            byte[] dataBytes = signData.getBytes("UTF-8");
            String resultStr;
            try {
                resultStr = (String)EdgeNativeImplBridge
                        .scpInvokeEvent(-1278760675, signType, env,
                                api, appKey, authCode, dataBytes);
            } catch (EdgeException e) {
                throw new TrustedException(e.getErrorCode());
            }
            try {
                // A reply that is not JSON, or that lacks x-djy-sign or x-djy-color, becomes error
                // 403; x-djy-ca falls back to an empty string.
                JSONObject json = new JSONObject(resultStr);
                result.put("x-djy-sign", json.getString("x-djy-sign"));
                result.put("x-djy-color", json.getString("x-djy-color"));
                result.put("x-djy-ca", json.optString("x-djy-ca", ""));
                if (json.has("x-djy-ca-error")) {
                    try {
                        // Any failure from passing on the ca error is swallowed, so the sign
                        // already parsed is still returned.
                        a0.a("11", appKey, json.getString("x-djy-ca-error"), 6001, null);
                    } catch (Throwable e) {
                        e.toString();
                    }
                }
            } catch (JSONException e) {
                throw new TrustedException(403);
            }
        } catch (UnsupportedEncodingException e) {
            throw new TrustedException(401);
        }

        return result;
    }

    private void appendDeviceColor(HashMap<String, String> result) {
        if (OPEN != colorSwitch) {
            return;
        }
        try {
            // The label is stored as JSON of the form {"x": label}; any exception is printed and
            // leaves the map without a color.
            String color = b0.b().h.getColorLabel(0, b0.b().c, null);
            JSONObject json = new JSONObject();
            json.put("x", color);
            result.put("x-djy-color", json.toString());
        } catch (Exception ie) {
            ie.printStackTrace();
        }
    }

    @Override
    public int initialize(Context context) {
        this.context = context;
        // A missing or non-numeric value makes parseInt throw NumberFormatException, so the switch
        // falls back to 0.
        signSwitchStr = GlobalConfig.getGlobalSwitch("edge_security_guard_sign_switch");
        colorSwitchStr = GlobalConfig.getGlobalSwitch("edge_security_guard_color_switch");
        try {
            signSwitch = Integer.parseInt(signSwitchStr);
        } catch (Throwable e) {
            signSwitch = 0;
        }

        try {
            colorSwitch = Integer.parseInt(colorSwitchStr);
        } catch (Throwable e) {
            colorSwitch = 0;
        }
        // Returns 0 even when both switches fall back to defaults.
        return 0;
    }

    @Override
    public int finitialize() {
        // No state is released; the switch fields and initStatus keep their values.
        return 0;
    }
}
