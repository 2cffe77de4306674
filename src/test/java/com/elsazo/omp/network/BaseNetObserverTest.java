/*
 * Feeds raw answers and failures to a recording subclass of BaseNetObserver and compares the
 * ordered list of callbacks. Code 200 goes to the object or the array callback depending on the
 * type of data, with null data arriving as an empty object. Any other code, or a body that is not
 * JSON, goes to showError. An IOException maps to 598 and an HttpException to 599, and every path
 * ends in exactly one onRequestDone.
 */
package com.elsazo.omp.network;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.network.base.BaseNetObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** How an answer of the server reaches the callbacks every request of the app is read through. */
@RunWith(RobolectricTestRunner.class)
public class BaseNetObserverTest {

    /**
     * The content type given to every fake response body.
     */
    private static final MediaType JSON = MediaType.parse("application/json");

    /** Writes down which callbacks ran, in order. */
    private static class Recorder extends BaseNetObserver {
        /**
         * Each entry joins the callback name with its argument, so a single list comparison checks
         * both the order of calls and what each call received.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onObjectData(JSONObject data) {
            calls.add("object " + data.toJSONString());
        }

        @Override
        public void onArrayData(JSONArray data) {
            calls.add("array " + data.toJSONString());
        }

        @Override
        public void showError(int code, String message) {
            calls.add("error " + code + " " + message);
        }

        @Override
        public void onRequestDone() {
            calls.add("done");
        }
    }

    /**
     * Drives the observer the way a stream delivers one answer, onNext with the body followed by
     * onComplete, and returns the calls recorded along the way.
     */
    private static List<String> answer(String body) {
        Recorder recorder = new Recorder();
        recorder.onNext(ResponseBody.create(JSON, body));
        recorder.onComplete();
        return recorder.calls;
    }

    @Test
    public void successHandsOnTheDataByItsShape() {
        assertEquals(List.of("object {\"a\":1}", "done"), answer("{\"code\":200,\"msg\":\"success\",\"data\":{\"a\":1}}"));
        assertEquals(List.of("array [1,2]", "done"), answer("{\"code\":200,\"data\":[1,2]}"));
        assertEquals(List.of("object {}", "done"), answer("{\"code\":200,\"data\":null}"));
    }

    @Test
    public void anotherCodeIsAnErrorWithTheServersMessage() {
        assertEquals(List.of("error 5021 今日验证码发送次数已达上限", "done"),
                answer("{\"code\":5021,\"msg\":\"今日验证码发送次数已达上限\"}"));
        // A body that is not JSON gives the same code 599 and message as a failed HTTP response.
        assertEquals(List.of("error 599 服务器异常，请稍后重试", "done"), answer("<html>502</html>"));
    }

    @Test
    public void failedRequestsAreNetworkOrServerErrors() {
        Recorder offline = new Recorder();
        // Only onError is called here, without onComplete, and the calls still end with "done".
        offline.onError(new IOException("connect refused"));
        assertEquals(List.of("error 598 网络异常，请检查网络后重试", "done"), offline.calls);

        Recorder broken = new Recorder();
        broken.onError(new HttpException(Response.error(500, ResponseBody.create(JSON, ""))));
        assertEquals(List.of("error 599 服务器异常，请稍后重试", "done"), broken.calls);
    }
}
