/*
 * Hands out one shared login-state record per serial and channel pair, creating it on first
 * lookup; status writes are serialized on a private lock.
 */
package com.hikvision.hikconnect.sdk.device

class DeviceLoginInfo {
    private val lock = Any()
    var retries: Int = 0
    var status: Int = -1
        set(value) {
            synchronized(lock) {
                // Going back to -1 from any other status starts the retry count over
                if (value == -1 && field != -1) {
                    retries = 0
                }
                field = value
            }
        }

    companion object {
        private val instances = HashMap<String, DeviceLoginInfo>()

        @JvmStatic
        @Synchronized
        fun getInstance(serial: String?, channel: Int): DeviceLoginInfo {
            // The key joins both parts with a colon, so ("A1", 2) gives "A1:2" and a null serial
            // gives "null:2"; entries are never removed.
            val key = "$serial:$channel"
            return instances.getOrPut(key) { DeviceLoginInfo() }
        }
    }
}
