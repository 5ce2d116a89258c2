package unnamed

import com.hikvision.hikconnect.gateway.box.data.dao.AgencyCameraInfo
import com.hikvision.hikconnect.gateway.box.data.dao.AgencyDeviceInfo
import com.hikvision.hikconnect.gateway.box.http.api.AgencyServiceApi
import com.hikvision.hikconnect.network.core.RetrofitFactory
import io.reactivex.disposables.Disposable

/**
 * The devices behind the account's gateway boxes as last loaded from the boxes' service, with
 * their channels; the load in flight and who wants to hear of a new list.
 */
object AgencyDeviceLoader {

    val agencyServiceApi: AgencyServiceApi by lazy {
        RetrofitFactory.getSaasRetrofit().create(AgencyServiceApi::class.java)
    }

    @JvmField
    var disposable: Disposable? = null

    val listeners = ArrayList<AgencyDeviceListener>()

    private val devices = LinkedHashMap<String, AgencyDeviceInfo>()

    @Synchronized
    fun devices(): List<AgencyDeviceInfo> = ArrayList(devices.values)

    @Synchronized
    fun device(deviceSerial: String?): AgencyDeviceInfo? = devices[deviceSerial]

    /** Cameras of a device behind a box, or of every device behind a box, by its serial. */
    @Synchronized
    fun cameras(serial: String?): ArrayList<AgencyCameraInfo> = ArrayList(devices.values.flatMap { device ->
        if (device.deviceSerial == serial || device.boxSerial == serial) device.channelList.orEmpty() else emptyList()
    })

    /** Keeps a new list: each channel learns its device and box. */
    @Synchronized
    fun update(list: List<AgencyDeviceInfo>) {
        devices.clear()
        list.forEach { device ->
            device.channelList?.forEach {
                it.deviceSerial = device.deviceSerial
                it.boxSerial = device.boxSerial
                it.deviceIndex = device.deviceIndex
            }
            devices[device.deviceSerial] = device
        }
    }

    @Synchronized
    fun remove(deviceSerial: String?) {
        devices.remove(deviceSerial)
    }

    @Synchronized
    fun clearDevices() = devices.clear()

    @Synchronized
    fun clearCameras() = devices.values.forEach { it.channelList = null }
}

/** Hears that the list of devices behind the boxes changed. */
interface AgencyDeviceListener {
    fun onAgencyDeviceListChanged()
}
