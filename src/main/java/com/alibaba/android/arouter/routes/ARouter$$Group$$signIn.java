/*
 * Adds the four "signIn" routes, for check-in detail, organization statistics, the main plan list
 * and submission, to the atlas passed to loadInto. Each map key keeps the capital "I", while the
 * RouteMeta path and group are lower case ("/signin/...", "signin").
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.omp.modules.checkin.checkin.CheckInMainActivity;
import com.elsazo.omp.modules.checkin.checkin.modules.detail.CheckInDetailActivity;
import com.elsazo.omp.modules.checkin.checkin.modules.organization.OrganizationStatisticsActivity;
import com.elsazo.omp.modules.checkin.checkin.modules.submit.CheckInSubmitActivity;

import java.util.Map;

public class ARouter$$Group$$signIn implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A case-sensitive get must use "/signIn/detail"; the metadata it returns reports the path
    // "/signin/detail".
    atlas.put("/signIn/detail", RouteMeta.build(RouteType.ACTIVITY, CheckInDetailActivity.class, "/signin/detail", "signin", null, -1, Integer.MIN_VALUE));
    atlas.put("/signIn/organization", RouteMeta.build(RouteType.ACTIVITY, OrganizationStatisticsActivity.class, "/signin/organization", "signin", null, -1, Integer.MIN_VALUE));
    // The plans key leads to CheckInMainActivity, the check-in main screen.
    atlas.put("/signIn/plans", RouteMeta.build(RouteType.ACTIVITY, CheckInMainActivity.class, "/signin/plans", "signin", null, -1, Integer.MIN_VALUE));
    atlas.put("/signIn/submit", RouteMeta.build(RouteType.ACTIVITY, CheckInSubmitActivity.class, "/signin/submit", "signin", null, -1, Integer.MIN_VALUE));
  }
}
