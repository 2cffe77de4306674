/*
 * Fills the atlas map passed to loadInto with the five activity routes of the "capture" group,
 * each keyed by a path under "/capture/face/". Every entry repeats its key as the RouteMeta path
 * and uses "capture" as its group, so a lookup by key returns metadata whose path equals that key.
 * Map.put replaces any entry already stored under the same key, so calling loadInto twice on one
 * map still leaves five entries, not ten.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.omp.modules.checkin.punchin.capture.FaceCaptureActivity;
import com.elsazo.omp.modules.checkin.punchin.capture.FaceCaptureTipActivity;
import com.elsazo.omp.modules.checkin.punchin.capture.info.FaceInfoActivity;
import com.elsazo.omp.modules.checkin.punchin.capture.preview.FacePreviewActivity;
import com.elsazo.omp.modules.checkincompose.activity.FaceCollectActivity;

import java.util.Map;

public class ARouter$$Group$$capture implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/capture/face/collect", RouteMeta.build(RouteType.ACTIVITY, FaceCollectActivity.class, "/capture/face/collect", "capture", null, -1, Integer.MIN_VALUE));
    atlas.put("/capture/face/index", RouteMeta.build(RouteType.ACTIVITY, FaceCaptureActivity.class, "/capture/face/index", "capture", null, -1, Integer.MIN_VALUE));
    atlas.put("/capture/face/info", RouteMeta.build(RouteType.ACTIVITY, FaceInfoActivity.class, "/capture/face/info", "capture", null, -1, Integer.MIN_VALUE));
    atlas.put("/capture/face/preview", RouteMeta.build(RouteType.ACTIVITY, FacePreviewActivity.class, "/capture/face/preview", "capture", null, -1, Integer.MIN_VALUE));
    atlas.put("/capture/face/tip", RouteMeta.build(RouteType.ACTIVITY, FaceCaptureTipActivity.class, "/capture/face/tip", "capture", null, -1, Integer.MIN_VALUE));
  }
}
