package com.hikvision.hikconnect.sdk.data.constant

import unnamed.AppConfig
import unnamed.AppInfoHolder
import unnamed.AreaManager

/**
 * The cloud's address that every API request goes to, and the cloud's per-area domains. The
 * address is the app's server-address setting (AppInfoHolder), chosen with the user's area; empty
 * until an area has set it.
 */
object ServerAddressManager {

    /** scheme://host:port of the cloud, optionally with a path prefix. */
    @JvmStatic
    fun getBaseUrl(): String = AppInfoHolder.instance.getServerAddress()

    /** An area may have a fixed server address and web domain: settings, empty unless set. */
    private fun fixedServer(areaId: Int) = AppConfig.Value("fixed_server_address_$areaId", "")

    private fun fixedWebDomain(areaId: Int) = AppConfig.Value("fixed_web_domain_$areaId", "")

    @JvmStatic
    fun hasFixedAddress(areaId: Int): Boolean = fixedServer(areaId).get().isNotEmpty()

    @JvmStatic
    fun getFixedServerAddress(areaId: Int): String = fixedServer(areaId).get()

    @JvmStatic
    fun getFixedWebDomain(areaId: Int): String = fixedWebDomain(areaId).get()

    /** After a change of area: the area's fixed addresses, where it has them, replace the cloud's. */
    @JvmStatic
    fun refreshAddress() {
        val areaId = AreaManager.getAreaId()
        if (hasFixedAddress(areaId)) {
            AppInfoHolder.instance.setServerAddress(getFixedServerAddress(areaId))
            AppInfoHolder.instance.h5ServerAddress = getFixedWebDomain(areaId)
        }
    }

    /** True when the area has its own domain. */
    @JvmStatic
    fun isEnabledForArea(areaId: Int): Boolean = DomainEnum.getDomainName(areaId, "").isNotEmpty()

    /** The areas with a fixed domain; any other area has the domain the cloud listed for it. */
    enum class DomainEnum(val areaId: Int, val domainName: String) {
        EUROPE(1, "eu.cloud.example"),
        AMERICA(2, "us.cloud.example"),
        ASIA(3, "as.cloud.example");

        companion object {
            fun of(areaId: Int): DomainEnum? = values().firstOrNull { it.areaId == areaId }

            /** The area's domain, or default when the area has none. */
            @JvmStatic
            fun getDomainName(areaId: Int, default: String): String = of(areaId)?.domainName
                ?: AreaManager.cachedAreas().firstOrNull { it.id == areaId }?.domain?.ifEmpty { null } ?: default
        }
    }
}
