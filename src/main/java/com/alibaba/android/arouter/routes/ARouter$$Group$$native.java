/*
 * Registers "/native/web" as an activity route to WebViewActivity, the only entry the "native"
 * group puts into the atlas given to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.omp.webview.WebViewActivity;

import java.util.Map;

public class ARouter$$Group$$native implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Null parameter types, priority -1, extra Integer.MIN_VALUE.
    atlas.put("/native/web", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/native/web", "native", null, -1, Integer.MIN_VALUE));
  }
}
