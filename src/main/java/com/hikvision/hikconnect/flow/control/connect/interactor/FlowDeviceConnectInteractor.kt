package com.hikvision.hikconnect.flow.control.connect.interactor

import com.hikvision.hikconnect.flow.control.group.entity.FlowGroupDeviceChannelEntity

/**
 * The link to the people-counting devices of the real-time display: its state (DISCONNECTED,
 * CONNECTING, CONNECTED), told to each state listener as it changes, and the devices' counts,
 * handed to the device callback.
 */
class FlowDeviceConnectInteractor private constructor() {

    interface ConnStateListener {
        fun onConnectStateChanged(state: Int)
    }

    interface DeviceCallback {
        fun onChannelCount(deviceSerial: String, count: FlowGroupDeviceChannelEntity)
    }

    val connStateListeners: MutableList<ConnStateListener> = ArrayList()
    var deviceCallback: DeviceCallback? = null

    var connectState: Int = DISCONNECTED
        set(value) {
            field = value
            connStateListeners.toList().forEach { it.onConnectStateChanged(value) }
        }

    /** A device reports a channel's counts. */
    fun onChannelCount(deviceSerial: String, count: FlowGroupDeviceChannelEntity) {
        deviceCallback?.onChannelCount(deviceSerial, count)
    }

    /** Drops the link. */
    fun release() {
        connectState = DISCONNECTED
    }

    /** Forgets the listeners and the callback. */
    fun clear() {
        connStateListeners.clear()
        deviceCallback = null
    }

    companion object {
        const val DISCONNECTED = 0
        const val CONNECTING = 1
        const val CONNECTED = 2

        @JvmStatic
        val instance = FlowDeviceConnectInteractor()
    }
}
