/*
 * Registers two screens of the audio process module as ACTIVITY entries in group "audio", keyed by
 * their paths.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.audioprocess.alarm.CommonVoiceSelectActivity;
import com.hikvision.hikconnect.audioprocess.v2.config.channel.CustomAudioChannelV2Activity;

import java.util.Map;

/**
 * Route table for the "audio" group: the common voice picker and the custom audio channel picker.
 */
public class ARouter$$Group$$audio implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument is "audio", the first path segment, not "process"; keys are compared
    // exactly, so the capital C here and the small c on the next line must be kept as written.
    atlas.put("/audio/process/CommonVoiceSelectActivity", RouteMeta.build(RouteType.ACTIVITY, CommonVoiceSelectActivity.class, "/audio/process/CommonVoiceSelectActivity", "audio", null, -1, -2147483648));
    atlas.put("/audio/process/customAudioChannelV2Activity", RouteMeta.build(RouteType.ACTIVITY, CustomAudioChannelV2Activity.class, "/audio/process/customAudioChannelV2Activity", "audio", null, -1, -2147483648));
  }
}
