/*
 * Adds the group "playui" to ARouter's root index; the group's own routes load later from the
 * mapped class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Group index of the play pages' common module.
 */
public class ARouter$$Root$$hcplayui implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("playui", ARouter$$Group$$playui.class);
  }
}
