/*
 * ARouter provider that runs a risk check for a device and passes the boolean result to a
 * callback.
 */
package com.hikvision.hikconnect.checkrisk.aroute.api

import com.alibaba.android.arouter.facade.template.IProvider

import unnamed.DeviceBasicInfo

interface ICheckRiskCommonApi : IProvider {

    fun checkRisk(devInfoEx: DeviceBasicInfo, callback: (traded: Boolean) -> Unit)

}
