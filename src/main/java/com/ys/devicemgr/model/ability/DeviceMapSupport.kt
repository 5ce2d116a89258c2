package com.ys.devicemgr.model.ability

/**
 * What a device can do, given as ability key -> value (XDevice keys); an absent key, like each
 * field of DeviceSupport, is 0: not able.
 */
class DeviceMapSupport(private val map: Map<Int, Int>) : DeviceSupport() {

    fun getSupport(key: Int): Int = map[key] ?: 0
}
