package com.ys.devicemgr.model.ability

/**
 * What a device can do, as the cloud lists it. supportTalk: 0 no talk, 1 full duplex (both talk
 * at once), 3 half duplex (press to talk).
 */
open class DeviceSupport {
    var supportTalk: Int = 0
    /** 1: the device is configured over ISAPI. */
    var supportIsapi: Int = 0
    /** 1: an alarm light (all light settings); else each light setting by its own flag. */
    var supportAlarmLight: Int = 0
    var supportLightAdjust: Int = 0
    var supportLightLinkage: Int = 0
    var supportLightPirArea: Int = 0
    /** 1: a forgotten video password can be got back by the device's verification code. */
    var supportRemoteAuthRandcode: Int = 0
}
