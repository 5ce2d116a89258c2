/*
 * Fills ARouter's group index: each group name maps to the class whose loadInto adds that group's
 * routes, so a path is resolved by first finding its group here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Group index of the app module (what ARouter's compiler generates): each group of the build and
 * its route table.
 */
public class ARouter$$Root$$HikConnect implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key must equal the group argument the table's RouteMeta entries carry, letter case
    // included, as with "HikConnectSDK" and "MsgTempApi" below.
    routes.put("account", ARouter$$Group$$account.class);
    routes.put("cameralist", ARouter$$Group$$cameralist.class);
    routes.put("common", ARouter$$Group$$common.class);
    routes.put("convergence", ARouter$$Group$$convergence.class);
    routes.put("HikConnectSDK", ARouter$$Group$$HikConnectSDK.class);
    routes.put("hikconnect", ARouter$$Group$$hikconnect.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("msg", ARouter$$Group$$msg.class);
    routes.put("MsgTempApi", ARouter$$Group$$MsgTempApi.class);
    routes.put("sdk", ARouter$$Group$$sdk.class);
  }
}
