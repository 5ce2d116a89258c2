/*
 * Opens the PIR setting module for one device channel, given its serial, number, name and PIR
 * type.
 */
package com.hikvision.hikconnect.sdk.arouter.reactnative

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface PIRSettingReactService : IProvider {
    fun startRnModulePIRSetting(context: Context, deviceSerial: String, channelNo: Int, channelName: String, pirType: Int)
}
