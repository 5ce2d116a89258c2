/*
 * Adds the live play service to ARouter's provider index under the LivePlayService interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.hikvision.hikconnect.liveplay.arouter.LivePlayServiceImpl;

import java.util.Map;

/**
 * The live view module's provider, by interface name.
 */
public class ARouter$$Providers$$hcliveplay implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The same class, path and group appear in ARouter$$Group$$liveplay, keyed there by
    // /liveplay/service.
    providers.put("com.hikvision.hikconnect.sdk.arouter.LivePlayService", RouteMeta.build(RouteType.PROVIDER, LivePlayServiceImpl.class, "/liveplay/service", "liveplay", null, -1, -2147483648));
  }
}
