package unnamed

import com.hikvision.hikconnect.devicesetting.cloud.ViewType
import com.hikvision.hikconnect.sdk.cloud.CloudPlanType

/** One row of the cloud plan list, for the channel channelNo. */
class ChannelCloudPlanItem(
    val viewType: ViewType,
    val channelNo: Int,
    val title: String = "",
    val planType: CloudPlanType = CloudPlanType.NULL,
    val planDesc: String? = null,
    val disabled: Boolean = false,
    var checked: Boolean = false
)
