package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.sdk.androidpn.v2.HcPushServiceImpl;
// Brought in with its service.
// import com.hikvision.hikconnect.sdk.arouter.deviceadd.DeviceModelService;

import java.util.Map;

/**
 * Route table for the "sdk" group. Both entries are providers.
 */
public class ARouter$$Group$$sdk implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // DeviceModelService itself is the destination class registered under "/sdk/device/model".
    // Brought in with its service.
    // atlas.put("/sdk/device/model", RouteMeta.build(RouteType.PROVIDER, DeviceModelService.class, "/sdk/device/model", "sdk", null, -1, -2147483648));
    atlas.put("/sdk/push", RouteMeta.build(RouteType.PROVIDER, HcPushServiceImpl.class, "/sdk/push", "sdk", null, -1, -2147483648));
  }
}
