/*
 * Fills the provider index with two device settings services, both in group "devicesetting" under
 * different paths.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.hikvision.hikconnect.devicesetting.arouter.DeviceSettingServiceImpl;
import com.hikvision.hikconnect.sdk.pre.biz.device.impl.DeviceBiz;

import java.util.Map;

/**
 * Provider index of the device settings module: its services by the interfaces callers look up.
 */
public class ARouter$$Providers$$hcdevicesetting implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.hikvision.hikconnect.sdk.arouter.DeviceSettingService", RouteMeta.build(RouteType.PROVIDER, DeviceSettingServiceImpl.class, "/devicesetting/navigate/service", "devicesetting", null, -1, -2147483648));
    // DeviceBiz sits in an sdk package yet is registered under this module's group and a
    // /devicesetting path; the IDeviceBiz interface name is the key a lookup by that interface
    // matches.
    providers.put("com.hikvision.hikconnect.sdk.pre.biz.device.IDeviceBiz", RouteMeta.build(RouteType.PROVIDER, DeviceBiz.class, "/devicesetting/device/biz", "devicesetting", null, -1, -2147483648));
  }
}
