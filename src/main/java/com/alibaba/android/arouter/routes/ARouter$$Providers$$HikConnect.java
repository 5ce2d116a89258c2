/*
 * Builds the provider index that lets a service be found by interface type instead of by path,
 * with each key a fully qualified interface name. A lookup by type reads the path and group from
 * the entry found here and then loads that group's table. So each path and group must match an
 * entry in a group table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.hikvision.hikconnect.arouter.ActivityUtilsServiceImpl;
import com.hikvision.hikconnect.arouter.ApplicationServiceImpl;
import com.hikvision.hikconnect.arouter.ConfigServiceImpl;
import com.hikvision.hikconnect.arouter.HcCommonServiceImpl;
import com.hikvision.hikconnect.msg.api.impl.MsgApiImpl;

import java.util.Map;

public class ARouter$$Providers$$HikConnect implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService", RouteMeta.build(RouteType.PROVIDER, ActivityUtilsServiceImpl.class, "/common/activity/service", "common", null, -1, -2147483648));
    providers.put("com.hikvision.hikconnect.routertemp.api.arouter.ApplicationService", RouteMeta.build(RouteType.PROVIDER, ApplicationServiceImpl.class, "/common/application/service", "common", null, -1, -2147483648));
    providers.put("com.hikvision.hikconnect.sdk.arouter.ConfigService", RouteMeta.build(RouteType.PROVIDER, ConfigServiceImpl.class, "/common/config", "common", null, -1, -2147483648));
    providers.put("com.hikvision.hikconnect.sdk.arouter.IHcCommonService", RouteMeta.build(RouteType.PROVIDER, HcCommonServiceImpl.class, "/service/common", "hikconnect", null, -1, -2147483648));
    // MsgApiImpl also appears in the "msg" group under "/msg/api". Both entries must keep the same
    // path and group.
    providers.put("com.hikvision.hikconnect.msg.api.IMsgApi", RouteMeta.build(RouteType.PROVIDER, MsgApiImpl.class, "/msg/api", "msg", null, -1, -2147483648));
  }
}
