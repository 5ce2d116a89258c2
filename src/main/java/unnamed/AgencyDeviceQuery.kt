package unnamed

import com.hikvision.hikconnect.gateway.box.data.dao.AgencyCameraInfo
import com.hikvision.hikconnect.gateway.box.data.dao.AgencyDeviceInfo

/** A device behind a box, from the loaded list. */
class AgencyDeviceQuery(private val deviceSerial: String?) {
    fun local(): AgencyDeviceInfo? = AgencyDeviceLoader.device(deviceSerial)
}

typealias AgencyDeviceInfoRequest = AgencyDeviceQuery
typealias AgencyDeviceInfoLoader = AgencyDeviceQuery

/** Every loaded device behind a box. */
class AgencyDeviceListQuery {
    fun local(): List<AgencyDeviceInfo>? = AgencyDeviceLoader.devices()
}

/** A channel of a device behind a box, from the loaded list. */
class AgencyCameraQuery(private val deviceSerial: String?, private val channelNo: Int) {
    fun local(): AgencyCameraInfo? = AgencyDeviceLoader.cameras(deviceSerial).firstOrNull { it.deviceSerial == deviceSerial && it.channelNo == channelNo }
}

typealias AgencyCameraInfoRequest = AgencyCameraQuery

/** The channels of a device behind a box, or of all devices behind a box, by its serial. */
class AgencyCameraListQuery(private val serial: String?) {
    fun local(): ArrayList<AgencyCameraInfo> = AgencyDeviceLoader.cameras(serial)
}

typealias AgencyCameraLocalSource = AgencyCameraListQuery
typealias AgencyCameraInfoListRequest = AgencyCameraListQuery

/** Forgets the loaded devices behind the boxes. */
class AgencyDeviceCache {
    fun local() = AgencyDeviceLoader.clearDevices()
}

/** Forgets the loaded channels of the devices behind the boxes. */
class AgencyCameraCache {
    fun local() = AgencyDeviceLoader.clearCameras()
}
