package com.hikvision.hikconnect.cameralist.search.line.page

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListPresenter
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import unnamed.ChannelItem
import unnamed.IDeviceInfo

/**
 * The account's cameras whose name holds the typed text, each under its device; the select-all
 * box shows while there is a camera to select.
 */
class SearchLineChannelListPresenter(private val view: SearchLineChannelListContract.SearchLineView)
    : BaseChannelListPresenter(view), SearchLineChannelListContract.SearchLinePresenter {

    /** The typed text; an empty text narrows nothing. */
    var keyword = ""

    override fun getOfferedCameras(device: IDeviceInfo): List<ChannelItem> = super.getOfferedCameras(device).filter {
        ((it as? CameraInfoEx)?.cameraName ?: it.getChannelNo().toString()).contains(keyword.trim(), ignoreCase = true)
    }

    override fun buildListData(groupTitleList: MutableList<Any>, groupList: List<IDeviceInfo>) {
        groupTitleList.addAll(groupList.filter { getOfferedCameras(it).isNotEmpty() })
        view.setSelectAllVisible(groupTitleList.isNotEmpty())
    }
}
