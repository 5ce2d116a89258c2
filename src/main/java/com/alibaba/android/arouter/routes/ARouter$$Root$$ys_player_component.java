/*
 * Registers the "ys" route group in ARouter's root index, mapped to the class holding that group's
 * routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Group index of the player module.
 */
public class ARouter$$Root$$ys_player_component implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("ys", ARouter$$Group$$ys.class);
  }
}
