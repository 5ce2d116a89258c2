package com.hikvision.hikconnect.sdk.arouter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

/**
 * The alarm panel for the rest of the app. Default argument values below belong to this
 * interface. Overriding implementations inherit them and may not redeclare them.
 */
interface AlarmHostService : IProvider {
    fun openAlarmHostFragment(alarmHostFragment: Fragment, deviceInfoExt: DeviceInfoEx)
    fun clearAlarmHostCache()
    fun createAlarmHostFragment(): Fragment
    fun bindAlarmHostFragment(alarmHostFragment: Fragment, deviceInfoExt: DeviceInfoEx)

    /**
     * Logs in to the panel with serial str. Only the trailing three parameters have defaults
     * (true, 0, null). str may be null, and z has no default.
     */
    fun login(
        fragmentManager: FragmentManager,
        str: String?,
        i: Int,
        z: Boolean,
        z2: Boolean = true,
        i2: Int = 0,
        str2: String? = null
    )
}
