package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.arouter.HcCommonServiceImpl;

import java.util.Map;

/**
 * Route table for the "hikconnect" group (what ARouter's compiler generates for it), holding the
 * provider that ARouter$$Providers$$HikConnect indexes under that group.
 */
public class ARouter$$Group$$hikconnect implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/service/common", RouteMeta.build(RouteType.PROVIDER, HcCommonServiceImpl.class, "/service/common", "hikconnect", null, -1, -2147483648));
  }
}
