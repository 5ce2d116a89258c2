/*
 * Copies a device's operation code, key and encryption type from the API model, and writes them
 * into a new SDK device-info structure passed by reference.
 */
package com.ys.ezplayer.param.model

import com.ez.jna.EZStreamSDKJNA
import com.hikvision.hikconnect.ysplayer.api.model.init.IPlayCasDeviceInfo

/**
 * A device's link info for the SDK's device cache.
 */
class PlayCasDeviceInfo(info: IPlayCasDeviceInfo) {
    val operationCode: String? = info.operationCode
    val key: String? = info.key
    val encryptType: Int = info.encryptType

    fun toEZDevInfoByReference(): EZStreamSDKJNA.EZ_DEV_INFO.ByReference = EZStreamSDKJNA.EZ_DEV_INFO.ByReference().also {
        it.szOperationCode = operationCode
        it.szKey = key
        it.iEncryptType = encryptType
    }

    /**
     * The key is left out, so logged text shows only the operation code and encryption type.
     */
    override fun toString(): String = "PlayCasDeviceInfo(operationCode=$operationCode, encryptType=$encryptType)"
}
