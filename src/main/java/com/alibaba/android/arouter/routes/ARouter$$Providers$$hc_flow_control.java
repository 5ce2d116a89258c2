/*
 * Adds two provider routes to the given map, keyed by interface name; the keys differ, so neither
 * put replaces the other.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.hikvision.hikconnect.flow.control.arouter.FlowCommonApi;
import com.hikvision.hikconnect.flow.control.arouter.FlowGroupArouterServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$hc_flow_control implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key names the interface as a string, in a package apart from the implementing class, so
    // renaming that interface leaves this key stale unless it is edited too.
    providers.put("com.hikvision.hikconnect.sdk.arouter.FlowGroupArouterService", RouteMeta.build(RouteType.PROVIDER, FlowGroupArouterServiceImpl.class, "/flowGroup/service", "flowGroup", null, -1, -2147483648));
    providers.put("com.hikvision.hikconnect.flow.control.api.arouter.api.IFlowCommonApi", RouteMeta.build(RouteType.PROVIDER, FlowCommonApi.class, "/flowControl/commonApi", "flowControl", null, -1, -2147483648));
  }
}
