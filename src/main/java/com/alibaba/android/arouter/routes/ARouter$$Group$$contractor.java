/*
 * Adds the two "contractor" activity routes, for StoreCheckInActivity and MultiStoreListActivity,
 * to the atlas passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.omp.modules.checkincompose.activity.MultiStoreListActivity;
import com.elsazo.omp.modules.checkincompose.activity.StoreCheckInActivity;

import java.util.Map;

public class ARouter$$Group$$contractor implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps its capitals ("InStore", "Manage") while the stored RouteMeta path is all
    // lower case. A case-sensitive lookup must therefore use the key's form, and the metadata
    // reports the lowered one.
    atlas.put("/contractor/InStore/Manage", RouteMeta.build(RouteType.ACTIVITY, StoreCheckInActivity.class, "/contractor/instore/manage", "contractor", null, -1, Integer.MIN_VALUE));
    atlas.put("/contractor/InStore/storeList", RouteMeta.build(RouteType.ACTIVITY, MultiStoreListActivity.class, "/contractor/instore/storelist", "contractor", null, -1, Integer.MIN_VALUE));
  }
}
