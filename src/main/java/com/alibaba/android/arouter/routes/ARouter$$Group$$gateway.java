/*
 * Registers three provider routes of the "gateway" group, all under "/gateway/box/". Each one
 * resolves to a service class rather than a screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.gateway.box.arouter.impl.AgencyDeviceLoadImpl;
import com.hikvision.hikconnect.gateway.box.arouter.impl.GatewayBoxCommonImpl;
import com.hikvision.hikconnect.gateway.box.arouter.impl.IAgencyEntranceImpl;

import java.util.Map;

public class ARouter$$Group$$gateway implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key "deviceLoad" differs from the stored "deviceload" only in letter case, and lookups
    // go by the key.
    atlas.put("/gateway/box/deviceLoad", RouteMeta.build(RouteType.PROVIDER, AgencyDeviceLoadImpl.class, "/gateway/box/deviceload", "gateway", null, -1, -2147483648));
    // The router records this class as given; the table does not say which interface it
    // implements.
    atlas.put("/gateway/box/entrance", RouteMeta.build(RouteType.PROVIDER, IAgencyEntranceImpl.class, "/gateway/box/entrance", "gateway", null, -1, -2147483648));
    atlas.put("/gateway/box/service", RouteMeta.build(RouteType.PROVIDER, GatewayBoxCommonImpl.class, "/gateway/box/service", "gateway", null, -1, -2147483648));
  }
}
