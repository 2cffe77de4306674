/*
 * Registers the "clock" group's only route in the atlas given to loadInto:
 * "/clock/statistics/manager" opens PunchManagementActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.omp.modules.checkin.punchin.PunchManagementActivity;

import java.util.Map;

public class ARouter$$Group$$clock implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The RouteMeta path repeats the key exactly, with no parameter types, priority -1 and extra
    // Integer.MIN_VALUE.
    atlas.put("/clock/statistics/manager", RouteMeta.build(RouteType.ACTIVITY, PunchManagementActivity.class, "/clock/statistics/manager", "clock", null, -1, Integer.MIN_VALUE));
  }
}
