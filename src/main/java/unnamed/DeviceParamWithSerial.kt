package unnamed

import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam

/** A device as the player sees it, reached through another device (a box) but named by its own serial. */
class DeviceParamWithSerial(private val param: DeviceParam, override val deviceSerial: String) : DeviceParam by param
