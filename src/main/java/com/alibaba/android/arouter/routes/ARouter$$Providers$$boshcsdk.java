/*
 * Adds three provider routes to the given map, each keyed by the full name of the interface it
 * serves, so a lookup by that name finds the implementing class; a put on an existing key replaces
 * that entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.hikvision.hikconnect.sdk.androidpn.v2.HcPushServiceImpl;
import com.hikvision.hikconnect.sdk.arouter.temp.HikConnectSDKServiceImpl;
import com.hikvision.hikconnect.sdk.arouter.temp.MsgTempApiImpl;

import java.util.Map;

public class ARouter$$Providers$$boshcsdk implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Arguments are route type, class, path, group, parameter types (none here), priority and
    // extra; the group matches the path's first segment, "/MsgTempApi/service" giving
    // "MsgTempApi".
    providers.put("com.hikvision.hikconnect.msg.api.IMsgTempApi", RouteMeta.build(RouteType.PROVIDER, MsgTempApiImpl.class, "/MsgTempApi/service", "MsgTempApi", null, -1, -2147483648));
    providers.put("com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService", RouteMeta.build(RouteType.PROVIDER, HikConnectSDKServiceImpl.class, "/HikConnectSDK/service", "HikConnectSDK", null, -1, -2147483648));
    // Brought in with its service.
    // providers.put("com.hikvision.hikconnect.arouter.IDeviceModelService", RouteMeta.build(RouteType.PROVIDER, DeviceModelService.class, "/sdk/device/model", "sdk", null, -1, -2147483648));
    providers.put("com.hikvision.hikconnect.arouter.HcPushBizService", RouteMeta.build(RouteType.PROVIDER, HcPushServiceImpl.class, "/sdk/push", "sdk", null, -1, -2147483648));
  }
}
