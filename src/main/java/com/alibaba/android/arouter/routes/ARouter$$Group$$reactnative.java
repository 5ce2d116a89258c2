/*
 * Registers the share and PIR setting services of the React Native module as PROVIDER entries in
 * group "reactnative".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.reactnative.pir.PIRSettingReactServiceImpl;
import com.hikvision.hikconnect.reactnative.share.ShareReactServiceImpl;

import java.util.Map;

/**
 * Routes of the "reactnative" group.
 */
public class ARouter$$Group$$reactnative implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both entries are also listed, with the same paths, in ARouter$$Providers$$hcreactnative,
    // keyed there by interface name instead of path.
    atlas.put("/reactnative/share/service", RouteMeta.build(RouteType.PROVIDER, ShareReactServiceImpl.class, "/reactnative/share/service", "reactnative", null, -1, -2147483648));
    atlas.put("/reactnative/pir/service", RouteMeta.build(RouteType.PROVIDER, PIRSettingReactServiceImpl.class, "/reactnative/pir/service", "reactnative", null, -1, -2147483648));
  }
}
