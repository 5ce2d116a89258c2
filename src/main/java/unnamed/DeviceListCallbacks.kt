package unnamed

import com.hikvision.hikconnect.gateway.box.data.dao.AgencyDeviceInfo
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import io.reactivex.functions.Consumer

/** The loaded list of devices behind the boxes: kept, then told to the listeners. */
object DeviceListCallbacks {
    @JvmField
    val onSuccess = Consumer<BaseSaasResponse<List<AgencyDeviceInfo>>> { response ->
        AgencyDeviceLoader.update(response.data.orEmpty())
        ArrayList(AgencyDeviceLoader.listeners).forEach { it.onAgencyDeviceListChanged() }
    }
}

/** A failed load leaves the last list. */
object ErrorCallbacks {
    @JvmField
    val onError = Consumer<Throwable> { Logger.d("GatewayBox", "agency device list failed: $it") }
}
