/*
 * Fills the "devicesetting" route table the first time the router needs a path in this group. The
 * entries are not in sorted order. Because every key is distinct, each put adds a new entry, so
 * the order of the calls has no effect on the resulting map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.devicesetting.arouter.DeviceSettingServiceImpl;
import com.hikvision.hikconnect.devicesetting.modifyname.ModifyDeviceNameActivity;
import com.hikvision.hikconnect.devicesetting.port.DevicePortInfoActivity;
import com.hikvision.hikconnect.devicesetting.setting.DeviceSettingActivity;
import com.hikvision.hikconnect.sdk.pre.biz.device.impl.DeviceBiz;

import java.util.Map;

/**
 * Route table for the "devicesetting" group, with three activities and two providers.
 */
public class ARouter$$Group$$devicesetting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/devicesetting/device/setting", RouteMeta.build(RouteType.ACTIVITY, DeviceSettingActivity.class, "/devicesetting/device/setting", "devicesetting", null, -1, -2147483648));
    atlas.put("/devicesetting/modifyDeviceNameActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyDeviceNameActivity.class, "/devicesetting/modifydevicenameactivity", "devicesetting", null, -1, -2147483648));
    atlas.put("/devicesetting/navigate/service", RouteMeta.build(RouteType.PROVIDER, DeviceSettingServiceImpl.class, "/devicesetting/navigate/service", "devicesetting", null, -1, -2147483648));
    // DeviceBiz sits in an SDK package but is registered as a provider of this group, so
    // requesting "/devicesetting/device/biz" loads this whole table first.
    atlas.put("/devicesetting/device/biz", RouteMeta.build(RouteType.PROVIDER, DeviceBiz.class, "/devicesetting/device/biz", "devicesetting", null, -1, -2147483648));
    // The key spells "portInfo" with a capital I, while the stored path is all lowercase. Callers
    // must use the key's spelling.
    atlas.put("/devicesetting/portInfo/setting", RouteMeta.build(RouteType.ACTIVITY, DevicePortInfoActivity.class, "/devicesetting/portinfo/setting", "devicesetting", null, -1, -2147483648));
  }
}
