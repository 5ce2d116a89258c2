/*
 * Adds three provider routes in group "ys" to the given map, each keyed by an interface name from
 * the ysplayer api package and pointing at a class from the ezplayer package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.ys.ezplayer.arouter.impl.PlayerCommonApi;
import com.ys.ezplayer.arouter.impl.PlayerEventCallbackProxy;
import com.ys.ezplayer.arouter.impl.PlayerProcessorProvider;

import java.util.Map;

public class ARouter$$Providers$$ys_player_component implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerCommonApi", RouteMeta.build(RouteType.PROVIDER, PlayerCommonApi.class, "/ys/player/commonApi", "ys", null, -1, -2147483648));
    // The callback interface key points at PlayerEventCallbackProxy, so resolving this name yields
    // that class, not one named after the interface.
    providers.put("com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerEventCallback", RouteMeta.build(RouteType.PROVIDER, PlayerEventCallbackProxy.class, "/ys/player/eventCallback", "ys", null, -1, -2147483648));
    providers.put("com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerProcessorProvider", RouteMeta.build(RouteType.PROVIDER, PlayerProcessorProvider.class, "/ys/player/processorProvider", "ys", null, -1, -2147483648));
  }
}
