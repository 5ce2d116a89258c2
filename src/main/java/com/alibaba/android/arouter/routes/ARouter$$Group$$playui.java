/*
 * Adds the play pages' common service as one PROVIDER entry in group "playui".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.playui.arouter.impl.PlayUICommonApiImpl;

import java.util.Map;

/**
 * Route table for the "playui" group: the play pages' common service.
 */
public class ARouter$$Group$$playui implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // ARouter$$Providers$$hcplayui holds the same class, path and group under the IPlayUICommonApi
    // interface name.
    atlas.put("/playui/common/service", RouteMeta.build(RouteType.PROVIDER, PlayUICommonApiImpl.class, "/playui/common/service", "playui", null, -1, -2147483648));
  }
}
