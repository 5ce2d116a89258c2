package unnamed

import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.BaseExpandMultiItemAdapter

/**
 * The collection picker's list: the cameras of each device, less those already added.
 */
class ChannelSelectAdapter(private val added: List<ChannelItem>) : BaseExpandMultiItemAdapter() {
    override fun offeredCameras(device: IDeviceInfo): List<ChannelItem> = device.cameraListObj.filter { it !in added }

    override fun childModel(device: IDeviceInfo, channel: ChannelItem): Any = CameraItemModel(device, channel)
}
