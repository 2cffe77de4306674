/*
 * Puts the single "global" route into the atlas given to loadInto, sending "/global/search/index"
 * to SearchResultActivity as an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.omp.modules.search.SearchResultActivity;

import java.util.Map;

public class ARouter$$Group$$global implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // No parameter types are recorded, since the map argument is null.
    atlas.put("/global/search/index", RouteMeta.build(RouteType.ACTIVITY, SearchResultActivity.class, "/global/search/index", "global", null, -1, Integer.MIN_VALUE));
  }
}
