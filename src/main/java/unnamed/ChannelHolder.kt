package unnamed

import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair

/**
 * The channels a page hands on to the live view it opens.
 */
class ChannelHolder(val channels: List<SimpleDeviceCameraPair>)
