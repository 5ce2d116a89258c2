/*
 * Adds four provider routes to the given map, mapping each interface name to the class that serves
 * it, with a path and group per route. Three share the group "gateway" but have distinct paths and
 * keys, so none of the puts replaces another.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.hikvision.hikconnect.gateway.box.arouter.impl.AgencyDeviceLoadImpl;
import com.hikvision.hikconnect.gateway.box.arouter.impl.GatewayBoxCommonImpl;
import com.hikvision.hikconnect.gateway.box.arouter.impl.GatewayBoxPlayerInit;
import com.hikvision.hikconnect.gateway.box.arouter.impl.IAgencyEntranceImpl;

import java.util.Map;

public class ARouter$$Providers$$hc_gateway_box implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // This key lies in the ysplayer package while its class is in the gateway box package; its
    // group "gatewayBoxPlayer" matches the path's first segment, as every route here does.
    providers.put("com.hikvision.hikconnect.ysplayer.api.arouter.api.IGatewayBoxPlayerInit", RouteMeta.build(RouteType.PROVIDER, GatewayBoxPlayerInit.class, "/gatewayBoxPlayer/Component", "gatewayBoxPlayer", null, -1, -2147483648));
    providers.put("com.hikvision.hikconnect.gateway.box.api.arouter.api.IAgencyDeviceLoadApi", RouteMeta.build(RouteType.PROVIDER, AgencyDeviceLoadImpl.class, "/gateway/box/deviceLoad", "gateway", null, -1, -2147483648));
    providers.put("com.hikvision.hikconnect.gateway.box.api.arouter.api.IAgencyEntranceApi", RouteMeta.build(RouteType.PROVIDER, IAgencyEntranceImpl.class, "/gateway/box/entrance", "gateway", null, -1, -2147483648));
    providers.put("com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi", RouteMeta.build(RouteType.PROVIDER, GatewayBoxCommonImpl.class, "/gateway/box/service", "gateway", null, -1, -2147483648));
  }
}
