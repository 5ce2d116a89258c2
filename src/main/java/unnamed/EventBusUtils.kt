package unnamed

import com.hikvision.hikconnect.sdk.eventbus.RefreshChannelListViewEvent
import org.greenrobot.eventbus.EventBus

object EventBusUtils {
    /** Tells the device lists to show their data again. */
    @JvmStatic
    fun postEvent(bus: EventBus) = bus.post(RefreshChannelListViewEvent())
}
