/*
 * Registers the hikRouter module's two services, the device business implementation and its
 * Flutter bridge, as PROVIDER entries in group "hikRouter".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.hikrouter.impl.IRouterDeviceBizImpl;
import com.hikvision.hikconnect.hikrouter.impl.IRouterFlutterBridgeImpl;

import java.util.Map;

/**
 * Routes of the "hikRouter" group.
 */
public class ARouter$$Group$$hikRouter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each path is its own map key, so another service added here needs a path not yet used in
    // this group.
    atlas.put("/hikRouter/biz", RouteMeta.build(RouteType.PROVIDER, IRouterDeviceBizImpl.class, "/hikRouter/biz", "hikRouter", null, -1, -2147483648));
    atlas.put("/hikRouter/flutterBridge", RouteMeta.build(RouteType.PROVIDER, IRouterFlutterBridgeImpl.class, "/hikRouter/flutterBridge", "hikRouter", null, -1, -2147483648));
  }
}
