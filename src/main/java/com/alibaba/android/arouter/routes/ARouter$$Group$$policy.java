/*
 * Puts the "policy" group's one route, "/policy/private" to PrivateActivity, into the atlas map
 * handed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.omp.modules.common.PrivateActivity;

import java.util.Map;

public class ARouter$$Group$$policy implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Its stored path and group repeat the key and the key's first segment.
    atlas.put("/policy/private", RouteMeta.build(RouteType.ACTIVITY, PrivateActivity.class, "/policy/private", "policy", null, -1, Integer.MIN_VALUE));
  }
}
