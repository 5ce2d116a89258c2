package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.sdk.arouter.temp.MsgTempApiImpl;

import java.util.Map;

/**
 * Route table for the "MsgTempApi" group (what ARouter's compiler generates for it), holding the
 * provider that ARouter$$Providers$$boshcsdk indexes under that group.
 */
public class ARouter$$Group$$MsgTempApi implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/MsgTempApi/service", RouteMeta.build(RouteType.PROVIDER, MsgTempApiImpl.class, "/MsgTempApi/service", "MsgTempApi", null, -1, -2147483648));
  }
}
