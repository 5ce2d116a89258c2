package com.hikvision.hikconnect.cameralist.live.line.adapter

import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.BaseExpandMultiItemAdapter
import unnamed.ChannelItem
import unnamed.CheckBoxChannelItem
import unnamed.IDeviceInfo

/**
 * The live view picker's list: every camera of a device, with a check box.
 */
class LineCheckBoxChannelListAdapter : BaseExpandMultiItemAdapter() {
    override fun childModel(device: IDeviceInfo, channel: ChannelItem): Any = CheckBoxChannelItem(device, channel)
}
