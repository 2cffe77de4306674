/*
 * Adds the "edit" group's one route, "/edit/preview" to EditPreviewActivity, into the atlas map
 * passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.omp.modules.account.editinfo.EditPreviewActivity;

import java.util.Map;

public class ARouter$$Group$$edit implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group "edit" matches the first segment of the path.
    atlas.put("/edit/preview", RouteMeta.build(RouteType.ACTIVITY, EditPreviewActivity.class, "/edit/preview", "edit", null, -1, Integer.MIN_VALUE));
  }
}
