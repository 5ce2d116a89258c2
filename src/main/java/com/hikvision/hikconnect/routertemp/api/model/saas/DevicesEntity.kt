package com.hikvision.hikconnect.routertemp.api.model.saas

import java.io.Serializable

/** A device (or one of its channels) of an installer-service message, with the policies asked for it. */
class DevicesEntity : Serializable {
    var deviceSerial: String = ""
    var deviceName: String? = null
    var channelNo: Int = 0
    var channelName: String? = null
    var deviceType: String? = null
    var deviceCategory: String? = null
    var thirdPartyCompanyName: String? = null
    /** The policies asked for; isSelected 1 are the ones the user grants. */
    var expPolicy: MutableList<ExpPolicyEntity> = ArrayList()
    /** The policy types granted now and the ones in force, as numbers. */
    var curPolicy: Int = 0
    var relPolicy: Int = 0
    /** Set when the device is a cloud storage device of another: it gets no permissions of its own. */
    var isRelateCloudStorageDevice: String? = null

    /** The granted policy types, comma separated, as a permission carries them. */
    val policyStr: String
        get() = expPolicy.filter { it.isSelected == 1 }.joinToString(",") { it.type.toString() }

    /** Whether an attendance policy (types 4 and 5) is granted. */
    fun hasAttendanceExpPolicy(): Boolean = expPolicy.any { it.isSelected == 1 && (it.type == 4 || it.type == 5) }

    /** One device's channel, whatever policies an entry asks for (a merged copy replaces its original). */
    override fun equals(other: Any?): Boolean = other is DevicesEntity && other.deviceSerial == deviceSerial && other.channelNo == channelNo

    override fun hashCode(): Int = deviceSerial.hashCode() * 31 + channelNo
}
