package com.hikvision.hikconnect.flow.control.realtime.presenter

import com.hikvision.hikconnect.flow.control.connect.interactor.FlowDeviceConnectInteractor
import com.hikvision.hikconnect.flow.control.group.entity.FlowGroupDeviceChannelEntity

/** A device's counts reach the displayed group: its channel takes them, and the group's count is the people in now. */
class DeviceConnectCallback(private val presenter: FlowRealTimeDisplayPresenter) : FlowDeviceConnectInteractor.DeviceCallback {
    override fun onChannelCount(deviceSerial: String, count: FlowGroupDeviceChannelEntity) {
        val group = presenter.groupEntity ?: return
        val channels = group.deviceList?.firstOrNull { it.deviceSerial == deviceSerial }?.channelList ?: return
        val index = channels.indexOfFirst { it.channelNo == count.channelNo }
        if (index < 0) return
        channels[index] = count
        group.currentNum = group.deviceList.orEmpty().flatMap { it.channelList.orEmpty() }.sumOf { it.enter - it.exit } + group.offset
        presenter.view.showGroupCount(group.currentNum)
    }
}
