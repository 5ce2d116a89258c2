/*
 * Carries one channel's audio settings between Android components as a Parcelable. writeToParcel
 * and the CREATOR companion must walk the fields in the same order, eight strings followed by the
 * enabled flag, because a Parcel is read back by position and a mismatch would shift every later
 * value.
 */
package com.hikvision.hikconnect.audioprocess.config.channel.model

import android.os.Parcel
import android.os.Parcelable

class ChannelAudioParam : Parcelable {

    var enabled: Boolean = false
    var channelId = ""
    var deviceSerial = ""
    var codec = ""
    var sampleRate = ""
    var bitRate = ""
    var bitWidth = ""
    var channelCount = ""
    var streamType = ""

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(channelId)
            it.writeString(deviceSerial)
            it.writeString(codec)
            it.writeString(sampleRate)
            it.writeString(bitRate)
            it.writeString(bitWidth)
            it.writeString(channelCount)
            it.writeString(streamType)
            // Booleans are written as 1 or 0; when read back, any int other than 1 counts as
            // false.
            it.writeInt(if (enabled) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kotlin exposes a companion object named CREATOR as the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<ChannelAudioParam> {
        override fun createFromParcel(source: Parcel): ChannelAudioParam {
            return ChannelAudioParam().apply {
                source.let {
                    // A null string in the parcel becomes an empty string, so no field is null
                    // after unmarshalling.
                    channelId = it.readString() ?: ""
                    deviceSerial = it.readString() ?: ""
                    codec = it.readString() ?: ""
                    sampleRate = it.readString() ?: ""
                    bitRate = it.readString() ?: ""
                    bitWidth = it.readString() ?: ""
                    channelCount = it.readString() ?: ""
                    streamType = it.readString() ?: ""
                    enabled = it.readInt() == 1
                }
            }
        }

        /**
         * Returns an array of the requested size filled with nulls, as the Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<out ChannelAudioParam?> {
            return arrayOfNulls(size)
        }
    }
}
