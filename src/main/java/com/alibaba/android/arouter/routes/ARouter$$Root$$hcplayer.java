/*
 * Maps "hcPlayer" to its group class; group names are case-sensitive map keys, so paths must use
 * this exact spelling.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Group index of the app's player glue.
 */
public class ARouter$$Root$$hcplayer implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("hcPlayer", ARouter$$Group$$hcPlayer.class);
  }
}
