package com.hikvision.hikconnect.reactnative

import android.os.Bundle
import com.videogo.ezhybridnativesdk.events.EZHybridBroadcastEvent
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.NotificationModuleInterface
import org.greenrobot.eventbus.EventBus

/** A React Native page's notice goes to the open React Native pages. */
class NotificationModuleImpl : NotificationModuleInterface {
    override fun postNotification(name: String, params: Bundle?) {
        EventBus.getDefault().post(EZHybridBroadcastEvent(name, params))
    }
}
