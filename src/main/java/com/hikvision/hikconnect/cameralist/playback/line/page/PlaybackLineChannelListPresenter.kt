/*
 * Presenter for the playback multi-channel page: it lists the devices that still have selectable
 * channels and caps how many channels may be checked. A device's selectable channels are its
 * non-zero camera list minus the view's default selected channels. Playable channels also drop
 * channels of shared devices that lack remote play permission. Selecting a device checks its
 * playable channels in the view until checked plus default selected channels reach maxSelectCount.
 */
package com.hikvision.hikconnect.cameralist.playback.line.page

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListPresenter
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel

import unnamed.CameraItem
import unnamed.DeviceBasicInfo
import unnamed.Logger

/**
 * description: 回放多通道管理页Presenter
 **/
class PlaybackLineChannelListPresenter(@JvmField val view: PlaybackLineChannelListContract.PlaybackLineView) :
    BaseChannelListPresenter(view), PlaybackLineChannelListContract.PlaybackLinePresenter {

    @JvmField
    var showSelectAll = true
    @JvmField
    var showCheckBox = true
    /**
     * The cap covers checked and default selected channels together, because selectDeviceChannels
     * compares their sum against it.
     */
    @JvmField
    var maxSelectCount = 4 // 最多可选中的通道数

    override fun isShowSelectAll(): Boolean {
        return showSelectAll
    }

    override fun isShowCollect(): Boolean {
        return false
    }

    override fun isEditMode(): Boolean {
        return false
    }

    override fun isSingleSelect(): Boolean {
        return false
    }

    override fun isShowCheckBox(): Boolean {
        return showCheckBox
    }

    fun getMaxSelectCount(): Int {
        return maxSelectCount
    }

    /**
     * Only devices with at least one selectable channel are appended, so a device whose channels
     * are all default selected is left out of the list.
     */
    override fun loadDataList(dataList: MutableList<Any>, currentDeviceList: List<DeviceBasicInfo>) {
        // 过滤掉云主机设备
        val deviceList = CameraListUtils.getDeviceList().filter { it.getEnumModel() != DeviceModel.CLOUD_HOST }
        for (device in deviceList) {
            if (getUnselectedChannels(device).isNotEmpty()) {
                dataList.add(device)
            }
        }
    }

    /**
     * Returns true at the first selectable channel the view reports as checked; default selected
     * channels are never examined.
     */
    override fun hasCheckedChannel(iDeviceInfo: DeviceBasicInfo): Boolean {
        for (channel in getUnselectedChannels(iDeviceInfo)) {
            if (baseView.isChannelChecked(channel)) {
                return true
            }
        }
        return false
    }

    /**
     * Returns false when the device already has a checked channel, or when all its playable
     * channels fit, and checks nothing in those cases. Returns true when the cap is already
     * reached or would be exceeded. Example: cap 4, 1 checked, 1 default, 5 playable: 5+2 > 4, so
     * remainCount is 2, the first two playable channels are checked, the view is notified and true
     * is returned.
     */
    fun selectDeviceChannels(iDeviceInfo: DeviceBasicInfo): Boolean {
        // 本次点击check时，当前设备试图被选中全部通道，此时查看是否会出现超过最多可选通道数的情况
        // view.getCheckedChannels().size：被选中的通道数
        Logger.d(
            "CollectionLineChannelListPresenter",
            "checkSize : ${view.getCheckedChannels().size} defaultSelectSize : ${view.getDefaultSelectedChannels().size}"
        )
        return if (hasCheckedChannel(iDeviceInfo)) {
            false
        } else {
            if (view.getCheckedChannels().size + view.getDefaultSelectedChannels().size >= maxSelectCount) {
                return true
            } else {
                if (getPlayableChannels(iDeviceInfo).size + view.getCheckedChannels().size + view.getDefaultSelectedChannels().size > maxSelectCount) {
                    val remainCount = maxSelectCount - view.getCheckedChannels().size - view.getDefaultSelectedChannels().size
                    for ((index, channel) in getPlayableChannels(iDeviceInfo).withIndex()) {
                        // The loop stops once the remaining quota is used up. remainCount is at
                        // least 1 here, because the earlier branch already returned when the sum
                        // reached the cap.
                        if (remainCount == index) {
                            break
                        }
                        view.checkChannel(channel)
                    }
                    view.notifyCheckedChanged()
                    true
                } else {
                    false
                }
            }
        }

    }

    /**
     * 获取device中满足被选条件的可被选channel [CameraItem]
     * @param iDeviceInfo 设备
     */
    fun getUnselectedChannels(iDeviceInfo: DeviceBasicInfo): List<CameraItem> {
        val selectedChannels = view.getDefaultSelectedChannels()
        // With no default selections the device's own list is returned as is. Otherwise contains
        // matches channels by equality.
        return if (selectedChannels.size == 0) {
            iDeviceInfo.getCameraListNoZero()
        } else {
            val mutableList = mutableListOf<CameraItem>()
            for (index in 0 until iDeviceInfo.getCameraListNoZero().size) {
                val channelInfo = iDeviceInfo.getCameraListNoZero()[index]
                if (!(selectedChannels.contains(channelInfo))) {
                    mutableList.add(channelInfo)
                }
            }
            mutableList
        }
    }

    /**
     * 获得该设备全通道可播的通道
     * @return List<CameraItem>
     */
    fun getPlayableChannels(iDeviceInfo: DeviceBasicInfo): List<CameraItem> {
        var unselectedChannels = getUnselectedChannels(iDeviceInfo)
        // 如果是分享过来的设备，需要判断当前用户是否拥有该通道的远程预览权限
        if (iDeviceInfo is DeviceInfoEx && iDeviceInfo.isShared()) {
            unselectedChannels = unselectedChannels.filter {
                it.remotePlayPermission == 1
            }
        }
        return unselectedChannels
    }
}
