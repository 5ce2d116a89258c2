/*
 * Supplies the list data and selection rules for the collection-line channel fragment. A device's
 * selectable cameras are those not already in the view's added camera list. Devices with none are
 * left out of the list, and device-level selection and limit checks count only those cameras. The
 * limit, maxNum (32), applies to selected plus added cameras together.
 */
package com.hikvision.hikconnect.cameralist.collection.line.page

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListPresenter
import com.hikvision.hikconnect.others.CameraListUtils

import unnamed.ChannelItem
import unnamed.IDeviceInfo
import unnamed.StringRes

class CollectionLineChannelListPresenter(val view : CollectionLineChannelListContract.View)
    :BaseChannelListPresenter(view), CollectionLineChannelListContract.Presenter {

    private var multiSelect: Boolean = true

    private var selectAllowed: Boolean = true

    /**
     * Cap on selected plus already-added cameras combined.
     */
    private var maxNum: Int = 32

    // Cameras of the device, leaving out those already in the added camera list
    fun getSelectableCameras(device: IDeviceInfo): List<ChannelItem>{
        val local = view.getAddedCameraList()
        // When nothing is added yet, the device's own camera list is returned without filtering.
        return if(local.isEmpty()) device.getCameraListObj() else{
            val result = ArrayList<ChannelItem>()
            for(index in 0 until device.getCameraListObj().size){
                val chan = device.getCameraListObj()[index] as ChannelItem
                if(!local.contains(chan)) result.add(chan)
            }

            return result
        }
    }

    /**
     * Adds a "my device" title, then every device from CameraListUtils.getDeviceList that still
     * has at least one selectable camera.
     */
    override fun buildListData(groupTitleList: MutableList<Any>, groupList: List<IDeviceInfo>) {
        val title = view.getContext()!!.getString(StringRes.my_device)
        addTitle(groupTitleList, title)
        for (group  in CameraListUtils.getDeviceList()) {
            if(!getSelectableCameras(group).isEmpty()) groupTitleList.add(group)
        }
    }

    /**
     * Returns true as soon as any selectable camera of the device is selected.
     */
    override fun hasSelectedCamera(device: IDeviceInfo): Boolean {
       for (channel in getSelectableCameras(device)){
           if(baseView.isCameraSelected(channel)) return true
       }
    return false
    }

    override fun isMultiSelect(): Boolean {
        return multiSelect
    }



    override fun getMaxNum(): Int {
        return maxNum

    }

    override fun isSelectAllowed(): Boolean {
        return selectAllowed
    }

    override fun isSupportSearch(): Boolean  =  false

    override fun isShowOfflineDevice(): Boolean = false

    override fun isSingleSelect(): Boolean = false

    /**
     * True means the device cannot be fully selected. Example: max 32, 15 selected, 10 added, 10
     * selectable. 25 < 32, but 10+25 = 35 > 32, so the loop selects the first 7 cameras and
     * returns true. A device with any camera already selected returns false, so it can be
     * unselected.
     */
    fun checkOverMaxNum(device: IDeviceInfo): Boolean{
        val chanelNum  = view.getSelectedCameraList().size
        val localNum  = view.getAddedCameraList().size
        if(hasSelectedCamera(device)) return false
        if((chanelNum+localNum)>=maxNum) return true
        if(getSelectableCameras(device).size+chanelNum+localNum>maxNum){
            // select only as many cameras as still fit under the limit
            for((num, channel) in getSelectableCameras(device).withIndex()){
                // Stops once the number selected here equals the slots that were free: 32-15-10 =
                // 7 in the example above.
                if(maxNum-chanelNum-localNum==num) break
                view.selectCamera(channel)
            }
            view.refreshView()
            return true
        }
        return false
    }
}
