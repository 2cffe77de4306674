/*
 * Adds the single "account" route to the atlas map that ARouter passes to loadInto, mapping
 * "/account/district/select" to DistrictSelectActivity as an activity route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.omp.modules.account.district.DistrictSelectActivity;

import java.util.Map;

public class ARouter$$Group$$account implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Null leaves parameter types unset; -1 and Integer.MIN_VALUE fill priority and extra.
    atlas.put("/account/district/select", RouteMeta.build(RouteType.ACTIVITY, DistrictSelectActivity.class, "/account/district/select", "account", null, -1, Integer.MIN_VALUE));
  }
}
