/*
 * Adds the play pages' common service to the provider index, keyed by its interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.hikvision.hikconnect.playui.arouter.impl.PlayUICommonApiImpl;

import java.util.Map;

/**
 * Provider index of the play pages' common module.
 */
public class ARouter$$Providers$$hcplayui implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Class, path and group are the same as the entry in ARouter$$Group$$playui, which keys it by
    // /playui/common/service.
    providers.put("com.hikvision.hikconnect.playui.arouter.api.IPlayUICommonApi", RouteMeta.build(RouteType.PROVIDER, PlayUICommonApiImpl.class, "/playui/common/service", "playui", null, -1, -2147483648));
  }
}
