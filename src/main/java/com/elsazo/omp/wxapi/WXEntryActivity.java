/*
 * Activity that the WeChat SDK starts to deliver results. onCreate and onNewIntent hand the intent
 * to an IWXAPI, which calls back onReq or onResp on this object. Both callbacks only log and then
 * finish, so the activity closes as soon as one event is handled.
 */
package com.elsazo.omp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.elsazo.mxbase.utils.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信SDK回调入口
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String TAG = "WXEntryActivity";

    public IWXAPI api;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Created per activity instance. If creation throws, api stays null; the exception is
            // logged here, and the next onNewIntent's failure is logged the same way.
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            LogUtil.errorTag(TAG, e.getMessage());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // Makes getIntent() return the newest delivery before the SDK parses it.
            setIntent(intent);
            api.handleIntent(intent, this);
        } catch (Exception e) {
            LogUtil.errorTag(TAG, e.getMessage());
        }

    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtil.debugTag(TAG, "onReq:" + baseReq.toString());
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.debugTag(TAG, "onResp:" + baseResp + " - " + baseResp.errCode + " - " + baseResp
                .errStr);
        // Only mini-program launch results expose openId and extMsg, and only after casting to the
        // subtype; other response types are just logged above.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            String openId = launchMiniProResp.openId;
            String extInfo = launchMiniProResp.extMsg;
            LogUtil.debugTag(TAG, String.format("openid=%s\nextMsg=%s\nerrStr=%s", openId,
                    extInfo, launchMiniProResp.errStr));
        }
        finish();
    }

}
