/*
 * Adds two provider routes under the group "hikRouter" to the given map, keyed by interface name;
 * the keys differ, so the second put leaves the first in place.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.hikvision.hikconnect.hikrouter.impl.IRouterDeviceBizImpl;
import com.hikvision.hikconnect.hikrouter.impl.IRouterFlutterBridgeImpl;

import java.util.Map;

public class ARouter$$Providers$$hc_hik_router implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.hikvision.hikconnect.hikrouter.api.arouter.IRouterDeviceBizApi", RouteMeta.build(RouteType.PROVIDER, IRouterDeviceBizImpl.class, "/hikRouter/biz", "hikRouter", null, -1, -2147483648));
    // Priority -1 and extra -2147483648 (Integer.MIN_VALUE) are the same for both routes, as for
    // every route in these groups.
    providers.put("com.hikvision.hikconnect.hikrouter.api.arouter.IRouterFlutterBridgeApi", RouteMeta.build(RouteType.PROVIDER, IRouterFlutterBridgeImpl.class, "/hikRouter/flutterBridge", "hikRouter", null, -1, -2147483648));
  }
}
