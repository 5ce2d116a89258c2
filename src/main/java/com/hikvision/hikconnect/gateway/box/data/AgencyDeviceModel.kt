/*
 * Maps the numeric category of proxied devices to the app's DeviceModel; entries that name no
 * model default to DeviceModel.OTHER, so only NVR and AccessControl map to anything else.
 */
package com.hikvision.hikconnect.gateway.box.data

import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel

enum class AgencyDeviceModel(
    private val id: Int,
    private val category: String,
    private val desc: String,
    private val deviceModel: DeviceModel? = DeviceModel.OTHER
) {
    Unknown(0, "unknown", "unknown", DeviceModel.OTHER),
    IPC(1, "IP Camera", "camera"),
    NVR(2, "NVR", "nvr", DeviceModel.NVR),
    AlarmHost(3, "AlarmHost", "alarmHost"),
    Intercom(4, "Intercom", "intercom"),
    AccessControl(5, "AccessControl", "accessControl", DeviceModel.PASSWORD_FREE_ENTRANCE_DOOR),
    Encoder(6, "Encoder", "encoder"),
    IPDome(7, "IPDome", "ipdome"),
    Doorbell(8, "Doorbell", "doorbell"),
    StorageBox(9, "StorageBox", "storageBox"),
    ThermalCamera(10, "ThermalCamera", "thermalCamera"),
    Switch(11, "Switch", "exchange"),
    Known(99, "KnownCategory", "knownCategory"),
    All(100, "total", "total");

    companion object {
        /**
         * Linear search over values() for the first matching id; e.g. 5 returns
         * PASSWORD_FREE_ENTRANCE_DOOR, 1 returns OTHER through IPC's default, and 42 matches
         * nothing, so Unknown yields OTHER.
         */
        fun findDeviceModel(id: Int): DeviceModel {
            var deviceModel = DeviceModel.OTHER
            var matchCategory = Unknown

            for(category in AgencyDeviceModel.values()){
                if(category.id == id){
                    matchCategory = category
                    break
                }
            }

            // No entry passes null, so this always replaces the OTHER default with the matched
            // entry's model.
            matchCategory.deviceModel?.let {
                deviceModel = it
            }
            return deviceModel
        }
    }
}
