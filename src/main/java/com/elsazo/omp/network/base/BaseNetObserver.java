/*
 * Subclasses override the data hooks, showError and onRequestDone. onNext does all the parsing,
 * and onError and onComplete both end in onRequestDone, so it runs once per request whether the
 * answer was good, a business error or a failure.
 */
package com.elsazo.omp.network.base;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.omp.network.ErrorMessages;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

/**
 * Reads the server's answer {"code": .., "msg": .., "data": ..}. Code 200 hands "data" on to
 * {@link #onObjectData} or {@link #onArrayData}; any other code, a failed request or an unreadable
 * body goes to {@link #showError}, which shows the message. {@link #onRequestDone} ends every
 * request, whichever way it went.
 */
public class BaseNetObserver implements Observer<ResponseBody> {

    private static final String TAG = "BaseNetObserver";

    public static final int CODE_SUCCESS = 200;

    @Override
    public void onSubscribe(@NotNull Disposable d) {
        // Nothing to keep: subclasses that cancel keep the Disposable themselves.
    }

    @Override
    public void onNext(@NotNull ResponseBody body) {
        JSONObject result;
        try {
            // string() reads the whole body and closes it, so the body can be parsed only this
            // once.
            result = JSON.parseObject(body.string());
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "unreadable response", e);
            result = null;
        }
        if (result == null) {
            showError(ErrorMessages.CODE_SERVER, ErrorMessages.getErrorMessage(ErrorMessages.CODE_SERVER));
            return;
        }
        // A missing code reads as 0 and so counts as an error: {"code":401,"msg":"expired"} calls
        // showError(401, "expired") and no data hook.
        int code = result.getIntValue("code");
        if (code != CODE_SUCCESS) {
            // After a business error the stream still completes, so onRequestDone follows.
            showError(code, result.getString("msg"));
            return;
        }
        Object data = result.get("data");
        if (data instanceof JSONArray) {
            onArrayData((JSONArray) data);
        } else if (data instanceof JSONObject) {
            onObjectData((JSONObject) data);
        } else {
            // A null, a number or a string under "data" still reaches onObjectData as an empty
            // object, so callers that need no data still see success.
            onObjectData(new JSONObject());
        }
    }

    @Override
    public void onError(@NotNull Throwable e) {
        Log.e(TAG, "request failed", e);
        // An IOException, such as a timeout or no connection, maps to the network code; anything
        // else maps to the server code.
        int code = e instanceof IOException ? ErrorMessages.CODE_NETWORK : ErrorMessages.CODE_SERVER;
        showError(code, ErrorMessages.getErrorMessage(code));
        onRequestDone();
    }

    @Override
    public void onComplete() {
        onRequestDone();
    }

    /** Called last, after success or failure. */
    public void onRequestDone() {
    }

    public void onObjectData(@NotNull JSONObject data) {
    }

    public void onArrayData(@NotNull JSONArray data) {
    }

    public void showError(int code, String message) {
        ToastUtils.showToast(message);
    }
}
