/*
 * Live-one line channel list presenter on the base presenter. It enables refresh and paging,
 * disables selection, sort and search, and removes cloud host devices before base filtering.
 * Unlike an open class it is final, so these settings cannot be overridden.
 */
package com.hikvision.hikconnect.cameralist.liveone.line.page

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListPresenter
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import unnamed.DeviceBasicInfo

class LiveOneLineChannelListPresenter(private val view: LiveOneLineChannelListContract.View2)
    : BaseChannelListPresenter(view), LiveOneLineChannelListContract.Presenter {

    override val isRefreshEnabled: Boolean = true

    override val isPagingEnabled: Boolean = true

    private val pageSize: Int = 256

    override val isSelectionEnabled: Boolean = false

    override val isSortEnabled: Boolean = false

    override val isSearchEnabled: Boolean = false

    override fun filterDeviceList(dataList: MutableList<Any>, currentDeviceList: List<DeviceBasicInfo>) {
        // 过滤掉云主机设备
        val filters = mutableListOf<DeviceBasicInfo>()
        currentDeviceList.forEach {
            // Only devices whose enumModel is not CLOUD_HOST are kept, with their order preserved.
            // For example, a list of four with two cloud hosts leaves two.
            if (it.enumModel != DeviceModel.CLOUD_HOST) {
                filters += it
            }
        }
        // The base implementation receives only the narrowed device list and the unchanged
        // dataList.
        super.filterDeviceList(dataList, filters)
    }
}
