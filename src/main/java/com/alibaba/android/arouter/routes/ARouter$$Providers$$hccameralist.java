/*
 * Adds two provider routes in group "cameralist" to the given map, keyed by interface name, so a
 * lookup by either name finds its implementing class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.hikvision.hikconnect.arouter.IpcDisturbServiceImpl;
import com.hikvision.hikconnect.cameralist.arouter.CameraListServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$hccameralist implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.hikvision.hikconnect.sdk.arouter.CameraListService", RouteMeta.build(RouteType.PROVIDER, CameraListServiceImpl.class, "/cameralist/service", "cameralist", null, -1, -2147483648));
    // The path extends the first route's path by "/ipcDisturb"; the keys still differ, so this put
    // does not replace the first entry.
    providers.put("com.hikvision.hikconnect.sdk.arouter.IpcDisturbService", RouteMeta.build(RouteType.PROVIDER, IpcDisturbServiceImpl.class, "/cameralist/service/ipcDisturb", "cameralist", null, -1, -2147483648));
  }
}
