package com.hikvision.hikconnect.sdk.data.constant

import unnamed.AppInfoHolder

/**
 * The cloud's address that every API request goes to, and the cloud's per-area domains. The
 * address is the app's server-address setting (AppInfoHolder), chosen with the user's area; empty
 * until an area has set it.
 */
object ServerAddressManager {

    /** scheme://host:port of the cloud, optionally with a path prefix. */
    @JvmStatic
    fun getBaseUrl(): String = AppInfoHolder.instance.getServerAddress()

    /** True when the area has its own domain. */
    @JvmStatic
    fun isEnabledForArea(areaId: Int): Boolean = DomainEnum.of(areaId) != null

    /** The areas that have their own domain. */
    enum class DomainEnum(val areaId: Int, val domainName: String) {
        EUROPE(1, "eu.cloud.example"),
        AMERICA(2, "us.cloud.example"),
        ASIA(3, "as.cloud.example");

        companion object {
            fun of(areaId: Int): DomainEnum? = values().firstOrNull { it.areaId == areaId }

            /** The area's domain, or default when the area has none. */
            @JvmStatic
            fun getDomainName(areaId: Int, default: String): String = of(areaId)?.domainName ?: default
        }
    }
}
