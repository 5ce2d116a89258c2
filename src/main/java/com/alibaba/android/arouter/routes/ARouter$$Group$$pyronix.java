package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.pyronix.arouter.PyronixReactServiceImpl;

import java.util.Map;

/**
 * Route table for the "pyronix" group: the service of the panel's React Native pages.
 */
public class ARouter$$Group$$pyronix implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pyronix/react/service", RouteMeta.build(RouteType.PROVIDER, PyronixReactServiceImpl.class, "/pyronix/react/service", "pyronix", null, -1, -2147483648));
  }
}
