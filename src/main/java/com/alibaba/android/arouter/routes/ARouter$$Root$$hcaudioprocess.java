/*
 * Maps the group name "audio" to its group class; ARouter reads this map to find which class holds
 * a path's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Group index of the custom audio module.
 */
public class ARouter$$Root$$hcaudioprocess implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("audio", ARouter$$Group$$audio.class);
  }
}
