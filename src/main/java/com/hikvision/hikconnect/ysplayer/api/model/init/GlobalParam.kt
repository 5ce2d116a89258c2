package com.hikvision.hikconnect.ysplayer.api.model.init

/**
 * What the player needs of the app as a whole: the user, the area, where files go, and where its
 * statistics are logged.
 */
interface GlobalParam {
    val userId: String?
    val hardwareCode: String
    val area: Int
    val appType: Int
    val isLogin: Boolean
    val appFilePath: String
    /** The id of the app's log lifecycle, sent with each stream. */
    val dcLogLifecycleId: String?

    /** The cloud's record of a device, as the player's parameter; null when unknown. */
    fun getDeviceInfo(deviceSerial: String): DeviceParam?

    /** Logs a statistics event (an event object or JSON texts). */
    fun onDcLog(log: Any)

    /** Adds bytes streamed over the mobile network. */
    fun onTrafficStatistics(bytes: Long)
}
