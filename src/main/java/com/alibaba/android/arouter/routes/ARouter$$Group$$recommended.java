/*
 * Registers six activity routes for the "recommended" group in the atlas given to loadInto, all
 * under "/recommended/location/": city picker, shop info, list, main screen, place search and shop
 * upload. Every entry repeats its key as the RouteMeta path and uses "recommended" as its group,
 * with null parameter types, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.omp.modules.poi.PoiSearchActivity;
import com.elsazo.omp.modules.recommend.RecommendActivity;
import com.elsazo.omp.modules.recommend.city.CityPickerActivity;
import com.elsazo.omp.modules.recommend.info.ShopInfoActivity;
import com.elsazo.omp.modules.recommend.list.RecommendListActivity;
import com.elsazo.omp.modules.recommend.upload.ShopUploadActivity;

import java.util.Map;

public class ARouter$$Group$$recommended implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/recommended/location/city", RouteMeta.build(RouteType.ACTIVITY, CityPickerActivity.class, "/recommended/location/city", "recommended", null, -1, Integer.MIN_VALUE));
    atlas.put("/recommended/location/info", RouteMeta.build(RouteType.ACTIVITY, ShopInfoActivity.class, "/recommended/location/info", "recommended", null, -1, Integer.MIN_VALUE));
    atlas.put("/recommended/location/list", RouteMeta.build(RouteType.ACTIVITY, RecommendListActivity.class, "/recommended/location/list", "recommended", null, -1, Integer.MIN_VALUE));
    // The main screen is "/recommended/location/main"; no entry sits at the bare
    // "/recommended/location" path.
    atlas.put("/recommended/location/main", RouteMeta.build(RouteType.ACTIVITY, RecommendActivity.class, "/recommended/location/main", "recommended", null, -1, Integer.MIN_VALUE));
    // PoiSearchActivity comes from the poi package yet is reached through this group's
    // "/recommended/location/search" key.
    atlas.put("/recommended/location/search", RouteMeta.build(RouteType.ACTIVITY, PoiSearchActivity.class, "/recommended/location/search", "recommended", null, -1, Integer.MIN_VALUE));
    atlas.put("/recommended/location/upload", RouteMeta.build(RouteType.ACTIVITY, ShopUploadActivity.class, "/recommended/location/upload", "recommended", null, -1, Integer.MIN_VALUE));
  }
}
