/*
 * Base for the agency-device setting rows. It keeps the provider and disposables that subclasses
 * use. The row is treated as available only when the gateway API reports the device online and the
 * subclass's isNvrDevice agrees. After detachProvider the provider is null, and subclass code
 * checks for that.
 */
package com.hikvision.hikconnect.devicesetting.holder.agency

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.devicesetting.holder.common.AbstractSettingHolder
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import io.reactivex.disposables.CompositeDisposable
import unnamed.SettingHolderProvider

abstract class BaseAgencySettingHolder(
    containerLayout: View,
    @JvmField var provider: SettingHolderProvider?,
    @JvmField val disposables: CompositeDisposable?
) : AbstractSettingHolder(containerLayout, provider, disposables) {

    override fun loadEncryptStatus() {
        if (shouldShow()) {
            setItemVisible(true)
        } else {
            setItemVisible(false)
        }
    }

    override fun getProvider(): SettingHolderProvider? {
        return provider
    }

    // Only shown when the agency device is online and the subclass accepts it
    override fun isDeviceAvailable(ext: DeviceInfoExt?): Boolean {
        val gatewayBoxCommonApi =
            ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
        val deviceInfoEx = gatewayBoxCommonApi?.getDeviceInfo(provider?.getDeviceSerial() ?: "")
        // The elvis operator binds tighter than &&, so this reads (isOnline ?: false) &&
        // isNvrDevice(). For an offline or unknown device the result is false, and isNvrDevice is
        // never called.
        return deviceInfoEx?.isOnline ?: false && isNvrDevice()
    }

    abstract fun isNvrDevice(): Boolean

    /**
     * Clears provider whatever argument is passed, so getProvider returns null afterwards.
     */
    override fun detachProvider(holderProvider: SettingHolderProvider?) {
        this.provider = null
    }
}
