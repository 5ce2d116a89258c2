package com.hikvision.hikconnect.hcplayer

import android.content.Context
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.hikvision.hikconnect.ysplayer.api.model.init.GlobalParam
import com.ys.devicemgr.DeviceManager
import com.ys.yslog.YsLog
import unnamed.AppConfig
import unnamed.AreaManager
import unnamed.DeviceInfoParam
import unnamed.UserManager

/**
 * The app as the player sees it: the signed-in user, the installation's id, the area, the app's
 * file folder and its usage log.
 */
class HcGlobalParam(private val context: Context) : GlobalParam {
    override val userId: String? get() = UserManager.sCurrentUser?.userId
    override val hardwareCode: String get() = AppConfig.deviceId()
    override val area: Int get() = AreaManager.getAreaId()
    /** The app's type among the clients of the cloud (Android). */
    override val appType: Int = 3
    override val isLogin: Boolean get() = UserManager.getInstance().isLoggedIn()
    override val appFilePath: String get() = (context.getExternalFilesDir(null) ?: context.filesDir).path
    override val dcLogLifecycleId: String? get() = UserManager.sessionId.takeIf { it.isNotEmpty() }

    override fun getDeviceInfo(deviceSerial: String): DeviceParam? =
        DeviceManager.getDevice<DeviceInfoExt>(deviceSerial).local()?.let { DeviceInfoParam(it.deviceInfoEx as DeviceInfoEx) }

    override fun onDcLog(log: Any) {
        when (log) {
            is Array<*> -> log.filterIsInstance<String>().forEach { YsLog.log(it) }
            is String -> YsLog.log(log)
            else -> YsLog.log(log)
        }
    }

    override fun onTrafficStatistics(bytes: Long) {
        mobileTraffic.set(mobileTraffic.get() + bytes)
    }

    companion object {
        /** Bytes streamed over the mobile network, summed over the app's life. */
        @JvmField
        val mobileTraffic = AppConfig.Value("player_mobile_traffic", 0L)
    }
}
