/*
 * Maps "/contrast/organization" to OrganizationSelectActivity in the atlas handed to loadInto, as
 * the only route of the "contrast" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.omp.modules.contrast.OrganizationSelectActivity;

import java.util.Map;

public class ARouter$$Group$$contrast implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Key and stored path are identical; null, -1 and Integer.MIN_VALUE fill parameter types,
    // priority and extra.
    atlas.put("/contrast/organization", RouteMeta.build(RouteType.ACTIVITY, OrganizationSelectActivity.class, "/contrast/organization", "contrast", null, -1, Integer.MIN_VALUE));
  }
}
