/*
 * Adds the convergence page service to ARouter's provider index under the ConvergencePageService
 * interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.hikvision.hikconnect.convergence.arouter.ConvergenceServiceImpl;

import java.util.Map;

/**
 * Provider index of the convergence module (what ARouter's compiler generates), by interface name.
 */
public class ARouter$$Providers$$hcconvergence implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Its group "convergence" is one of the names ARouter$$Root$$HikConnect lists, and the path
    // /convergence/service begins with that group.
    providers.put("com.hikvision.hikconnect.sdk.arouter.ConvergencePageService", RouteMeta.build(RouteType.PROVIDER, ConvergenceServiceImpl.class, "/convergence/service", "convergence", null, -1, -2147483648));
  }
}
