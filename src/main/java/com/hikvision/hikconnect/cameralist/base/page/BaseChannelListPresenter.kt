package com.hikvision.hikconnect.cameralist.base.page

import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.sdk.app.BasePresenter
import unnamed.ChannelItem
import unnamed.DeviceBasicInfo
import unnamed.IDeviceInfo
import unnamed.TitleItemModel

/**
 * Builds a channel list from the devices of the device list and holds its rules; each list's
 * presenter changes what it needs. The list is built by loadDataList, which by default hands on
 * to filterDeviceList and that to buildListData, so a list overrides whichever step it changes.
 */
open class BaseChannelListPresenter(view: BaseChannelListContract.View) : BasePresenter(view), BaseChannelListContract.Presenter {

    val baseView: BaseChannelListContract.View = view

    val channelListView: BaseChannelListContract.View
        get() = baseView

    open val isRefreshEnabled: Boolean = false

    open val isPagingEnabled: Boolean = false

    /** Cameras can be picked; a list without picking opens a camera when it is tapped. */
    open val isSelectionEnabled: Boolean = true

    open val isSortEnabled: Boolean = false

    open val isSearchEnabled: Boolean = false

    /** How many cameras may be picked, the ones given in beforehand included. */
    open fun getMaxNum(): Int = 4

    open fun isMultiSelect(): Boolean = true

    open fun isSingleSelect(): Boolean = false

    open fun isSelectAllowed(): Boolean = isSelectionEnabled

    open fun isSupportSearch(): Boolean = isSearchEnabled

    open fun isShowOfflineDevice(): Boolean = true

    open fun isShowSelectAll(): Boolean = true

    open fun isShowCollect(): Boolean = false

    open fun isEditMode(): Boolean = false

    open fun isShowCheckBox(): Boolean = isSelectionEnabled

    /** The rows of the list: titles and devices, in order. */
    fun getListData(): List<Any> {
        val dataList = ArrayList<Any>()
        loadDataList(dataList, CameraListUtils.getDeviceList())
        return dataList
    }

    open fun loadDataList(dataList: MutableList<Any>, currentDeviceList: List<DeviceBasicInfo>) {
        filterDeviceList(dataList, currentDeviceList)
    }

    open fun filterDeviceList(dataList: MutableList<Any>, currentDeviceList: List<DeviceBasicInfo>) {
        buildListData(dataList, currentDeviceList)
    }

    open fun buildListData(groupTitleList: MutableList<Any>, groupList: List<IDeviceInfo>) {
        groupTitleList.addAll(groupList)
    }

    fun addTitle(groupTitleList: MutableList<Any>, title: String) {
        groupTitleList.add(TitleItemModel(title))
    }

    /** The cameras of the device that the list offers: those not given in beforehand. */
    open fun getOfferedCameras(device: IDeviceInfo): List<ChannelItem> =
        device.cameraListObj.filter { it !in baseView.getAddedCameraList() }

    open fun hasSelectedCamera(device: IDeviceInfo): Boolean = getOfferedCameras(device).any { baseView.isCameraSelected(it) }

    open fun hasCheckedChannel(iDeviceInfo: DeviceBasicInfo): Boolean = hasSelectedCamera(iDeviceInfo)

    open fun isAllSelected(deviceInfo: IDeviceInfo): Boolean {
        val offered = getOfferedCameras(deviceInfo)
        return offered.isNotEmpty() && offered.all { baseView.isCameraSelected(it) }
    }
}
