/*
 * Fills the provider index with the attendance service, keyed by the SaasAttendanceService
 * interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.hikvision.hikconnect.attendance.arouter.SaasAttendanceServiceImpl;

import java.util.Map;

/**
 * The attendance module's provider, by interface name.
 */
public class ARouter$$Providers$$hcattendance implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Path and group match the entry in ARouter$$Group$$attendance, so both lookups reach the same
    // class.
    providers.put("com.hikvision.hikconnect.sdk.arouter.SaasAttendanceService", RouteMeta.build(RouteType.PROVIDER, SaasAttendanceServiceImpl.class, "/attendance/service", "attendance", null, -1, -2147483648));
  }
}
