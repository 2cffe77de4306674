/*
 * Adds three "mine" activity routes to the atlas passed to loadInto: the about screen, its version
 * page and the profile editor. Keys and stored paths are identical, and each entry's group is
 * "mine".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.omp.modules.account.editinfo.EditInfoActivity;
import com.elsazo.omp.modules.main.fragment.mine.activity.AboutActivity;
import com.elsazo.omp.modules.main.fragment.mine.activity.UpdateVersionActivity;

import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/mine/about", "mine", null, -1, Integer.MIN_VALUE));
    // "/mine/about/version" is its own key; a map lookup matches whole strings, so "/mine/about"
    // never returns this entry.
    atlas.put("/mine/about/version", RouteMeta.build(RouteType.ACTIVITY, UpdateVersionActivity.class, "/mine/about/version", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/editinfo", RouteMeta.build(RouteType.ACTIVITY, EditInfoActivity.class, "/mine/editinfo", "mine", null, -1, Integer.MIN_VALUE));
  }
}
