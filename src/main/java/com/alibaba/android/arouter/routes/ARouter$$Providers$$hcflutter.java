/*
 * Adds the Flutter bridge to the provider index, keyed by the IFlutterBridgeApi interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.hikvision.hikconnect.flutter.bridge.impl.IFlutterBridgeImpl;

import java.util.Map;

/**
 * Providers of the Flutter module, keyed by interface name.
 */
public class ARouter$$Providers$$hcflutter implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Path /flutter/bridge and group "flutter" are the same as in ARouter$$Group$$flutter, which
    // holds this class by path.
    providers.put("com.hikvision.hikconnect.flutter.bridge.api.IFlutterBridgeApi", RouteMeta.build(RouteType.PROVIDER, IFlutterBridgeImpl.class, "/flutter/bridge", "flutter", null, -1, -2147483648));
  }
}
