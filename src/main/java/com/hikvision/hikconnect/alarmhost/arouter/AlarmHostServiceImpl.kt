package com.hikvision.hikconnect.alarmhost.arouter

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.hikvision.hikconnect.alarmhost.axiom.util.LogoutManager
import com.hikvision.hikconnect.alarmhost.axiom2.home.AXProHomeFragment
import com.hikvision.hikconnect.axiom2.eventbus.RefreshAXProHomeEvent
import com.hikvision.hikconnect.sdk.arouter.AlarmHostService
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import org.greenrobot.eventbus.EventBus
import unnamed.AppSession
import unnamed.AxiomSessionManager
import unnamed.DeviceDataManager
import unnamed.IsapiDataCache

/**
 * The alarm panel for the rest of the app (/alarmHost/service): the AX PRO home of the home
 * list's single panel, and the login to a panel, which opens its session and has its home load.
 */
class AlarmHostServiceImpl : AlarmHostService {

    override fun init(context: Context?) {}

    override fun createAlarmHostFragment(): Fragment = AXProHomeFragment()

    /** Gives the home the panel to show, before it is added. */
    override fun openAlarmHostFragment(alarmHostFragment: Fragment, deviceInfoExt: DeviceInfoEx) {
        if (alarmHostFragment.isAdded) {
            bindAlarmHostFragment(alarmHostFragment, deviceInfoExt)
            return
        }
        alarmHostFragment.arguments = Bundle().apply {
            putString("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceInfoExt.getDeviceSerial())
            putBoolean("com.hikvision.hikconnectEXTRA_IS_ONLINE", deviceInfoExt.isOnline)
            putBoolean("com.hikvision.hikconnectEXTRA_IS_SHARED", deviceInfoExt.isShared())
            putInt("com.hikvision.hikconnectEXTRA_SUPPORT_LIGHT_WEIGHT", 0)
        }
    }

    /** The panel's record changed in the device list: the showing home loads it again. */
    override fun bindAlarmHostFragment(alarmHostFragment: Fragment, deviceInfoExt: DeviceInfoEx) {
        if (!alarmHostFragment.isAdded) {
            openAlarmHostFragment(alarmHostFragment, deviceInfoExt)
        } else if (AppSession.getInstance().getDeviceId() == deviceInfoExt.getDeviceSerial()) {
            EventBus.getDefault().post(RefreshAXProHomeEvent())
        }
    }

    /** Forgets the open panel's answers. */
    override fun clearAlarmHostCache() {
        IsapiDataCache.dataMap.clear()
        DeviceDataManager.deviceList.clear()
    }

    /** Opens the panel's session (its serial) and has its home load it. */
    override fun login(
        fragmentManager: FragmentManager,
        deviceSerial: String?,
        i: Int,
        isShared: Boolean,
        isOnline: Boolean,
        supportLightWeight: Int,
        str2: String?
    ) {
        val deviceId = deviceSerial ?: return
        if (AppSession.getInstance().getDeviceId() != deviceId) {
            clearAlarmHostCache()
        }
        AppSession.getInstance().deviceId = deviceId
        AxiomSessionManager.getInstance().deviceSerial = deviceId
        // A logged-in session ends after five idle minutes (LogoutManager).
        LogoutManager.logoutManager.initLogoutHandler(TAG)
        LogoutManager.logoutManager.scheduleLogout()
        EventBus.getDefault().post(RefreshAXProHomeEvent())
    }

    companion object {
        private const val TAG = "AlarmHostService"
    }
}
