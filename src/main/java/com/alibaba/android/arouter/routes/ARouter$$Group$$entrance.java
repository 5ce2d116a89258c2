package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.entrance.arouter.DoorGuardReactServiceImpl;
import com.hikvision.hikconnect.entrance.arouter.IEntranceStatusServiceImpl;

import java.util.Map;

/**
 * Route table for the "entrance" group: the door stations' status service and the door guard
 * pages' side of the face capture.
 */
public class ARouter$$Group$$entrance implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/entrance/status/service", RouteMeta.build(RouteType.PROVIDER, IEntranceStatusServiceImpl.class, "/entrance/status/service", "entrance", null, -1, -2147483648));
    atlas.put("/entrance/doorGuard", RouteMeta.build(RouteType.PROVIDER, DoorGuardReactServiceImpl.class, "/entrance/doorGuard", "entrance", null, -1, -2147483648));
  }
}
