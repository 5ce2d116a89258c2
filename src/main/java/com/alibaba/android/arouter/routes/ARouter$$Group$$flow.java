/*
 * Adds the passenger flow screen to the route map as one ACTIVITY entry in group "flow".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.flow.control.report.PassengerFlowActivity;

import java.util.Map;

/**
 * Route table for the "flow" group: the passenger flow alarm list.
 */
public class ARouter$$Group$$flow implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Being an ACTIVITY entry, it names a screen class to open, not a service to create.
    atlas.put("/flow/passengerFlow", RouteMeta.build(RouteType.ACTIVITY, PassengerFlowActivity.class, "/flow/passengerflow", "flow", null, -1, -2147483648));
  }
}
