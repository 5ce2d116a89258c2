/*
 * Registers a service of the passenger flow module as one PROVIDER entry in group "flowGroup".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.flow.control.arouter.FlowGroupArouterServiceImpl;

import java.util.Map;

/**
 * Route table for the "flowGroup" group: a service of the passenger flow module.
 */
public class ARouter$$Group$$flowGroup implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument matches the first path segment "flowGroup" letter for letter, including
    // its capital G.
    atlas.put("/flowGroup/service", RouteMeta.build(RouteType.PROVIDER, FlowGroupArouterServiceImpl.class, "/flowGroup/service", "flowGroup", null, -1, -2147483648));
  }
}
