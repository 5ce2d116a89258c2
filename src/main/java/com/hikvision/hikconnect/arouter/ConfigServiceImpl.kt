/*
 * Derives area-dependent configuration strings for the ARouter ConfigService. Each call reads the
 * current area id and asks ServerAddressManager whether that area is enabled. Disabled areas get
 * false or empty strings. Enabled areas get a fixed prefix joined to the area's domain name,
 * looked up with an empty default.
 */
package com.hikvision.hikconnect.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.sdk.arouter.ConfigService
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager

import unnamed.AreaManager

@Route(path = "/common/config")
class ConfigServiceImpl : ConfigService {
    override fun init(context: Context?) {
    }

    override fun isConfigEnabled(): Boolean {
        val areaId = AreaManager.getAreaId()
        return ServerAddressManager.isEnabledForArea(areaId)
    }

    override fun getConfigValue(): String {
        val areaId = AreaManager.getAreaId()
        return if (!ServerAddressManager.isEnabledForArea(areaId)) {
            ""
        } else {
            "litedev." + ServerAddressManager.DomainEnum.getDomainName(
                areaId,
                ""
            )
        }
    }

    override fun getConfigVersion(): String {
        val areaId = AreaManager.getAreaId()
        return if (!ServerAddressManager.isEnabledForArea(areaId)) {
            ""
        } else {
            "dev." + ServerAddressManager.DomainEnum.getDomainName(areaId, "")
        }
    }
}
