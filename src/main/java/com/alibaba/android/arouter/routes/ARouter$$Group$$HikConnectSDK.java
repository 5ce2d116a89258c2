package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.sdk.arouter.temp.HikConnectSDKServiceImpl;

import java.util.Map;

/**
 * Route table for the "HikConnectSDK" group, holding the provider that
 * ARouter$$Providers$$boshcsdk indexes under that group.
 */
public class ARouter$$Group$$HikConnectSDK implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/HikConnectSDK/service", RouteMeta.build(RouteType.PROVIDER, HikConnectSDKServiceImpl.class, "/HikConnectSDK/service", "HikConnectSDK", null, -1, -2147483648));
  }
}
