package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.hcplayer.arouter.impl.HcPlayerInit;

import java.util.Map;

/**
 * Route table for the "hcPlayer" group: the app's part of the player set-up.
 */
public class ARouter$$Group$$hcPlayer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/hcPlayer/Component", RouteMeta.build(RouteType.PROVIDER, HcPlayerInit.class, "/hcplayer/component", "hcplayer", null, -1, -2147483648));
  }
}
