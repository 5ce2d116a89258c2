package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the passenger flow module: its route groups (the flow pages and its two services).
 */
public class ARouter$$Root$$hc_flow_control implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("flow", ARouter$$Group$$flow.class);
    routes.put("flowGroup", ARouter$$Group$$flowGroup.class);
    routes.put("flowControl", ARouter$$Group$$flowControl.class);
  }
}
