package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.add.arouter.AddDeviceServiceImpl;
import com.hikvision.hikconnect.add.arouter.QrCodeAddBizServiceImpl;

import java.util.Map;

/**
 * Route table for the "add" group: the add-device service and the QR-code add service.
 */
public class ARouter$$Group$$add implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/add/common", RouteMeta.build(RouteType.PROVIDER, AddDeviceServiceImpl.class, "/add/common", "add", null, -1, -2147483648));
    atlas.put("/add/qrcode", RouteMeta.build(RouteType.PROVIDER, QrCodeAddBizServiceImpl.class, "/add/qrcode", "add", null, -1, -2147483648));
  }
}
