package com.hikvision.hikconnect.sdk.pre.model.device

import android.os.Parcel
import android.os.Parcelable

/**
 * One alarm output of a device: its number, whether it is enabled, whether it is on now, and its
 * name (null when the device gives none). Passed between screens as a Parcelable.
 */
class DeviceAlarmOutputInfo(
    var alarmNumber: Int,
    var enable: Boolean,
    var isOpen: Boolean,
    var name: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(alarmNumber)
        dest.writeInt(if (enable) 1 else 0)
        dest.writeInt(if (isOpen) 1 else 0)
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeviceAlarmOutputInfo> {
        override fun createFromParcel(source: Parcel): DeviceAlarmOutputInfo =
            DeviceAlarmOutputInfo(source.readInt(), source.readInt() == 1, source.readInt() == 1, source.readString())

        override fun newArray(size: Int): Array<DeviceAlarmOutputInfo?> = arrayOfNulls(size)
    }
}
