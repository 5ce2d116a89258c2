package com.hikvision.hikconnect.sdk.data.constant

import unnamed.AppInfoHolder

/**
 * The cloud's address that every API request goes to. It is the app's server-address setting
 * (AppInfoHolder), chosen with the user's area; empty until an area has set it.
 */
object ServerAddressManager {

    /** scheme://host:port of the cloud, optionally with a path prefix. */
    @JvmStatic
    fun getBaseUrl(): String = AppInfoHolder.instance.getServerAddress()
}
