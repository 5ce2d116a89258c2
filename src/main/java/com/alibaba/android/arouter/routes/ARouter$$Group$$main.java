/*
 * Registers the "main" group: six activities and one fragment. Only the web route declares
 * parameters. The rest pass null, so the router does no typed conversion of URI query values for
 * them.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.discovery.CommonWebActivity;
import com.hikvision.hikconnect.guide.GuideActivity;
import com.hikvision.hikconnect.login.LoadingActivity;
import com.hikvision.hikconnect.login.UnloginFragment;
import com.hikvision.hikconnect.main.MainTabActivity;
import com.hikvision.hikconnect.push.DeviceShareDialogActivity;
import com.hikvision.hikconnect.push.SaasMessageDialogActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map gives each parameter name an ARouter TypeKind ordinal: 0 is boolean, 3 is int and 8
    // is String. When the route is opened from a URI, only the names listed here are set as typed
    // extras. For example, "supportZoom=true" becomes a boolean extra and "url" stays a String.
    atlas.put("/main/common/web", RouteMeta.build(RouteType.ACTIVITY, CommonWebActivity.class, "/main/common/web", "main", new HashMap<String, Integer>() {{put("uesCache", 0); put("supportZoom", 0); put("cangoBack", 0); put("postData", 8); put("url", 8); put("forceTitleRes", 3); }}, -1, -2147483648));
    atlas.put("/main/device/share", RouteMeta.build(RouteType.ACTIVITY, DeviceShareDialogActivity.class, "/main/device/share", "main", null, -1, -2147483648));
    atlas.put("/main/guide", RouteMeta.build(RouteType.ACTIVITY, GuideActivity.class, "/main/guide", "main", null, -1, -2147483648));
    atlas.put("/main/home/tab", RouteMeta.build(RouteType.ACTIVITY, MainTabActivity.class, "/main/home/tab", "main", null, -1, -2147483648));
    atlas.put("/main/loading", RouteMeta.build(RouteType.ACTIVITY, LoadingActivity.class, "/main/loading", "main", null, -1, -2147483648));
    atlas.put("/main/msg/saas", RouteMeta.build(RouteType.ACTIVITY, SaasMessageDialogActivity.class, "/main/msg/saas", "main", null, -1, -2147483648));
    // This is a FRAGMENT route, so navigation returns a new UnloginFragment instance instead of
    // starting an activity.
    atlas.put("/main/unlogin", RouteMeta.build(RouteType.FRAGMENT, UnloginFragment.class, "/main/unlogin", "main", null, -1, -2147483648));
  }
}
