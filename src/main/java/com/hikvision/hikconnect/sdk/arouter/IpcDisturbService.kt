/*
 * ARouter provider contract to check and open a camera's disturb setting and to change it. Each
 * change returns a Disposable and reports through a two-Boolean callback.
 */
package com.hikvision.hikconnect.sdk.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

import io.reactivex.disposables.Disposable

interface IpcDisturbService: IProvider {
    fun isIpcDisturbEnabled(deviceInfoEx: DeviceInfoEx):Boolean
    fun openIpcDisturbSetting(deviceInfoEx: DeviceInfoEx)
    fun setIpcDisturbEnabled(id: String?, enable: Boolean, callback: (Boolean, Boolean) -> Unit): Disposable
    /**
     * Unlike in setIpcDisturbEnabled, callback may be null here.
     */
    fun setIpcDisturbMode(id: String?, mode: Int, callback: ((Boolean, Boolean) -> Unit)?): Disposable
}
