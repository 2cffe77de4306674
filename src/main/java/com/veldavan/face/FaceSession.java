/*
 * Holds the process-wide state of one verification run in a lazily created singleton: the protocol
 * from the server, the callbacks and fragment classes set by the host, risk and flow fields, and
 * values derived from the protocol and cached. Most config getters walk protocol, then
 * protocolContent, then a sub-config, and return null at the first missing link, so callers must
 * handle null until a protocol is set. setProtocol should come before reads of derived values,
 * because it clears the cached OSS expiry, copies a token into FaceDataFrameInfo.info_cache and
 * applies the simple-flags switch. Results leave through sendErrorCode, and reset clears per-run
 * state so the same instance can serve the next run.
 */
package com.veldavan.face;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.zoloz.toyger.SgomInfoManager;
import com.alipay.zoloz.toyger.blob.FaceDataFrameInfo;
import com.veldavan.face.api.IDTFragment;
import com.veldavan.face.api.IDTLoadingFragment;
import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.config.AndroidClientConfig;
import com.veldavan.face.config.AndroidDocConfig;
import com.veldavan.face.config.Coll;
import com.veldavan.face.config.CustomUIConfig;
import com.veldavan.face.config.NavigatePage;
import com.veldavan.face.config.OSSConfig;
import com.veldavan.face.config.Protocol;
import com.veldavan.face.config.ProtocolContent;
import com.veldavan.face.config.SDKAction;
import com.veldavan.face.config.SolutionConfig;
import com.veldavan.face.config.WishConfig;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.model.NetworkEnv;
import com.veldavan.face.security.GuardTokenUtil;
import com.veldavan.face.ui.ContextProvider;
import com.veldavan.face.ui.DefaultUIListener;
import com.veldavan.face.utils.ClientConfigUtil;
import com.veldavan.face.utils.ContextUtil;
import com.veldavan.face.utils.CustomUIUtil;
import com.veldavan.face.utils.IdUtil;
import com.veldavan.face.utils.StreamUtil;
import com.veldavan.face.verify.IFlowCheck;
import com.veldavan.face.verify.IOcrResultCallback;
import com.veldavan.face.verify.IVerifyResultCallBack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class FaceSession {
    /**
     * Created on the first getInstance call; it is public, so code that assigns it directly
     * bypasses that creation.
     */
    public static FaceSession instance;
    public List<byte[]> imageBytesList;
    public CustomUIConfig customUiConfig;
    public JSONObject extraJson;
    public boolean ready;
    public String sessionId;
    public String metaInfo;
    public String moduleName;
    /**
     * Set only by setContext and kept separate from appContext; holding it weakly lets the
     * referenced Context be collected, after which getCachedContext returns null.
     */
    public WeakReference<Context> contextRef = null;
    public String bucketName;
    public String transactionId;
    public String channel;
    public String rawKey;
    public String extInfoJson;
    /**
     * Holds an application context, set once by withContext or lazily by getContext; reset does
     * not clear it.
     */
    public Context appContext;
    public String guardToken;
    public String extraParam;
    public Protocol protocol = null;
    public int channelType;
    public OSSConfig ossConfig;
    public boolean forceLiveness;
    public WishConfig wishConfig;
    public Class<? extends IDTFragment> homeFragmentClass;
    public Class<? extends IDTFragment> faceFragmentClass;
    public Class resultClass;
    public boolean useSimpleMode;
    public IDTUIListener uiListener;
    public Class<? extends IDTFragment> livenessFragmentClass;
    public Class<? extends IDTLoadingFragment> guideFragmentClass;
    public IOcrResultCallback ocrCallback;
    public IVerifyResultCallBack verifyCallback;
    public IFlowCheck flowCheck;
    public NetworkEnv networkEnv = null;
    public DefaultUIListener defaultUiListener = new DefaultUIListener();
    /**
     * Defaults to 20; setCaptureCount ignores zero and negative values, so this stays positive.
     */
    public int captureCount = 20;
    public int minFrames = 20;
    public boolean encryptUpload = true;
    /**
     * Flips to true on the first missing-context report in getContext, so that error is sent at
     * most once; reset never clears it.
     */
    public AtomicBoolean errorReported = new AtomicBoolean(false);
    public boolean ocrEnabled = false;
    public boolean autoExit = false;
    public Map<String, String> paramMap = new HashMap();
    public boolean cancelled = false;
    /**
     * Cache for isNearFarLiveness: -1 means not yet decided, 0 means no, 1 means yes; reset
     * restores -1.
     */
    public int livenessCombo = -1;
    public String lastErrorMsg = "";
    /**
     * -1 means not computed yet; setProtocol and reset both restore -1 so the next
     * getOssExpireTime call recomputes it.
     */
    public long ossExpireTime = -1;
    /**
     * Not touched by reset, so a value set in one run carries into the next.
     */
    public boolean resultSent = false;
    public String flowName = "";
    public String bizMode = "0";
    public String riskLevel = "0";
    public String riskScore = "0";
    public String extraInfo = "";
    /**
     * 0 means unset; setStartTimeIfUnset writes it only while it is 0, and reset restores 0.
     */
    public long startTime = 0;
    /**
     * Compared exactly with "ant" in isPlatformAnt; setPlatform also resets the log file path.
     */
    public String platform = "ant";

    /**
     * Used by the posted Runnable in sendErrorCode, so the callback is read when the Runnable
     * runs, not when it is posted; if reset clears the callback first, nothing is delivered.
     */
    public static IVerifyResultCallBack getVerifyCallback(FaceSession session) {
        return session.verifyCallback;
    }

    /**
     * Checks the field, then checks it again inside a lock on the class, so only the first caller
     * to get the lock creates the instance.
     */
    public static FaceSession getInstance() {
        if (instance == null) {
            synchronized (FaceSession.class) {
                if (instance == null) {
                    instance = new FaceSession();
                }
            }
        }
        return instance;
    }

    /**
     * Reads only the protocol's dtOSSConfig and ignores any OSS config set by the host;
     * getDtOssConfigValue gives the host's value priority.
     */
    public OSSConfig getDtOssConfig() {
        ProtocolContent protocolContent;
        Protocol protocol = this.protocol;
        if (protocol == null || (protocolContent = protocol.protocolContent) == null) {
            return null;
        }
        return protocolContent.dtOSSConfig;
    }

    /**
     * Returns the same value as getAndroidDocConfig; the extra null check on docConfig does not
     * change the result.
     */
    public AndroidDocConfig getDocConfig() {
        ProtocolContent protocolContent;
        AndroidDocConfig androidDocConfig;
        Protocol protocol = this.protocol;
        if (protocol == null || (protocolContent = protocol.protocolContent) == null || (androidDocConfig = protocolContent.docConfig) == null) {
            return null;
        }
        return androidDocConfig;
    }

    /**
     * The result is computed once and cached in livenessCombo. If the client config or its
     * algorithm object is missing, the cache stays -1, so the lookup is retried on the next call
     * and false is returned meanwhile. Example: liveness_combination ["NearFarLiveness"] sets 1
     * and returns true; an absent array sets 0. The lookup goes through getInstance(), which is
     * this object when it is the singleton.
     */
    public boolean isNearFarLiveness() {
        JSONObject algorithm;
        if (this.livenessCombo == -1) {
            AndroidClientConfig androidClientConfig = getInstance().getAndroidClientConfig();
            if (androidClientConfig != null && (algorithm = androidClientConfig.getAlgorithm()) != null) {
                JSONArray jSONArray = algorithm.getJSONArray("liveness_combination");
                if (jSONArray != null && jSONArray.contains("NearFarLiveness")) {
                    this.livenessCombo = 1;
                } else {
                    this.livenessCombo = 0;
                }
            }
        }
        return this.livenessCombo == 1;
    }

    public AndroidClientConfig getAndroidClientConfig() {
        ProtocolContent protocolContent;
        Protocol protocol = this.protocol;
        if (protocol == null || (protocolContent = protocol.protocolContent) == null) {
            return null;
        }
        return protocolContent.androidClientConfig;
    }

    public AndroidDocConfig getAndroidDocConfig() {
        ProtocolContent protocolContent;
        Protocol protocol = this.protocol;
        if (protocol == null || (protocolContent = protocol.protocolContent) == null) {
            return null;
        }
        return protocolContent.docConfig;
    }

    /** Expiry in seconds: the server time (ms) plus 900 seconds, computed once per protocol. */
    public long getOssExpireTime() {
        if (this.ossExpireTime != -1) {
            return this.ossExpireTime;
        }
        AndroidClientConfig androidClientConfig = getAndroidClientConfig();
        if (androidClientConfig != null && androidClientConfig.getSceneEnv() != null) {
            try {
                long parseLong = Long.parseLong(androidClientConfig.getSceneEnv().sysTime);
                // A zero or unparsable sysTime only logs an event and leaves the value at -1, so
                // the next call tries again.
                if (parseLong != 0) {
                    this.ossExpireTime = (parseLong / 1000) + 900;
                } else {
                    RecordService.getInstance().recordEvent(3, "ossExpiresException", "errMsg", "sysTime is null");
                }
            } catch (Throwable th) {
                String stackTraceString = RecordService.getStackTraceString(th);
                RecordService.getInstance().recordEvent(3, "ossExpiresException", "errMsg", stackTraceString);
            }
        }
        return this.ossExpireTime;
    }

    /** Refreshes the guard token and writes it into the ext info JSON, if any. */
    public String buildGuardTokenJson() {
        // The token is refreshed first, so the returned value and the value written into the JSON
        // always match. If extInfoJson cannot be parsed or updated, the error is swallowed and the
        // string is left as it was.
        String guardTokenValue = getGuardTokenValue();
        if (!TextUtils.isEmpty(this.extInfoJson)) {
            try {
                JSONObject parseObject = JSON.parseObject(this.extInfoJson);
                parseObject.put("guardToken", guardTokenValue);
                this.extInfoJson = parseObject.toJSONString();
            } catch (Throwable unused) {
            }
        }
        return guardTokenValue;
    }

    public boolean isUseSimpleMode() {
        return this.useSimpleMode;
    }

    /**
     * True only when the client config's ui value equals exactly 993; false without a client
     * config.
     */
    public boolean isSpecialUi() {
        AndroidClientConfig clientConfig = getAndroidClientConfig();
        return clientConfig != null && clientConfig.getUi() == 993;
    }

    public ProtocolContent getProtocolContent() {
        Protocol protocol = this.protocol;
        if (protocol != null) {
            return protocol.protocolContent;
        }
        return null;
    }

    /**
     * The solution config's page takes priority; the client config's page is used only when the
     * solution config or its page is null.
     */
    public NavigatePage getNavigatePage() {
        NavigatePage navigatePage;
        Protocol protocol = this.protocol;
        if (protocol != null && protocol.protocolContent != null) {
            SolutionConfig solutionConfig = this.protocol.protocolContent.solutionConfig;
            if (solutionConfig != null) {
                navigatePage = solutionConfig.navi;
            } else {
                navigatePage = null;
            }
            if (navigatePage != null) {
                return navigatePage;
            }
            AndroidClientConfig androidClientConfig = this.protocol.protocolContent.androidClientConfig;
            if (androidClientConfig != null) {
                return androidClientConfig.getNavi();
            }
        }
        return null;
    }

    public boolean isNfcMode() {
        ProtocolContent protocolContent;
        AndroidDocConfig androidDocConfig;
        Protocol protocol = this.protocol;
        // True only when every link down to the doc config's coll is present and its opType equals
        // "NFC", with case counted; any missing link gives false.
        return (protocol == null || (protocolContent = protocol.protocolContent) == null || (androidDocConfig = protocolContent.docConfig) == null || androidDocConfig.getColl() == null || !"NFC".equals(this.protocol.protocolContent.docConfig.getColl().opType)) ? false : true;
    }

    /**
     * Scans the client config's action list and returns true on the first action whose name equals
     * "ocr" ignoring case; a null or empty list gives false.
     */
    public boolean hasOcrAction() {
        AndroidClientConfig androidClientConfig = getAndroidClientConfig();
        if (androidClientConfig == null) {
            return false;
        }
        ArrayList<SDKAction> sdkActionList = androidClientConfig.getSdkActionList();
        if (sdkActionList != null && sdkActionList.size() > 0) {
            for (SDKAction sDKAction : sdkActionList) {
                if ("ocr".equalsIgnoreCase(sDKAction.actionName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public String getBizMode() {
        return this.bizMode;
    }

    public void setCancelled(boolean z) {
        this.cancelled = z;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setReady(boolean z) {
        this.ready = z;
    }

    public boolean isOcrEnabled() {
        return this.ocrEnabled;
    }

    public boolean isAutoExit() {
        return this.autoExit;
    }

    public boolean isOcrEnabledOrAutoExit() {
        return this.ocrEnabled || isAutoExit();
    }

    public boolean isEncryptUpload() {
        return this.encryptUpload;
    }

    public String getParam(String str) {
        return this.paramMap.get(str);
    }

    /**
     * Null keys are dropped silently, while null values are stored; getParam returns null both for
     * a stored null and for a missing key.
     */
    public void putParam(String key, String value) {
        if (key != null) {
            this.paramMap.put(key, value);
        }
    }

    public boolean isReady() {
        return this.ready;
    }

    public NetworkEnv getNetworkEnv() {
        return this.networkEnv;
    }

    public void setNetworkEnv(NetworkEnv networkEnv) {
        this.networkEnv = networkEnv;
    }

    /**
     * When no application context is held, one is taken from ContextProvider through withContext.
     * Only the first such miss in the process reports Z1045 through sendErrorCode. The result can
     * still be null if the provider has none.
     */
    public Context getContext() {
        if (this.appContext == null) {
            withContext(ContextProvider.getInstance().getContext());
            if (!this.errorReported.getAndSet(true)) {
                sendErrorCode("Z1045", null);
                return this.appContext;
            }
            return this.appContext;
        }
        return this.appContext;
    }

    /**
     * The old weak reference is cleared before it is replaced; appContext is not changed.
     */
    public void setContext(Context context) {
        WeakReference<Context> weakReference = this.contextRef;
        if (weakReference != null) {
            weakReference.clear();
        }
        this.contextRef = new WeakReference<>(context);
    }

    public Context getCachedContext() {
        WeakReference<Context> weakReference = this.contextRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    /**
     * Clearing ossExpireTime first makes the next getOssExpireTime recompute from the new
     * protocol. livenessCombo is not cleared here, so a decision cached under an earlier protocol
     * stays until reset.
     */
    public void setProtocol(Protocol protocol) {
        this.ossExpireTime = -1L;
        this.protocol = protocol;
        if (protocol != null && protocol.protocolContent != null) {
            ProtocolContent protocolContent = protocol.protocolContent;
            // Prefers the client config token when it is non-empty, otherwise copies the protocol
            // content token, which may itself be null. A null protocol or content leaves
            // info_cache unchanged.
            if (protocolContent.androidClientConfig != null && !TextUtils.isEmpty(protocolContent.androidClientConfig.token)) {
                FaceDataFrameInfo.info_cache = protocol.protocolContent.androidClientConfig.token;
            } else {
                FaceDataFrameInfo.info_cache = protocol.protocolContent.token;
            }
        }
        // Runs even for a null protocol; with no client config, applySimpleFlags turns detection
        // on.
        applySimpleFlags();
    }

    /**
     * Only the first non-null context is kept, and it is stored as its application context; later
     * calls change nothing and still return this for chaining.
     */
    public FaceSession withContext(Context context) {
        if (this.appContext == null && context != null) {
            this.appContext = context.getApplicationContext();
        }
        return this;
    }

    public FaceSession withChannel(String str) {
        this.channel = str;
        return this;
    }

    public FaceSession withSessionId(String str) {
        this.sessionId = str;
        return this;
    }

    /**
     * Creates an id on first use; after reset clears the field, the next call creates a new id.
     */
    public String getSessionId() {
        if (this.sessionId == null) {
            this.sessionId = IdUtil.createId();
        }
        return this.sessionId;
    }

    /**
     * A positive configured limit is raised to at least 10, so 5 gives 10 and 40 gives 40. Zero, a
     * negative limit or a missing config gives the default 30.
     */
    public int getCaptureFrameLimit() {
        AndroidClientConfig androidClientConfig = getAndroidClientConfig();
        if (androidClientConfig != null) {
            Coll coll = androidClientConfig.getColl();
            if (coll != null) {
                int captureFrameLimit = coll.getCaptureFrameLimit();
                if (captureFrameLimit > 0) {
                    return Math.max(captureFrameLimit, 10);
                }
            }
        }
        return 30;
    }

    public int getCaptureCount() {
        return this.captureCount;
    }

    public void setCaptureCount(int i) {
        if (i > 0) {
            this.captureCount = i;
        }
    }

    public int getMinFrames() {
        return this.minFrames;
    }

    public void setMinFrames(int i) {
        if (i > 0) {
            this.minFrames = i;
        }
    }

    /**
     * true ^ flag is the negation, so encryption is on unless the upload config sets
     * encryptionDegrade. Without an upload config the current value is kept.
     */
    public void updateEncryptionFlag() {
        AndroidClientConfig clientConfig = getAndroidClientConfig();
        if (clientConfig != null && clientConfig.getUpload() != null) {
            this.encryptUpload = true ^ clientConfig.getUpload().encryptionDegrade;
        }
    }

    public void setOcrEnabled(boolean z) {
        this.ocrEnabled = z;
    }

    public FaceSession setAutoExit(boolean z) {
        this.autoExit = z;
        return this;
    }

    /**
     * Has a side effect: it refreshes the guard token and rewrites extInfoJson before returning
     * it.
     */
    public String getExtInfo() {
        buildGuardTokenJson();
        return this.extInfoJson;
    }

    /**
     * Merges the given object into the accumulated one, creating it on first use; a repeated key
     * takes the later value.
     */
    public void addExtraJson(JSONObject jSONObject) {
        if (this.extraJson == null) {
            this.extraJson = new JSONObject();
        }
        this.extraJson.putAll(jSONObject);
    }

    public JSONObject getExtraJson() {
        return this.extraJson;
    }

    public FaceSession withExtInfo(String str) {
        this.extInfoJson = str;
        return this;
    }

    public void setExtraParam(String str) {
        this.extraParam = str;
    }

    public String getExtraParam() {
        return this.extraParam;
    }

    public void setFlowName(String str) {
        this.flowName = str;
    }

    /**
     * An empty or null name is replaced by "init" and stored, so later calls return "init" too.
     */
    public String getFlowName() {
        if (TextUtils.isEmpty(this.flowName)) {
            this.flowName = "init";
        }
        return this.flowName;
    }

    public void setBizMode(String str) {
        this.bizMode = str;
    }

    public String getRiskLevel() {
        return this.riskLevel;
    }

    public void setRiskLevel(String str) {
        this.riskLevel = str;
    }

    public String getRiskScore() {
        return this.riskScore;
    }

    public void setRiskScore(String str) {
        this.riskScore = str;
    }

    public void setTransactionId(String str) {
        this.transactionId = str;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public boolean isResultSent() {
        return this.resultSent;
    }

    public void setResultSent(boolean z) {
        this.resultSent = z;
    }

    public boolean isPlatformAnt() {
        return this.platform.equals("ant");
    }

    public void setPlatform(String str) {
        this.platform = str;
        RecordService.getInstance().resetLogFilePath();
    }

    public String getRawKey() {
        return this.rawKey;
    }

    public void setRawKey(String str) {
        this.rawKey = str;
    }

    /**
     * Keeps the previous token when the new one is null or empty, so the result can be null only
     * if no token was ever obtained.
     */
    public String refreshGuardToken() {
        String token = GuardTokenUtil.getToken(this.rawKey);
        if (token != null && !token.isEmpty()) {
            this.guardToken = token;
        }
        return this.guardToken;
    }

    /**
     * refreshGuardToken has already stored the value; the assignment here writes the same value
     * again.
     */
    public String getGuardTokenValue() {
        this.guardToken = refreshGuardToken();
        return this.guardToken;
    }

    /**
     * A host-set OSS config wins and is returned as is. Otherwise the protocol's dtOSSConfig is
     * returned and its BucketName is copied into bucketName, so getBucketName reflects it after
     * this call.
     */
    public OSSConfig getDtOssConfigValue() {
        OSSConfig oSSConfig = this.ossConfig;
        if (oSSConfig != null) {
            return oSSConfig;
        }
        OSSConfig dtOssConfig = getDtOssConfig();
        if (dtOssConfig != null) {
            this.bucketName = dtOssConfig.BucketName;
        }
        return dtOssConfig;
    }

    public OSSConfig getOssConfig() {
        return this.ossConfig;
    }

    public String getBucketName() {
        return this.bucketName;
    }

    /**
     * The bucket name is read from the argument before anything is stored, so a null argument
     * throws and leaves both fields unchanged.
     */
    public void setOssConfig(OSSConfig oSSConfig) {
        this.bucketName = oSSConfig.BucketName;
        this.ossConfig = oSSConfig;
    }

    public boolean isForceLiveness() {
        return this.forceLiveness;
    }

    public void setForceLiveness(boolean z) {
        this.forceLiveness = z;
    }

    public String getModuleName() {
        return this.moduleName;
    }

    public void setModuleName(String str) {
        this.moduleName = str;
    }

    /**
     * Delegates with a null message, which is logged as "NULL".
     */
    public boolean checkExpired(String str, String str2, long j) {
        return reportExpiredCertification(str, str2, j, null);
    }

    /** Records and reports a result for a certify id that no longer matches the current one. */
    public boolean reportExpiredCertification(String str, String str2, long j, String str3) {
        if (TextUtils.isEmpty(str) || str.equalsIgnoreCase(getRawKey())) {
            return false;
        }
        String str4 = "NULL";
        if (!TextUtils.isEmpty(str3)) {
            str4 = str3;
        }
        RecordService.getInstance().recordEvent(4, "expiredCertification", "certifyId", str, "actionName", str2, "cost", String.valueOf(j), "errMsg", str4);
        return true;
    }

    /**
     * Falls back to "0" when there is no client config, no suitable map, or no suitableType key.
     */
    public String getSuitableType() {
        AndroidClientConfig androidClientConfig = getAndroidClientConfig();
        if (androidClientConfig != null) {
            HashMap<String, String> hashMap = androidClientConfig.suitable;
            if (hashMap != null && hashMap.containsKey("suitableType")) {
                return androidClientConfig.suitable.get("suitableType");
            }
        }
        return "0";
    }

    /**
     * Does nothing without a client config; otherwise it writes into the same map that
     * getSuitableType reads.
     */
    public void setSuitableType(String str) {
        AndroidClientConfig androidClientConfig = getAndroidClientConfig();
        if (androidClientConfig != null) {
            androidClientConfig.suitable.put("suitableType", str);
        }
    }

    /**
     * Looks only at the host-set OSS config, not at the protocol's dtOSSConfig; false when none is
     * set.
     */
    public boolean isUseOssAsPossible() {
        OSSConfig oSSConfig = this.ossConfig;
        return oSSConfig != null && oSSConfig.useOSSAsPossible;
    }

    public void setHomeFragmentClass(Class<? extends IDTFragment> cls) {
        this.homeFragmentClass = cls;
    }

    public Class<? extends IDTFragment> getHomeFragmentClass() {
        return this.homeFragmentClass;
    }

    public Class<? extends IDTFragment> getFaceFragmentClass() {
        return this.faceFragmentClass;
    }

    public void setFaceFragmentClass(Class<? extends IDTFragment> cls) {
        this.faceFragmentClass = cls;
    }

    public Class<? extends IDTLoadingFragment> getGuideFragmentClass() {
        return this.guideFragmentClass;
    }

    /**
     * A non-null class is also logged as a custom guide page; this returns this so calls can be
     * chained.
     */
    public FaceSession setGuideFragmentClass(Class<? extends IDTLoadingFragment> cls) {
        this.guideFragmentClass = cls;
        if (cls != null) {
            RecordService.getInstance().recordEvent(2, "customContent", "type", "guide", "msg", cls.getName());
        }
        return this;
    }

    public Class<? extends IDTFragment> getLivenessFragmentClass() {
        return this.livenessFragmentClass;
    }

    public void setLivenessFragmentClass(Class<? extends IDTFragment> cls) {
        this.livenessFragmentClass = cls;
        if (cls != null) {
            RecordService.getInstance().recordEvent(2, "customContent", "type", "liveness", "msg", cls.getName());
        }
    }

    public WishConfig getWishConfig() {
        return this.wishConfig;
    }

    /**
     * Only a non-null config clears the cached custom UI first; setting null keeps that cache.
     */
    public void setWishConfig(WishConfig wishConfig) {
        if (wishConfig != null) {
            CustomUIUtil.clear();
        }
        this.wishConfig = wishConfig;
    }

    public Class getResultClass() {
        return this.resultClass;
    }

    public void setResultClass(Class cls) {
        this.resultClass = cls;
    }

    public IDTUIListener getUiListener() {
        return this.uiListener;
    }

    public void setUiListener(IDTUIListener iDTUIListener) {
        this.uiListener = iDTUIListener;
    }

    public IDTUIListener getDefaultUiListener() {
        return this.defaultUiListener;
    }

    public String getLastErrorMsg() {
        return this.lastErrorMsg;
    }

    public void setLastErrorMsg(String str) {
        this.lastErrorMsg = str;
    }

    /** Looks up the message for an error code in the custom params, then in the bundled code config. */
    public String getErrorDescription(String str) {
        if (str.startsWith("VerifyError|")) {
            str = str.replace("VerifyError|", "");
        }
        String param = getInstance().getParam(str);
        if (!TextUtils.isEmpty(param)) {
            return param;
        }
        try {
            JSONObject parseObject = JSON.parseObject(StreamUtil.readString(this.appContext.getResources().getAssets().open("dtf_code_config.json")));
            if (parseObject.containsKey(str)) {
                param = parseObject.getString(str) + "（" + str + ")";
            } else if (parseObject.containsKey(str + "-Android")) {
                param = parseObject.getString(str + "-Android") + "（" + str + ")";
            } else {
                RecordService.getInstance().recordEvent(4, "errConfigParseError", "msg", str + "'s reason is not exist.");
            }
        } catch (Throwable unused) {
        }
        return param;
    }

    public FaceSession withVerifyCallback(IVerifyResultCallBack iVerifyResultCallBack) {
        this.verifyCallback = iVerifyResultCallBack;
        return this;
    }

    public FaceSession withOcrCallback(IOcrResultCallback iOcrResultCallback) {
        this.ocrCallback = iOcrResultCallback;
        return this;
    }

    public FaceSession withFlowCheck(IFlowCheck iFlowCheck) {
        this.flowCheck = iFlowCheck;
        return this;
    }

    public IOcrResultCallback getOcrCallback() {
        return this.ocrCallback;
    }

    public List<byte[]> getImageBytesList() {
        return this.imageBytesList;
    }

    public void setImageBytesList(List<byte[]> list) {
        this.imageBytesList = list;
    }

    /**
     * Without a flow check this returns false and does not touch the flow.
     */
    public boolean gotoNextFlow(Context context, String str, String str2, Map<String, Object> map) {
        IFlowCheck iFlowCheck = this.flowCheck;
        if (iFlowCheck != null) {
            return iFlowCheck.gotoNextFlow(context, str, str2, map);
        }
        return false;
    }

    public CustomUIConfig getCustomUiConfig() {
        return this.customUiConfig;
    }

    public void setCustomUiConfig(CustomUIConfig customUIConfig) {
        this.customUiConfig = customUIConfig;
    }

    /** Parses a custom UI config; keeps it only if valid and returns its error message. */
    public String applyCustomUiConfig(int paramType, String content) {
        RecordService.getInstance().recordEvent(2, "customContent", "type", "ui", "paramType", String.valueOf(paramType));
        CustomUIConfig customUIConfig = CustomUIUtil.parseConfig(paramType, content);
        if (customUIConfig.isValid()) {
            this.customUiConfig = customUIConfig;
        }
        return customUIConfig.getErrMsg();
    }

    public String getMetaInfo() {
        return this.metaInfo;
    }

    public void setMetaInfo(String str) {
        this.metaInfo = str;
    }

    public void setStartTimeIfUnset(long j) {
        if (this.startTime == 0) {
            this.startTime = j;
        }
    }

    public int getChannelType() {
        return this.channelType;
    }

    public void setChannelType(int i) {
        this.channelType = i;
    }

    public void setUseSimpleMode(boolean useSimpleMode) {
        this.useSimpleMode = useSimpleMode;
    }

    /**
     * Detection is turned off only when the simple flags contain an "enable" key set to false. A
     * missing config, flags object or key turns it on.
     */
    public void applySimpleFlags() {
        AndroidClientConfig clientConfig = getAndroidClientConfig();
        if (clientConfig == null) {
            SgomInfoManager.setSimpleFlagsDetect(true);
            return;
        }
        JSONObject simpleFlags = clientConfig.getSimpleFlags();
        if (simpleFlags != null && simpleFlags.containsKey("enable") && !simpleFlags.getBooleanValue("enable")) {
            SgomInfoManager.setSimpleFlagsDetect(false);
        } else {
            SgomInfoManager.setSimpleFlagsDetect(true);
        }
    }

    /** Reports the result code to the verify callback, always on the main thread. */
    public void sendErrorCode(final String code, final String msg) {
        if ("Z1040".equals(code)) {
            ContextUtil.handle(getInstance().getContext());
        }
        RecordService.getInstance().recordEvent(2, "sendErrorCode", "errCode", code);
        // When file logging is off, buffered records are flushed now, before the callback can end
        // the flow.
        if (!RecordService.NEED_FILE_LOG) {
            RecordService.getInstance().flush(true);
        }
        // Off the main thread the call is posted to the main looper; on it the callback is invoked
        // directly and synchronously.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (FaceSession.getVerifyCallback(FaceSession.this) != null) {
                        FaceSession.getVerifyCallback(FaceSession.this).sendResAndExit(code, msg);
                    }
                }
            });
        } else if (this.verifyCallback != null) {
            this.verifyCallback.sendResAndExit(code, msg);
        }
    }

    /**
     * Clears callbacks, custom UI, ids and per-run flags, but keeps the protocol, appContext,
     * bucketName, ready, resultSent, errorReported and the simple-mode and liveness flags.
     */
    public void reset() {
        this.flowCheck = null;
        this.verifyCallback = null;
        this.ocrCallback = null;
        this.imageBytesList = null;
        this.uiListener = null;
        this.customUiConfig = null;
        this.sessionId = null;
        this.extraJson = null;
        this.guideFragmentClass = null;
        this.livenessFragmentClass = null;
        this.wishConfig = null;
        CustomUIUtil.clear();
        this.paramMap.clear();
        try {
            // The weak reference is cleared but not replaced, so getCachedContext returns null
            // until setContext is called again.
            if (this.contextRef != null) {
                this.contextRef.clear();
            }
        } catch (Throwable unused) {
        }
        ClientConfigUtil.clear();
        this.autoExit = false;
        this.cancelled = false;
        // rawKey becomes an empty string rather than null, which is what
        // reportExpiredCertification compares later ids against.
        this.rawKey = "";
        this.livenessCombo = -1;
        this.ossExpireTime = -1L;
        this.transactionId = null;
        this.flowName = "";
        this.bizMode = "0";
        this.riskLevel = "0";
        this.riskScore = "0";
        this.extraInfo = "";
        this.startTime = 0L;
        this.ossConfig = null;
    }
}
