package com.ys.ezplayer.common

import android.net.ConnectivityManager

/**
 * The network the phone is on: its id (type, subtype and operator, or the Wi-Fi name), and whether
 * it is available.
 */
data class NetworkInfo(
    var id: String = "",
    var type: Int = -1,
    var subType: Int = -1,
    var subTypeName: String? = "",
    var isp: Int = 0,
    var isAvailable: Boolean = false
) {
    fun isMobile(): Boolean = isAvailable && type == ConnectivityManager.TYPE_MOBILE
}
