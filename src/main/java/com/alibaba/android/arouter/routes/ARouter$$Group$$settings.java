/*
 * Puts the "settings" group's one route, "/settings/system" to SystemSettingActivity, into the
 * atlas map passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.omp.modules.settings.SystemSettingActivity;

import java.util.Map;

public class ARouter$$Group$$settings implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // No parameter types are recorded, with priority -1 and extra Integer.MIN_VALUE.
    atlas.put("/settings/system", RouteMeta.build(RouteType.ACTIVITY, SystemSettingActivity.class, "/settings/system", "settings", null, -1, Integer.MIN_VALUE));
  }
}
