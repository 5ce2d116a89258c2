/*
 * Fills the provider index with the two React Native services, share and PIR setting, each keyed
 * by its interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.hikvision.hikconnect.reactnative.pir.PIRSettingReactServiceImpl;
import com.hikvision.hikconnect.reactnative.share.ShareReactServiceImpl;

import java.util.Map;

/**
 * Providers of the React Native module, keyed by interface name.
 */
public class ARouter$$Providers$$hcreactnative implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Both interfaces are in the sdk.arouter.reactnative package, while the implementations are in
    // the reactnative module; the path and group of each entry match ARouter$$Group$$reactnative.
    providers.put("com.hikvision.hikconnect.sdk.arouter.reactnative.ShareReactService", RouteMeta.build(RouteType.PROVIDER, ShareReactServiceImpl.class, "/reactnative/share/service", "reactnative", null, -1, -2147483648));
    providers.put("com.hikvision.hikconnect.sdk.arouter.reactnative.PIRSettingReactService", RouteMeta.build(RouteType.PROVIDER, PIRSettingReactServiceImpl.class, "/reactnative/pir/service", "reactnative", null, -1, -2147483648));
  }
}
