/*
 * Puts the add module's three services into the route map as PROVIDER entries under group "add".
 * ARouter$$Providers$$hcadd holds the same classes and paths keyed by interface name, so a path
 * changed here must be changed there too.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.add.arouter.AddDeviceServiceImpl;
import com.hikvision.hikconnect.add.arouter.AddModuleNavigateServiceImpl;
import com.hikvision.hikconnect.add.arouter.QrCodeAddBizServiceImpl;

import java.util.Map;

/**
 * Route table for the "add" group: the add-device service, the QR-code add service and the add
 * module's page navigation.
 */
public class ARouter$$Group$$add implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Entry order does not matter to lookups, since each entry goes in under its own path key.
    atlas.put("/add/common", RouteMeta.build(RouteType.PROVIDER, AddDeviceServiceImpl.class, "/add/common", "add", null, -1, -2147483648));
    atlas.put("/add/qrcode", RouteMeta.build(RouteType.PROVIDER, QrCodeAddBizServiceImpl.class, "/add/qrcode", "add", null, -1, -2147483648));
    atlas.put("/add/navigate", RouteMeta.build(RouteType.PROVIDER, AddModuleNavigateServiceImpl.class, "/add/navigate", "add", null, -1, -2147483648));
  }
}
