package com.hikvision.hikconnect.sdk.arouter

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

/** The entrance (door station) pages other areas open. */
interface EntranceGuardService : IProvider {
    fun startModifyPassword(activity: Activity, deviceSerial: String)
}
