/*
 * Adds two entries to ARouter's root index, the group names "add" and "entrance", each mapped to
 * the class that loads that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Group index of the add-device and door-station (entrance) modules.
 */
public class ARouter$$Root$$hcadd implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("add", ARouter$$Group$$add.class);
    routes.put("entrance", ARouter$$Group$$entrance.class);
  }
}
