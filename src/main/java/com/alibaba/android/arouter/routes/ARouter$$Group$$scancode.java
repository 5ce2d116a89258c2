/*
 * Adds the scan code screen to the route map as a single ACTIVITY entry at /scancode/main, group
 * "scancode".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.scancode.activity.ScanCodeActivity;

import java.util.Map;

/**
 * Route table for the "scancode" group: the scanning screen.
 */
public class ARouter$$Group$$scancode implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the path argument are the same string, as in the other route tables.
    atlas.put("/scancode/main", RouteMeta.build(RouteType.ACTIVITY, ScanCodeActivity.class, "/scancode/main", "scancode", null, -1, -2147483648));
  }
}
