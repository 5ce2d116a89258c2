/*
 * Registers three provider routes for the "common" group, none with parameters. The HikConnect
 * provider index lists the same three classes by interface name with these exact paths and group,
 * so a lookup by type resolves through this table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.arouter.ActivityUtilsServiceImpl;
import com.hikvision.hikconnect.arouter.ApplicationServiceImpl;
import com.hikvision.hikconnect.arouter.ConfigServiceImpl;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The router creates each provider once, on first use, and then reuses that instance.
    atlas.put("/common/activity/service", RouteMeta.build(RouteType.PROVIDER, ActivityUtilsServiceImpl.class, "/common/activity/service", "common", null, -1, -2147483648));
    atlas.put("/common/application/service", RouteMeta.build(RouteType.PROVIDER, ApplicationServiceImpl.class, "/common/application/service", "common", null, -1, -2147483648));
    atlas.put("/common/config", RouteMeta.build(RouteType.PROVIDER, ConfigServiceImpl.class, "/common/config", "common", null, -1, -2147483648));
  }
}
