/*
 * Registers the three player providers of the "ys" group, whose classes sit outside the hikconnect
 * packages. Requesting any "/ys/player/..." path loads all three entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ys.ezplayer.arouter.impl.PlayerCommonApi;
import com.ys.ezplayer.arouter.impl.PlayerEventCallbackProxy;
import com.ys.ezplayer.arouter.impl.PlayerProcessorProvider;

import java.util.Map;

public class ARouter$$Group$$ys implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ys/player/commonApi", RouteMeta.build(RouteType.PROVIDER, PlayerCommonApi.class, "/ys/player/commonapi", "ys", null, -1, -2147483648));
    // Each key differs from its stored path only in letter case, and lookups go by the key.
    atlas.put("/ys/player/eventCallback", RouteMeta.build(RouteType.PROVIDER, PlayerEventCallbackProxy.class, "/ys/player/eventcallback", "ys", null, -1, -2147483648));
    atlas.put("/ys/player/processorProvider", RouteMeta.build(RouteType.PROVIDER, PlayerProcessorProvider.class, "/ys/player/processorprovider", "ys", null, -1, -2147483648));
  }
}
