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
     * Logs in to the panel with serial deviceSerial. Only the trailing three parameters have defaults
     * (true, 0, null). deviceSerial may be null, and isShared has no default.
     */
    fun login(
        fragmentManager: FragmentManager,
        deviceSerial: String?,
        i: Int,
        isShared: Boolean,
        isOnline: Boolean = true,
        supportLightWeight: Int = 0,
        str2: String? = null
    )
}
