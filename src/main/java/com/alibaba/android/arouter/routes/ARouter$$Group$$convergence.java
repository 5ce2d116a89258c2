/*
 * Registers the "convergence" group: two activities and one provider. None of them declares
 * parameters, and all use priority -1 and the Integer.MIN_VALUE extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.convergence.arouter.ConvergenceServiceImpl;
import com.hikvision.hikconnect.convergence.page.AddDeviceToSiteGuideActivity;
import com.hikvision.hikconnect.convergence.page.thirdpartbind.InstallerAccountInfoActivity;

import java.util.Map;

public class ARouter$$Group$$convergence implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/convergence/AddDeviceToSiteGuide", RouteMeta.build(RouteType.ACTIVITY, AddDeviceToSiteGuideActivity.class, "/convergence/adddevicetositeguide", "convergence", null, -1, -2147483648));
    // Here the key and the stored path are both lowercase, so they match. The other two keys
    // differ from their paths only in letter case.
    atlas.put("/convergence/installer", RouteMeta.build(RouteType.ACTIVITY, InstallerAccountInfoActivity.class, "/convergence/installer", "convergence", null, -1, -2147483648));
    // The PROVIDER type makes navigation return a shared service instance instead of starting a
    // screen.
    atlas.put("/convergence/service", RouteMeta.build(RouteType.PROVIDER, ConvergenceServiceImpl.class, "/convergence/service", "convergence", null, -1, -2147483648));
  }
}
