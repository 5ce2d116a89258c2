package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Group index of the gateway box module: its providers and the player set-up it adds.
 */
public class ARouter$$Root$$hc_gateway_box implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("gateway", ARouter$$Group$$gateway.class);
    routes.put("gatewayBoxPlayer", ARouter$$Group$$gatewayBoxPlayer.class);
  }
}
