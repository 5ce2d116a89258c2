/*
 * Adds the Flutter bridge implementation to the route map as a PROVIDER entry at /flutter/bridge
 * in group "flutter".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.flutter.bridge.impl.IFlutterBridgeImpl;

import java.util.Map;

/**
 * Routes of the "flutter" group.
 */
public class ARouter$$Group$$flutter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // ARouter$$Providers$$hcflutter indexes the same class and path under the bridge interface
    // name.
    atlas.put("/flutter/bridge", RouteMeta.build(RouteType.PROVIDER, IFlutterBridgeImpl.class, "/flutter/bridge", "flutter", null, -1, -2147483648));
  }
}
