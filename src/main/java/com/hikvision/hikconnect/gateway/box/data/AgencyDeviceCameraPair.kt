/*
 * Names a gateway-proxied camera by device serial and channel number, lazily loads its camera and
 * device records from local storage, and crosses Android component boundaries as a Parcel holding
 * only those two values.
 */
package com.hikvision.hikconnect.gateway.box.data

import android.os.Parcel
import android.os.Parcelable

import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair

import unnamed.AgencyCameraInfoRequest
import unnamed.AgencyDeviceInfoRequest
import unnamed.CameraItem
import unnamed.DeviceBasicInfo

class AgencyDeviceCameraPair(
    private val _deviceSerial: String,
    private val _channelNo: Int
) : SimpleDeviceCameraPair(_deviceSerial, _channelNo) {
    private var deviceInfoCache: DeviceBasicInfo? = null
    private var cameraInfoCache: CameraItem? = null

    /**
     * Only a non-null result is cached, so a missing local record is looked up again on every
     * call.
     */
    fun getICameraInfo(): CameraItem? {
        if(cameraInfoCache == null){
            cameraInfoCache = AgencyCameraInfoRequest(deviceSerial, channelNo).local()?.agencyCameraInfoEx
        }

        return cameraInfoCache
    }

    fun getIDeviceInfo(): DeviceBasicInfo? {
        if(deviceInfoCache == null){
            deviceInfoCache = AgencyDeviceInfoRequest(deviceSerial).local()?.agencyDeviceInfoEx
        }

        return deviceInfoCache
    }

    /**
     * Writes the serial and then the channel, the order createFromParcel reads them back; the
     * caches are not parcelled and reload on demand.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(_deviceSerial)
        out.writeInt(_channelNo)
    }

    /**
     * readString()!! throws if the parcel holds a null serial.
     */
    companion object CREATOR : Parcelable.Creator<AgencyDeviceCameraPair> {
        override fun createFromParcel(parcel: Parcel): AgencyDeviceCameraPair {
            return AgencyDeviceCameraPair(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<AgencyDeviceCameraPair?> {
            return arrayOfNulls(size)
        }
    }
}
