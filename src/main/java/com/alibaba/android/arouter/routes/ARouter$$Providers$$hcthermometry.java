/*
 * Adds three provider routes to the given map, keyed by interface name, across two groups: "excel"
 * for the export service and "thermometry" for the other two. The keys differ, so none of the puts
 * replaces another.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.hikvision.hikconnect.thermometry.arouter.ExcelExportServiceImpl;
import com.hikvision.hikconnect.thermometry.arouter.PersonThermometryArouterServiceImpl;
import com.hikvision.hikconnect.thermometry.arouter.ThermometryCommonApi;

import java.util.Map;

public class ARouter$$Providers$$hcthermometry implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.hikvision.hikconnect.sdk.arouter.ExcelExportService", RouteMeta.build(RouteType.PROVIDER, ExcelExportServiceImpl.class, "/excel/service", "excel", null, -1, -2147483648));
    providers.put("com.hikvision.hikconnect.thermometry.api.arouter.api.IThermometryCommonApi", RouteMeta.build(RouteType.PROVIDER, ThermometryCommonApi.class, "/thermometry/commonApi", "thermometry", null, -1, -2147483648));
    // The key names ThermometryArouterService while the class is
    // PersonThermometryArouterServiceImpl; this entry is what pairs that name with that class
    // here.
    providers.put("com.hikvision.hikconnect.sdk.arouter.ThermometryArouterService", RouteMeta.build(RouteType.PROVIDER, PersonThermometryArouterServiceImpl.class, "/thermometry/service", "thermometry", null, -1, -2147483648));
  }
}
