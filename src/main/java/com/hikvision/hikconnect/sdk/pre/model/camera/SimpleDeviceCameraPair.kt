/*
 * Identifies a camera by its device serial and channel number, with value equality so pairs work
 * as map or set keys, and with Parcelable support so a pair can be passed between screens.
 */
package com.hikvision.hikconnect.sdk.pre.model.camera

import android.os.Parcel
import android.os.Parcelable

/**
 * A camera named by its device's serial and its channel number.
 */
open class SimpleDeviceCameraPair(val deviceSerial: String, val channelNo: Int) : Parcelable {

    /**
     * Writes the serial and then the channel; createFromParcel reads them back in this same order,
     * so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deviceSerial)
        dest.writeInt(channelNo)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean =
        other is SimpleDeviceCameraPair && other.deviceSerial == deviceSerial && other.channelNo == channelNo

    /**
     * Uses the same two fields as equals, so equal pairs always hash alike. For example, a serial
     * hashing to h with channel 2 gives h * 31 + 2.
     */
    override fun hashCode(): Int = deviceSerial.hashCode() * 31 + channelNo

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SimpleDeviceCameraPair> {
            // The serial is always written non-null, so reading it back with !! holds for any
            // parcel this class wrote.
            override fun createFromParcel(source: Parcel) = SimpleDeviceCameraPair(source.readString()!!, source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<SimpleDeviceCameraPair>(size)
        }
    }
}
