/*
 * Passes calls made with an Android Context to a second bridge handler chosen by name. The
 * payload's "key" selects the handler and its "data" string is forwarded unchanged. Handlers are
 * created by reflection from the class name HandlerRegistry gives for the key. Each one is cached
 * in this instance's map, so later calls with the same key reuse it. The BridgeHost overload does
 * nothing.
 */
package com.elsazo.omp.webview.handler;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.handler.HandlerRegistry;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;
import com.elsazo.omp.base.AppConfig;
import com.elsazo.omp.webview.handler.base.BaseHandler;

import java.util.HashMap;
import java.util.Map;

@JsHandler(name = "sendToNative")
public class SendToNativeHandler extends BaseHandler {

  /**
   * Lazily filled cache from bridge name to handler instance; it is a plain HashMap that belongs
   * to this handler object.
   */
  private Map<String,com.elsazo.mxjsbridge.JsHandler> receiveHandlers = new HashMap<>();

  @Override
  public void handler(BridgeHost host, String data, JsCallback callback) {

  }

  @Override
  public void handler(Context context, String data, JsCallback callback) {
    JSONObject jsonObject = JSON.parseObject(data);
    // A missing "key" gives -1, while a key with no resolvable handler gives 404.
    if(jsonObject.containsKey("key")){
      String key = jsonObject.getString("key");
      // The nested "data" value is passed on as a JSON string, or null when absent.
      String realData = jsonObject.getString("data");
      com.elsazo.mxjsbridge.JsHandler jsHandler = getNativeReceiverHandler(key);
      if (jsHandler != null) {
        jsHandler.handler(context, realData, callback);
      } else {
        callback.respond(JsResponse.generateResponseString(404, "JS接口不存在"));
      }
    }else{
      callback.respond(JsResponse.generateResponseString(-1, "参数异常"));
    }
  }

  private com.elsazo.mxjsbridge.JsHandler getNativeReceiverHandler(String name) {
    com.elsazo.mxjsbridge.JsHandler jsHandler = receiveHandlers.get(name);
    if (jsHandler == null) {
      try {
        String handlerClassName = HandlerRegistry.getHandlerClassName(name);
        if (!TextUtils.isEmpty(handlerClassName)) {
          Class<?> clazz = Class.forName(handlerClassName);
          // The new instance is cast to BaseHandler, so a class of another type throws here. That
          // exception is swallowed and the lookup returns null, which produces the 404 response.
          jsHandler = (BaseHandler) clazz.newInstance();
          try {
            receiveHandlers.put(name, jsHandler);
          } catch (Exception ignored) { }
        }
      } catch (Exception ignored) { }
    }
    // In debuggable builds a failed lookup also shows a toast naming the key.
    if (AppConfig.getInstance().isDebuggable() && jsHandler == null) {
      ToastUtils.showToast(name + " receive bridge not find");
    }
    return jsHandler;
  }

}
