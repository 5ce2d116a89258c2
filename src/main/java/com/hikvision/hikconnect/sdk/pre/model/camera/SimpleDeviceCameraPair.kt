package com.hikvision.hikconnect.sdk.pre.model.camera

/**
 * A camera named by its device's serial and its channel number.
 */
open class SimpleDeviceCameraPair(val deviceSerial: String, val channelNo: Int)
