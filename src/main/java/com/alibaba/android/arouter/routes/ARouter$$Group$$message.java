/*
 * Fills the atlas passed to loadInto with the "message" group's single route, "/message/index",
 * which opens MessageActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.omp.modules.message.MessageActivity;

import java.util.Map;

public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Parameter types stay null, with priority -1 and extra Integer.MIN_VALUE.
    atlas.put("/message/index", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/message/index", "message", null, -1, Integer.MIN_VALUE));
  }
}
