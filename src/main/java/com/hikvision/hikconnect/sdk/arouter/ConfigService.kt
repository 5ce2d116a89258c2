/*
 * ARouter provider contract exposing a config version string, an enabled flag and a config value
 * string.
 */
package com.hikvision.hikconnect.sdk.arouter

import com.alibaba.android.arouter.facade.template.IProvider

interface ConfigService: IProvider {
    fun getConfigVersion():String
    fun isConfigEnabled():Boolean
    fun getConfigValue():String
}
