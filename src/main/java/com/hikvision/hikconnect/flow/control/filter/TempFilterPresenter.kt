/*
 * Lists devices from DeviceManager whose temp service is open as filter entries keyed by serial.
 * Each entry gets an icon chosen from the device's local flag, model and channel count. The
 * presenter then initialises the view, turns on item icons, sets the device title and shows the
 * list.
 */
package com.hikvision.hikconnect.flow.control.filter

import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.flow.control.filter.model.FilterItemInfo
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager

class TempFilterPresenter(
    private val view: FilterContract.View
) : BasePresenter(view), FilterContract.Presenter {

    override fun loadFilterItems(selectedSerial: String?) {
        // Only devices with isOpenTempService set are offered; if none have it, the view gets an
        // empty list.
        val distributionDevices = DeviceManager.getDevice<DeviceInfoExt>().filter {
            it.deviceInfoEx.isOpenTempService
        }
        val items = distributionDevices.map { deviceInfoExt ->
            FilterItemInfo().apply {
                name = deviceInfoExt.deviceInfo.name
                id = deviceInfoExt.deviceSerial
                // A null serial selects no entry.
                selected = deviceInfoExt.deviceSerial == selectedSerial
                //再给每个组织设备列表的设备加一个log图标
                val deviceInfoEx = deviceInfoExt.deviceInfoEx
                // Local devices are told apart only by camera count: zero or one camera gives the
                // IPC icon, more gives the DVR icon, and the model is not checked.
                val logId = if (deviceInfoEx.isLocal) {
                    if (deviceInfoEx.cameraListSize <= 1) R.drawable.new_home_ipc
                    else R.drawable.new_home_dvr
                } else {
                    // For other devices the checks run in order and the first match wins, so
                    // PYRONIX, indoor stations, external units, doorbells, entrance devices and
                    // W2S take priority over the channel count.
                    val phoneModel = deviceInfoEx.enumModel
                    val isOnline = deviceInfoEx.isOnline
                    val model = deviceInfoEx.model
                    DeviceModelGroup.ALARM_HOST.isBelong(phoneModel)

                    if (phoneModel == DeviceModel.PYRONIX) {
                        R.drawable.new_home_pyronix
                    } else // 可视对讲
                        if (phoneModel == DeviceModel.INDOOR_STATION) {
                        R.drawable.new_home_video_intercom
                    } // 对讲门口机
                    else if (phoneModel == DeviceModel.EXTERNAL_UNIT) {
                        // External units share the doorbell icon with both doorbell groups below.
                        R.drawable.home_doorbell_list
                    } // 普通门铃
                    else if (DeviceModelGroup.HIK_DOORBELL.isBelong(phoneModel) ||
                        DeviceModelGroup.YS_DOORBELL.isBelong(phoneModel)
                    ) {
                        R.drawable.home_doorbell_list
                    } // 门禁控制设备
                    else if (DeviceModelGroup.ENTRANCE_DOOR.isBelong(phoneModel)) {
                        R.drawable.new_home_entrance
                    } else if (phoneModel == DeviceModel.W2S) {
                        R.drawable.home_w2s
                    } else if (deviceInfoEx.supportChannelNum > 1) {
                        if (phoneModel == DeviceModel.DVR) {
                            R.drawable.new_home_dvr
                        } else if (phoneModel == DeviceModel.NVR) {
                            R.drawable.new_home_nvr
                        } else if (phoneModel == DeviceModel.CLOUD_HOST) {
                            R.drawable.new_home_nvr
                        } else if (phoneModel == DeviceModel.ACUSENCE) {
                            R.drawable.new_home_nvr
                        } else {
                            R.drawable.new_home_ipc
                        }
                    } else {
                        // Every device that reaches this branch gets the IPC icon, whatever its
                        // model.
                        if (phoneModel == DeviceModel.IPC) {
                            R.drawable.new_home_ipc
                        } else {
                            R.drawable.new_home_ipc
                        }
                    }
                }
                // The chosen drawable id is stored on the item for the view to draw.
                iconRes = logId
            }
        }.toMutableList()
        view.initFilterView()
        // Icons are shown here because each item above has one; FlowFilterPresenter leaves this
        // call out.
        view.showItemIcons()
        view.setFilterTitle(R.string.axiom_device)
        view.showFilterItems(items)
    }

}
