package com.ys.ezplayer.arouter.impl

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerEventCallback
import com.ys.ezdatasource.db.RealmSession
import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.common.StreamClientManager
import com.ys.ezplayer.data.db.DbHelper

/**
 * Takes the app's events into the player module (/ys/player/eventCallback): a lost session drops
 * the user's stream tokens, tickets and stored stream servers; a changed or removed device drops
 * its cloud playback tickets.
 */
@Route(path = "/ys/player/eventCallback")
class PlayerEventCallbackProxy : IPlayerEventCallback {

    override fun init(context: Context?) {
    }

    override fun onLoginFailed() {
        StreamClientManager.getInstance().clearTokens()
        GlobalHolder.cloudPlaybackTickets.clear()
        if (GlobalHolder.isInit()) RealmSession.clear(DbHelper.getRealmName(false, "sec"))
    }

    override fun onDeviceInsertOrUpdate(devices: List<DeviceInfoEx>) = dropTickets(devices.map { it.getDeviceSerial() })

    override fun onDeviceDelete(devices: List<DeviceInfoEx>) = dropTickets(devices.map { it.getDeviceSerial() })

    override fun onCameraInsertOrUpdate(cameras: List<CameraInfoEx>) {
        cameras.forEach { GlobalHolder.cloudPlaybackTickets.remove("${it.getDeviceSerial()}-${it.getChannelNo()}") }
    }

    private fun dropTickets(serials: List<String>) {
        GlobalHolder.cloudPlaybackTickets.keys.removeAll { key -> serials.any { key.startsWith("$it-") } }
    }
}
