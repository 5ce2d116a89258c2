/*
 * Fills ARouter's provider index with five services, three from the add module in group "add" and
 * two from the entrance module in group "entrance", each keyed by the fully qualified name of the
 * interface it serves. A request to ARouter for a service by its interface class is matched
 * through these keys, while the path and group in each RouteMeta tie the entry back to
 * ARouter$$Group$$add and ARouter$$Group$$entrance.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.hikvision.hikconnect.add.arouter.AddDeviceServiceImpl;
import com.hikvision.hikconnect.add.arouter.AddModuleNavigateServiceImpl;
import com.hikvision.hikconnect.add.arouter.QrCodeAddBizServiceImpl;
import com.hikvision.hikconnect.entrance.arouter.DoorGuardReactServiceImpl;
import com.hikvision.hikconnect.entrance.arouter.IEntranceStatusServiceImpl;

import java.util.Map;

/**
 * Provider index of the add-device and entrance modules, keyed by the service interface name; the
 * same paths, classes and groups stand in ARouter$$Group$$add and ARouter$$Group$$entrance.
 */
public class ARouter$$Providers$$hcadd implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Keys are interface names, not paths, so entries may share a group; a repeated interface name
    // would make the later put replace the earlier one.
    providers.put("com.hikvision.hikconnect.routertemp.api.arouter.add.IAddDeviceService", RouteMeta.build(RouteType.PROVIDER, AddDeviceServiceImpl.class, "/add/common", "add", null, -1, -2147483648));
    providers.put("com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeAddBizService", RouteMeta.build(RouteType.PROVIDER, QrCodeAddBizServiceImpl.class, "/add/qrcode", "add", null, -1, -2147483648));
    providers.put("com.hikvision.hikconnect.sdk.arouter.deviceadd.AddModuleNavigateService", RouteMeta.build(RouteType.PROVIDER, AddModuleNavigateServiceImpl.class, "/add/navigate", "add", null, -1, -2147483648));
    // The last two entries carry group "entrance", so this one table spans two groups.
    providers.put("com.hikvision.hikconnect.entrance.api.arouter.IEntranceStatusService", RouteMeta.build(RouteType.PROVIDER, IEntranceStatusServiceImpl.class, "/entrance/status/service", "entrance", null, -1, -2147483648));
    providers.put("com.hikvision.hikconnect.sdk.arouter.reactnative.DoorGuardReactService", RouteMeta.build(RouteType.PROVIDER, DoorGuardReactServiceImpl.class, "/entrance/doorGuard", "entrance", null, -1, -2147483648));
  }
}
