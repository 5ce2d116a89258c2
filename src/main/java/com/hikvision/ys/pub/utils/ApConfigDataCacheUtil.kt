/*
 * Groups a Wi-Fi network name and password as a value type, both defaulting to empty strings.
 */
package com.hikvision.ys.pub.utils

class ApConfigDataCacheUtil {
    /**
     * wifi信息
     */
    data class WifiInfo(
        val wifiSSId: String = "",
        val password: String = ""
    )
}
