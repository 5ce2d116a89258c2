/*
 * Adds one entry to ARouter's root index: the group name "hikRouter" mapped to the class that
 * loads that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Group index of the home router module.
 */
public class ARouter$$Root$$hc_hik_router implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("hikRouter", ARouter$$Group$$hikRouter.class);
  }
}
