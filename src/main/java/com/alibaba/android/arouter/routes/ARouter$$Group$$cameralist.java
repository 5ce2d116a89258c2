/*
 * Registers the route table for the "cameralist" group: four channel-list screens opened as
 * activities, and two providers, one of whose classes sits outside the cameralist package. The
 * router calls loadInto the first time a path in this group is requested and copies these entries
 * into its path index, so nothing here runs before that.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.arouter.IpcDisturbServiceImpl;
import com.hikvision.hikconnect.cameralist.arouter.CameraListServiceImpl;
import com.hikvision.hikconnect.cameralist.collection.line.page.CollectionLineChannelListActivity;
import com.hikvision.hikconnect.cameralist.live.line.page.LiveLineChannelListActivity;
import com.hikvision.hikconnect.cameralist.liveone.line.page.LiveOneLineChannelListActivity;
import com.hikvision.hikconnect.cameralist.playback.line.page.PlaybackLineChannelListActivity;

import java.util.Map;

public class ARouter$$Group$$cameralist implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case while the stored path is lowercase. Lookups match the key
    // exactly, so asking for "/cameralist/collectionlinechannellistactivity" would not find this
    // screen.
    atlas.put("/cameralist/CollectionLineChannelListActivity", RouteMeta.build(RouteType.ACTIVITY, CollectionLineChannelListActivity.class, "/cameralist/collectionlinechannellistactivity", "cameralist", null, -1, -2147483648));
    atlas.put("/cameralist/liveLineChannelListActivity", RouteMeta.build(RouteType.ACTIVITY, LiveLineChannelListActivity.class, "/cameralist/livelinechannellistactivity", "cameralist", null, -1, -2147483648));
    atlas.put("/cameralist/liveOneItemListActivity", RouteMeta.build(RouteType.ACTIVITY, LiveOneLineChannelListActivity.class, "/cameralist/liveoneitemlistactivity", "cameralist", null, -1, -2147483648));
    atlas.put("/cameralist/playbackItemListActivity", RouteMeta.build(RouteType.ACTIVITY, PlaybackLineChannelListActivity.class, "/cameralist/playbackitemlistactivity", "cameralist", null, -1, -2147483648));
    // Each key's first segment must equal the group argument, because the router uses that segment
    // to pick which group table to load.
    atlas.put("/cameralist/service", RouteMeta.build(RouteType.PROVIDER, CameraListServiceImpl.class, "/cameralist/service", "cameralist", null, -1, -2147483648));
    atlas.put("/cameralist/service/ipcDisturb", RouteMeta.build(RouteType.PROVIDER, IpcDisturbServiceImpl.class, "/cameralist/service/ipcdisturb", "cameralist", null, -1, -2147483648));
  }
}
