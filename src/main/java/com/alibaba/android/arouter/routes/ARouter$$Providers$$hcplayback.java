/*
 * Adds three provider routes in group "playback" to the given map, each keyed by the full name of
 * the interface it serves. All three keys and paths differ, so the order of the puts does not
 * change the result.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.hikvision.hikconnect.playback.arouter.CloudPlaybackServiceImpl;
import com.hikvision.hikconnect.playback.arouter.PlaybackDownloadServiceImpl;
import com.hikvision.hikconnect.playback.arouter.PlaybackServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$hcplayback implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The only path here with three segments; the group still comes from its first segment,
    // "playback".
    providers.put("com.hikvision.hikconnect.sdk.arouter.CloudPlaybackService", RouteMeta.build(RouteType.PROVIDER, CloudPlaybackServiceImpl.class, "/playback/cloud/service", "playback", null, -1, -2147483648));
    providers.put("com.hikvision.hikconnect.sdk.arouter.PlaybackDownloadService", RouteMeta.build(RouteType.PROVIDER, PlaybackDownloadServiceImpl.class, "/playback/download", "playback", null, -1, -2147483648));
    providers.put("com.hikvision.hikconnect.sdk.arouter.PlaybackService", RouteMeta.build(RouteType.PROVIDER, PlaybackServiceImpl.class, "/playback/service", "playback", null, -1, -2147483648));
  }
}
