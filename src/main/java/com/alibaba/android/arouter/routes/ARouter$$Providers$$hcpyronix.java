/*
 * Puts the Pyronix React Native service into the provider index under the PyronixReactService
 * interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.hikvision.hikconnect.pyronix.arouter.PyronixReactServiceImpl;

import java.util.Map;

/**
 * The Pyronix module's provider, by interface name (PyroRnHandler finds it so).
 */
public class ARouter$$Providers$$hcpyronix implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Path and group equal those in ARouter$$Group$$pyronix; the interface sits in the same
    // pyronix.arouter package as its implementation.
    providers.put("com.hikvision.hikconnect.pyronix.arouter.PyronixReactService", RouteMeta.build(RouteType.PROVIDER, PyronixReactServiceImpl.class, "/pyronix/react/service", "pyronix", null, -1, -2147483648));
  }
}
