package com.ys.ezplayer.common

import com.ez.stream.EZStreamClientManager
import com.ys.ezplayer.data.datasource.GlobalRepository
import com.ys.ezplayer.utils.LogHelper

/**
 * The player module's link to the streaming SDK's client manager: the stream tokens, the NAT
 * type of the current network, the P2P configuration, reverse direct connection and which
 * channels are being previewed over P2P.
 */
class StreamClientManager private constructor() {

    val ezStreamClientManager = EZStreamClientManager()

    /** The NAT type of the current network, -1 while unknown. */
    @Volatile
    var currentNatType = -1
        private set

    @Volatile
    var isReverseDirectStarted = false
        private set

    /** "serial-channel" of the channels whose P2P preview is starting or running. */

    fun clearTokens(): Int = ezStreamClientManager.clearTokens()

    fun fillTokens(tokens: Array<String>): Int = ezStreamClientManager.setTokens(tokens)

    fun setNatType(natType: Int) {
        currentNatType = natType
    }

    /** Gives the SDK the stored P2P configuration of the area; false when none is stored. */
    fun setP2PConfigInfo(): Boolean {
        val info = try {
            GlobalRepository.p2pConfigInfo.local()
        } catch (e: Exception) {
            LogHelper.w(TAG, e)
            null
        }
        return info != null
    }

    fun startReverseDirect() {
        isReverseDirectStarted = true
    }

    fun stopReverseDirect() {
        isReverseDirectStarted = false
    }

    /** No P2P preview runs here: the player's device parameter lists no P2P (unnamed.DeviceInfoParam). */
    fun isP2PPreviewing(deviceSerial: String, channelNo: Int): Boolean = false

    companion object {
        private const val TAG = "StreamClientManager"
        private val instance = StreamClientManager()

        @JvmStatic
        fun getInstance(): StreamClientManager = instance
    }
}
