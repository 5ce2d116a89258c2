/*
 * Puts the live view module's main screen (ACTIVITY) and its service (PROVIDER) into the route map
 * under group "liveplay".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.liveplay.arouter.LivePlayServiceImpl;
import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayActivity;

import java.util.Map;

/**
 * Route table for the "liveplay" group: the live service and the main live page.
 */
public class ARouter$$Group$$liveplay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Screen and service share the group but not the path; ARouter$$Providers$$hcliveplay repeats
    // the service entry under its interface name.
    atlas.put("/liveplay/mainlive", RouteMeta.build(RouteType.ACTIVITY, MainLivePlayActivity.class, "/liveplay/mainlive", "liveplay", null, -1, -2147483648));
    atlas.put("/liveplay/service", RouteMeta.build(RouteType.PROVIDER, LivePlayServiceImpl.class, "/liveplay/service", "liveplay", null, -1, -2147483648));
  }
}
