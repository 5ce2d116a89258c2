/*
 * Live line channel list presenter built on the base presenter. It turns on refresh and paging,
 * turns off selection, sort and search, and drops cloud host devices before the base filtering
 * runs. The class is open, so subclasses can change these settings.
 */
package com.hikvision.hikconnect.cameralist.live.line.page

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListPresenter
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import unnamed.DeviceBasicInfo

open class LiveLineChannelListPresenter(private val view: LiveLineChannelListContract.View2)
    : BaseChannelListPresenter(view), LiveLineChannelListContract.Presenter {

    override val isRefreshEnabled: Boolean = true

    override val isPagingEnabled: Boolean = true

    val pageSize: Int = 256

    override val isSelectionEnabled: Boolean = false

    override val isSortEnabled: Boolean = false

    override val isSearchEnabled: Boolean = false

    /**
     * The dataList argument is not touched here. Only the device list is narrowed before
     * delegating.
     */
    override fun filterDeviceList(dataList: MutableList<Any>, currentDeviceList: List<DeviceBasicInfo>) {
        // 过滤掉云主机设备
        val filters = mutableListOf<DeviceBasicInfo>()
        currentDeviceList.forEach {
            // For example, given three devices with one CLOUD_HOST, the base receives two. An
            // empty input gives the base an empty list.
            if (it.enumModel != DeviceModel.CLOUD_HOST) {
                filters += it
            }
        }
        super.filterDeviceList(dataList, filters)
    }
}
