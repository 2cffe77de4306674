/*
 * Registers "/debug/manage", the sole route of the "debug" group, as an activity route to
 * DebugManageActivity when loadInto receives the atlas map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.omp.base.debug.DebugManageActivity;

import java.util.Map;

public class ARouter$$Group$$debug implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Put replaces any earlier entry under this key.
    atlas.put("/debug/manage", RouteMeta.build(RouteType.ACTIVITY, DebugManageActivity.class, "/debug/manage", "debug", null, -1, Integer.MIN_VALUE));
  }
}
