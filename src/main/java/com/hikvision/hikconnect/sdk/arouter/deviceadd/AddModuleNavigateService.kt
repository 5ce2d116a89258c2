package com.hikvision.hikconnect.sdk.arouter.deviceadd

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/** Pages of the add-device module that other modules open. */
interface AddModuleNavigateService : IProvider {
    fun navigateToPirSetting(context: Context, deviceSerial: String)
}
