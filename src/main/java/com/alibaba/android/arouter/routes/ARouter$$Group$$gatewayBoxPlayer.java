package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.gateway.box.arouter.impl.GatewayBoxPlayerInit;

import java.util.Map;

/**
 * Route table for the "gatewayBoxPlayer" group: the gateway box's part of the player set-up.
 */
public class ARouter$$Group$$gatewayBoxPlayer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/gatewayBoxPlayer/Component", RouteMeta.build(RouteType.PROVIDER, GatewayBoxPlayerInit.class, "/gatewaybox/player/component", "gatewayBoxPlayer", null, -1, -2147483648));
  }
}
