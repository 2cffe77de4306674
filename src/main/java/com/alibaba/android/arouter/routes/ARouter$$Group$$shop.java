/*
 * Adds the two "shop" activity routes to the atlas passed to loadInto: the shop switch list and
 * the map store search.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.omp.modules.shop.ShopSwitchListActivity;
import com.elsazo.omp.modules.store.StoreSearchActivity;

import java.util.Map;

public class ARouter$$Group$$shop implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/shop/list", RouteMeta.build(RouteType.ACTIVITY, ShopSwitchListActivity.class, "/shop/list", "shop", null, -1, Integer.MIN_VALUE));
    // StoreSearchActivity comes from the store package but is filed under the "shop" group by its
    // path.
    atlas.put("/shop/map/search", RouteMeta.build(RouteType.ACTIVITY, StoreSearchActivity.class, "/shop/map/search", "shop", null, -1, Integer.MIN_VALUE));
  }
}
