/*
 * Replaces the camera tap so that, instead of toggling a selection, it passes the camera's serial
 * and channel number to singleCallback; nothing is added to the selected list and the list is not
 * refreshed. Device taps still go through the base class.
 */
package com.hikvision.hikconnect.cameralist.liveone.line.page

import android.os.Bundle
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListFragment
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import unnamed.ChannelItem
import unnamed.IDeviceInfo

/**
 * Picks the one channel of a live view: the tapped camera is the pick.
 */
class LiveOneLineChannelListFragment : BaseChannelListFragment(), LiveOneLineChannelListContract.View2 {

    override val presenter by lazy { LiveOneLineChannelListPresenter(this) }

    /**
     * When null, a camera tap does nothing.
     */
    var singleCallback: CameraListService.SinglePairCallback? = null

    override fun onCameraItemClick(device: IDeviceInfo, channelItem: ChannelItem) {
        singleCallback?.onSinglePairSelected(SimpleDeviceCameraPair(channelItem.deviceSerial, channelItem.channelNo))
    }

    companion object {
        @JvmStatic
        fun newInstance(channels: ArrayList<SimpleDeviceCameraPair>?, callback: CameraListService.SinglePairCallback?) =
            LiveOneLineChannelListFragment().apply {
                singleCallback = callback
                // Stored as an argument so that onViewCreated in the base class reads it as the
                // cameras given in.
                arguments = Bundle().apply { putParcelableArrayList(EXTRA_CHANNEL_LIST, channels) }
            }
    }
}
