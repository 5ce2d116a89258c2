package com.hikvision.sadp

import com.hikvision.hikconnect.sdk.device.SADPDevice

/**
 * Stand-in for the SADP device link (discovery and password reset of devices on the phone's LAN):
 * the devices on the network are those plugIn() put there, each with its address and admin password.
 */
object Sadp {

    private class LanDevice(val device: SADPDevice, var password: String)

    private val lan = HashMap<String, LanDevice>()

    /** A device is connected to the phone's network. */
    @JvmStatic
    @Synchronized
    fun plugIn(serial: String, ip: String, port: Int, password: String) {
        lan[serial] = LanDevice(SADPDevice(serial, ip, port), password)
    }

    @JvmStatic
    @Synchronized
    fun unplug(serial: String) {
        lan.remove(serial)
    }

    /** The device of that serial on the network, null if none answers. */
    @JvmStatic
    @Synchronized
    fun discover(serial: String): SADPDevice? = lan[serial]?.device

    /** Sets the user's password of the device at ip:port; false when no such device answers. */
    @JvmStatic
    @Synchronized
    fun resetPassword(ip: String, port: Int, user: String, password: String, serial: String): Boolean {
        val device = lan[serial]?.takeIf { it.device.ip == ip && it.device.port == port && user == "admin" } ?: return false
        device.password = password
        return true
    }

    @JvmStatic
    @Synchronized
    fun passwordOf(serial: String): String? = lan[serial]?.password
}
