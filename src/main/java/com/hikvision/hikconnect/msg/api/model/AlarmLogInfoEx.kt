package com.hikvision.hikconnect.msg.api.model

import android.os.Parcel
import android.os.Parcelable
import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * An alarm message of the message list; checkState 0 is unread, 1 read.
 */
class AlarmLogInfoEx : ProguardFree, Parcelable {
    var alarmLogId: String = ""
    var deviceSerial: String = ""
    var channelNo: Int = 0
    var alarmStartTime: String = ""
    var alarmPicUrl: String? = null
    var checkState: Int = 0
    var relationAlarms: List<AlarmLogInfoEx>? = null

    /** Pages pass linked alarms to the playback (without their own linked alarms). */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(alarmLogId)
        dest.writeString(deviceSerial)
        dest.writeInt(channelNo)
        dest.writeString(alarmStartTime)
        dest.writeString(alarmPicUrl)
        dest.writeInt(checkState)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AlarmLogInfoEx> {
        override fun createFromParcel(source: Parcel) = AlarmLogInfoEx().apply {
            alarmLogId = source.readString().orEmpty()
            deviceSerial = source.readString().orEmpty()
            channelNo = source.readInt()
            alarmStartTime = source.readString().orEmpty()
            alarmPicUrl = source.readString()
            checkState = source.readInt()
        }

        override fun newArray(size: Int) = arrayOfNulls<AlarmLogInfoEx>(size)
    }
}
