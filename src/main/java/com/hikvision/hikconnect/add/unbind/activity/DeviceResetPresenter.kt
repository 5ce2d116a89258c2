/*
 * Binds a DeviceResetView to BasePresenter under DeviceResetContract, adding no behaviour of its
 * own.
 */
package com.hikvision.hikconnect.add.unbind.activity

import com.hikvision.hikconnect.sdk.app.BasePresenter
import unnamed.DeviceResetContract
import unnamed.DeviceResetView

class DeviceResetPresenter(@JvmField val view: DeviceResetView) : BasePresenter(view),
    DeviceResetContract {
}
