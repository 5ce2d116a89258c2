package com.hikvision.hikconnect.sdk.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

import unnamed.DeviceBasicInfo

/**
 * Default argument values below belong to this interface. Overriding implementations inherit them
 * and may not redeclare them.
 */
interface AlarmHostService : IProvider {
    fun openAlarmHostFragment(alarmHostFragment: Fragment, deviceInfoExt: DeviceInfoEx)
    fun isAlarmHostSupported(s: String): Boolean
    fun closeAlarmHost(context: Context)
    fun isAlarmHostEnabled(context: Context): Boolean
    fun openAlarmHostLog(context: Context)
    fun startAlarmHostForResult(activity: Activity, s: String, i: Int)
    fun startAlarmHostDetail(activity: Activity, i: Int, s: String)
    fun isAlarmHostIntent(intent: Intent): Boolean
    fun clearAlarmHostCache()
    fun startAlarmHostByDevice(context: Context, deviceBasicInfo: DeviceBasicInfo)
    fun launchAlarmHostByDevice(context: Context, deviceBasicInfo: DeviceBasicInfo)
    fun openAlarmHostAlarmList(context: Context, s: String)
    fun showAlarmHostByDevice(context: Context, deviceBasicInfo: DeviceBasicInfo)
    fun showAlarmHostFragment(i: Int, fragmentManager: FragmentManager)
    fun openAlarmHostChannel(context: Context, i: Int, s: String)
    fun launchAlarmHostSetting(context: Context, z: Boolean)
    /**
     * Omitted flags default to true, false and true, in that order. Java callers get no defaults
     * and must pass all three.
     */
    fun openAlarmHostOptions(
        context: Context,
        z: Boolean = true,
        z2: Boolean = false,
        z3: Boolean = true
    )

    fun openAlarmHostEditor(context: Context, z: Boolean)
    fun openAlarmHostByDevice(context: Context, deviceBasicInfo: DeviceBasicInfo)
    fun openAlarmHostTab(context: Context, i: Int, i2: Int)
    fun openAlarmHostWithState(context: Context, i: Int, z: Boolean)
    fun openAlarmHostWithId(context: Context, s: String)
    fun openAlarmHostMain(context: Context)
    fun startAlarmHostWithExtras(activity: Activity, bundle: Bundle, i: Int)
    fun createAlarmHostFragment(): Fragment
    fun openAlarmHostCenter(context: Context)
    fun bindAlarmHostFragment(alarmHostFragment: Fragment, deviceInfoExt: DeviceInfoEx)

    /**
     * Only the trailing three parameters have defaults (true, 0, null). str may be null, and z has
     * no default.
     */
    fun showAlarmHostDialog(
        fragmentManager: FragmentManager,
        str: String?,
        i: Int,
        z: Boolean,
        z2: Boolean = true,
        i2: Int = 0,
        str2: String? = null
    )

    /**
     * All four strings accept null, so the implementation must cope with any of them missing. i
     * has no default.
     */
    fun openAlarmHostAlarmDetail(
        context: Context,
        str: String?,
        str2: String?,
        str3: String?,
        str4: String?,
        i: Int
    )
}
