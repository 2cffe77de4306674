/*
 * Adds one activity route, "/image/preview" to ImageTouchPreviewActivity, to the atlas map that
 * loadInto receives for the "image" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.omp.modules.recommend.image.ImageTouchPreviewActivity;

import java.util.Map;

public class ARouter$$Group$$image implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the RouteMeta path are the same string.
    atlas.put("/image/preview", RouteMeta.build(RouteType.ACTIVITY, ImageTouchPreviewActivity.class, "/image/preview", "image", null, -1, Integer.MIN_VALUE));
  }
}
