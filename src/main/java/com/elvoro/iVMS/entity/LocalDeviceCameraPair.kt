/*
 * Lazily loads a device and one of its channels from the local database. The lookup is keyed by a
 * device database id, a channel type and a channel number, and only that key is written to a
 * parcel. getIDeviceInfo and getICameraInfo share the cached localDevice, so whichever runs first
 * loads it. The channel lookup can only happen once that device has been found.
 */
package com.elvoro.iVMS.entity

import android.os.Parcel
import android.os.Parcelable

import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.elvoro.iVMS.entity.channel.LocalChannel

import unnamed.CameraItem
import unnamed.DeviceBasicInfo
import unnamed.LocalDbManager

class LocalDeviceCameraPair(private val deviceDbId: Long, private val channelType: Int,
                            private val channelNo: Int) :
        SimpleDeviceCameraPair(deviceDbId, channelType, channelNo)
{
    private var localDevice: LocalDevice? = null
    private var localChannel: LocalChannel? = null

    override fun getIDeviceInfo(): DeviceBasicInfo? {
        // A null lookup result is not cached, so every later call queries the database again until
        // the device exists.
        if (localDevice == null) {
            localDevice = LocalDbManager.getInstance().getDevice(deviceDbId)
        }
        return this.localDevice
    }

    override fun getICameraInfo(): CameraItem? {
        if (localChannel == null) {
            if (localDevice == null) {
                localDevice = LocalDbManager.getInstance().getDevice(deviceDbId)
            }
            // With no device there is no channel, and null is returned.
            if (localDevice != null) {
                localChannel = localDevice!!.getChannel(channelType, channelNo)
            }
        }
        return localChannel
    }

    /**
     * The write order (long, int, int) must match the read order in createFromParcel, which passes
     * the values in constructor order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(deviceDbId)
        out.writeInt(channelType)
        out.writeInt(channelNo)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LocalDeviceCameraPair> = object : Parcelable.Creator<LocalDeviceCameraPair> {
            override fun createFromParcel(parcel: Parcel): LocalDeviceCameraPair {
                return LocalDeviceCameraPair(parcel.readLong(),
                        parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<LocalDeviceCameraPair?> {
                return arrayOfNulls(size)
            }
        }
    }
}
