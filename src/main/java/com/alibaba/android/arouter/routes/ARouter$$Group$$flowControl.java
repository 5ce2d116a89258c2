package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.flow.control.arouter.FlowCommonApi;

import java.util.Map;

/**
 * Route table for the "flowControl" group: a service of the passenger flow module.
 */
public class ARouter$$Group$$flowControl implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/flowControl/commonApi", RouteMeta.build(RouteType.PROVIDER, FlowCommonApi.class, "/flowControl/commonApi", "flowControl", null, -1, -2147483648));
  }
}
