package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.msg.api.impl.MsgApiImpl;

import java.util.Map;

/**
 * Route table for the "msg" group, with three activities and one provider.
 */
public class ARouter$$Group$$msg implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/msg/api", RouteMeta.build(RouteType.PROVIDER, MsgApiImpl.class, "/msg/api", "msg", null, -1, -2147483648));
    // Brought in with the calling detail page (CallingLogDetailV2Activity).
    // atlas.put("/msg/calling", RouteMeta.build(RouteType.ACTIVITY, CallingLogDetailV2Activity.class, "/msg/calling", "msg", null, -1, -2147483648));
    // Brought in with the message detail page (MessageDetailActivity).
    // atlas.put("/msg/detail", RouteMeta.build(RouteType.ACTIVITY, MessageDetailActivity.class, "/msg/detail", "msg", null, -1, -2147483648));
    // "/msg/msgService" and "/msg/serviceTab" are mixed-case keys over lowercase stored paths.
    // Lookups go by the key.
    // Brought in with the message service (MsgServiceImpl).
    // atlas.put("/msg/msgService", RouteMeta.build(RouteType.PROVIDER, MsgServiceImpl.class, "/msg/msgservice", "msg", null, -1, -2147483648));
    // Brought in with the service message pages (ServiceMessageTabActivity).
    // atlas.put("/msg/serviceTab", RouteMeta.build(RouteType.ACTIVITY, ServiceMessageTabActivity.class, "/msg/servicetab", "msg", null, -1, -2147483648));
  }
}
