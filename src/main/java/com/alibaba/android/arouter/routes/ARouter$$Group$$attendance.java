/*
 * Adds one PROVIDER entry, the attendance service at /attendance/service in group "attendance", to
 * the route map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.attendance.arouter.SaasAttendanceServiceImpl;

import java.util.Map;

/**
 * Route table for the "attendance" group: the service of the attendance pages.
 */
public class ARouter$$Group$$attendance implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // ARouter$$Providers$$hcattendance builds the same entry under the service's interface name;
    // the two must keep the same path and group.
    atlas.put("/attendance/service", RouteMeta.build(RouteType.PROVIDER, SaasAttendanceServiceImpl.class, "/attendance/service", "attendance", null, -1, -2147483648));
  }
}
