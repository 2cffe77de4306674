/*
 * Registers "/scan/index" as an activity route to ScanActivity, the only entry of the "scan"
 * group, in the atlas that loadInto receives.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.omp.modules.qrcode.scan.ScanActivity;

import java.util.Map;

public class ARouter$$Group$$scan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Key and stored path are the same.
    atlas.put("/scan/index", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/scan/index", "scan", null, -1, Integer.MIN_VALUE));
  }
}
