/*
 * Registers the "playback" group: three providers and two activities, one of which comes from an
 * older playback package. Provider entries yield a cached service instance, and activity entries
 * start a screen. The table is loaded lazily, the first time any "/playback/..." path is
 * requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.oldplayback.RemotePlayBackActivity;
import com.hikvision.hikconnect.playback.arouter.CloudPlaybackServiceImpl;
import com.hikvision.hikconnect.playback.arouter.PlaybackDownloadServiceImpl;
import com.hikvision.hikconnect.playback.arouter.PlaybackServiceImpl;
import com.hikvision.hikconnect.playback.main.MainPlaybackActivity;

import java.util.Map;

public class ARouter$$Group$$playback implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/playback/cloud/service", RouteMeta.build(RouteType.PROVIDER, CloudPlaybackServiceImpl.class, "/playback/cloud/service", "playback", null, -1, -2147483648));
    atlas.put("/playback/download", RouteMeta.build(RouteType.PROVIDER, PlaybackDownloadServiceImpl.class, "/playback/download", "playback", null, -1, -2147483648));
    atlas.put("/playback/main", RouteMeta.build(RouteType.ACTIVITY, MainPlaybackActivity.class, "/playback/main", "playback", null, -1, -2147483648));
    // The "/playback/message" path opens RemotePlayBackActivity, so callers choose this screen by
    // the path string alone. Renaming the key breaks every caller that still uses the old string.
    atlas.put("/playback/message", RouteMeta.build(RouteType.ACTIVITY, RemotePlayBackActivity.class, "/playback/message", "playback", null, -1, -2147483648));
    atlas.put("/playback/service", RouteMeta.build(RouteType.PROVIDER, PlaybackServiceImpl.class, "/playback/service", "playback", null, -1, -2147483648));
  }
}
