/*
 * Registers the FCM push client as a single PROVIDER entry under /fcm/push/client in group "fcm".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.push.fcm.FcmPushClient;

import java.util.Map;

/**
 * Route table for the "fcm" group: the FCM push channel.
 */
public class ARouter$$Group$$fcm implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null parameter-type map, priority -1 and extra -2147483648 are the values each entry in
    // these tables uses.
    atlas.put("/fcm/push/client", RouteMeta.build(RouteType.PROVIDER, FcmPushClient.class, "/fcm/push/client", "fcm", null, -1, -2147483648));
  }
}
