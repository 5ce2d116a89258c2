package unnamed

import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo

/**
 * The devices of the open panel, and who listens to their changes: each page registers its
 * listener under itself and removes it when it goes.
 */
object DeviceDataManager {
    @JvmField
    val deviceList = ArrayList<DeviceInfo>()

    @JvmField
    val outputDeviceList = ArrayList<DeviceInfo>()

    @JvmField
    val wirelessOutputList = ArrayList<DeviceInfo>()

    /** Page -> its listener of the devices' status, and of their data. */
    @JvmField
    val statusListeners = HashMap<Any, Any>()

    @JvmField
    val dataListeners = HashMap<Any, Any>()

    /** The page in front. */
    @JvmField
    var currentView: Any? = null

    fun addListener(owner: Any, listener: Any) {
        statusListeners[owner] = listener
        dataListeners[owner] = listener
        currentView = owner
    }

    fun removeListener(owner: Any) {
        statusListeners.remove(owner)
        dataListeners.remove(owner)
        if (currentView === owner) currentView = null
    }
}
