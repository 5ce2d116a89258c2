/*
 * Registers the "thermometry" group: two providers, a live-play screen and a settings screen, none
 * with declared parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.thermometry.arouter.PersonThermometryArouterServiceImpl;
import com.hikvision.hikconnect.thermometry.arouter.ThermometryCommonApi;
import com.hikvision.hikconnect.thermometry.perview.ThermometryLivePlayActivity;
import com.hikvision.hikconnect.thermometry.set.ThermometrySettingActivity;

import java.util.Map;

public class ARouter$$Group$$thermometry implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key "commonApi" maps to the stored path "commonapi", so callers must use the mixed-case
    // key.
    atlas.put("/thermometry/commonApi", RouteMeta.build(RouteType.PROVIDER, ThermometryCommonApi.class, "/thermometry/commonapi", "thermometry", null, -1, -2147483648));
    atlas.put("/thermometry/liveplay", RouteMeta.build(RouteType.ACTIVITY, ThermometryLivePlayActivity.class, "/thermometry/liveplay", "thermometry", null, -1, -2147483648));
    // This provider and "/thermometry/commonApi" are separate entries with separate classes, so
    // each one is created and cached on its own.
    atlas.put("/thermometry/service", RouteMeta.build(RouteType.PROVIDER, PersonThermometryArouterServiceImpl.class, "/thermometry/service", "thermometry", null, -1, -2147483648));
    atlas.put("/thermometry/setting", RouteMeta.build(RouteType.ACTIVITY, ThermometrySettingActivity.class, "/thermometry/setting", "thermometry", null, -1, -2147483648));
  }
}
