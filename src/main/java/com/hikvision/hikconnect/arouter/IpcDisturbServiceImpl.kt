/*
 * Exposes the IPC disturb feature as an ARouter service by passing each call to the
 * IpcDisturbBizManager singleton. Enabling or disabling first clears that device's cached disturb
 * and audio-light states while holding the manager's lock, then starts a sync. The caller's
 * callback, the serial and the requested value travel to the sync inside a DisturbSyncCallback.
 * The returned Disposable lets the caller cancel that sync.
 */
package com.hikvision.hikconnect.arouter

import android.content.Context
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.sdk.arouter.IpcDisturbService
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import io.reactivex.disposables.Disposable
import unnamed.DisturbSyncCallback
import unnamed.IpcDisturbBizManager

/**
 * Registered under this path so callers obtain the IpcDisturbService implementation through
 * ARouter instead of constructing it.
 */
@Route(path = "/cameralist/service/ipcDisturb")
class IpcDisturbServiceImpl: IpcDisturbService {

    override fun init(context: Context?) {

    }

    override fun isIpcDisturbEnabled(deviceInfoEx: DeviceInfoEx): Boolean {
        return IpcDisturbBizManager.isDisturbEnabled(deviceInfoEx)
    }

    override fun setIpcDisturbEnabled(
        deviceSerial: String?,
        value: Boolean,
        callBack: (b: Boolean, value: Boolean) -> Unit
    ): Disposable {
        val instance = IpcDisturbBizManager
        // Reset the cached states for this device before syncing again
        synchronized(instance) {
            // Locking on the manager object keeps these two resets and their logging from
            // interleaving with other code that synchronizes on the same object.
            IpcDisturbBizManager.disturbStateMap[deviceSerial] = null
            IpcDisturbBizManager.audioLightStateMap[deviceSerial] = null
            Log.d("IpcDisturbBizManager", "isDisturbNeedSyncAudioLight1: ${IpcDisturbBizManager.disturbStateMap}")
            Log.d("IpcDisturbBizManager", "isDisturbNeedSyncAudioLight1: ${IpcDisturbBizManager.audioLightStateMap}")
        }
        // The sync starts only after the lock is released; the requested value is not an argument
        // of syncDisturbState and reaches the manager only through DisturbSyncCallback.
        return instance.syncDisturbState(
            deviceSerial,
            DisturbSyncCallback(callBack, deviceSerial, instance,value)
        )

    }

    override fun openIpcDisturbSetting(deviceInfoEx: DeviceInfoEx) {
        return IpcDisturbBizManager.openDisturbSetting(deviceInfoEx)
    }

    override fun setIpcDisturbMode(
        deviceSerial: String?,
        value: Int,
        callBack: ((b: Boolean, value: Boolean) -> Unit)?
    ): Disposable {
        return IpcDisturbBizManager.setDisturbMode(deviceSerial, value, callBack)
    }
}
