/*
 * Registers the "fcm" route group, mapped to the class that holds that group's route table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Group index of the push module.
 */
public class ARouter$$Root$$hcpush implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("fcm", ARouter$$Group$$fcm.class);
  }
}
