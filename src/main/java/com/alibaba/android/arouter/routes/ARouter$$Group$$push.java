/*
 * Adds "/push/link", the single "push" route, to the atlas passed to loadInto, opening
 * AppLinkActivity as an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.omp.modules.push.AppLinkActivity;

import java.util.Map;

public class ARouter$$Group$$push implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The stored path equals the key, so lookups and metadata agree.
    atlas.put("/push/link", RouteMeta.build(RouteType.ACTIVITY, AppLinkActivity.class, "/push/link", "push", null, -1, Integer.MIN_VALUE));
  }
}
