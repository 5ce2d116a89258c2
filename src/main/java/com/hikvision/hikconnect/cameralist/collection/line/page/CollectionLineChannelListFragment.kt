/*
 * Shows devices with their selectable cameras in an expandable list and tracks which cameras the
 * user picks, capped by the presenter's maximum. Camera and device clicks check the cap against
 * the selected plus already-added cameras before toggling, then call refreshView. Over the cap,
 * onSelectLimitReached runs and a toast shows the limit. Reset clears the selection; confirm
 * converts the selected cameras to device–camera pairs and hands them to selectListener, which the
 * hosting activity sets.
 */
package com.hikvision.hikconnect.cameralist.collection.line.page

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.hikvision.hikconnect.cameralist.base.adapter.manager.TitleExpandViewManager
import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.BaseExpandMultiItemAdapter
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListExpandListViewFragment
import com.hikvision.hikconnect.cameralist.home.line.adapter.manager.TitlePhoneLineExViewManager
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.util.Utils
import com.elvoro.iVMS.entity.LocalDevice

import unnamed.CameraItemModel
import unnamed.CameraItemTypeHandler
import unnamed.CameraItemViewManager
import unnamed.ChannelItem
import unnamed.ChannelSelectAdapter
import unnamed.DeviceUtils
import unnamed.IDeviceInfo
import unnamed.IdRes
import unnamed.ItemTypeHandler
import unnamed.LayoutRes
import unnamed.PhoneLineTitleModel
import unnamed.StringRes
import unnamed.TitleItemModel

class CollectionLineChannelListFragment : BaseChannelListExpandListViewFragment(), CollectionLineChannelListContract.View {

    /**
     * Created lazily on first access, with this fragment as its view.
     */
    override val presenter: CollectionLineChannelListPresenter by lazy { CollectionLineChannelListPresenter(this) }

    /**
     * Set by the hosting activity when it creates the fragment; while it is null, the confirm
     * button does nothing.
     */
    var selectListener: CameraListService.OnChannelSelectListener? = null

    /**
     * Never changed here, so isSelectable always returns true.
     */
    private var selectable: Boolean = true

    /**
     * Only an unselected camera can push the count over the limit. For example, with a maximum of
     * 32, 20 added and 12 selected, 20+12+1=33>32, so a new pick is refused while deselecting
     * still works. A disabled tenant cloud device then shows a dialog instead of toggling the
     * camera.
     */
    override fun onCameraItemClick(device: IDeviceInfo, channelItem: ChannelItem) {
        val selectNum  = presenter.baseView.getSelectedCameraList().size
        val chanelNum  = presenter.baseView.getAddedCameraList().size
        val tip = if(!presenter.baseView.isCameraSelected(channelItem)&&(chanelNum+selectNum+1> presenter.getMaxNum())){
            true
        } else false
        if(tip){
            onSelectLimitReached()
            val tipContent = context!!.getString(StringRes.channel_select_max, presenter.getMaxNum())
            context?.let { Utils.showToast(it, tipContent) }
            return
        }
        if(DeviceUtils.isCloudDevice(device)&& device.isTenant && !device.isEnable){
            val alertDialog = AlertDialog.Builder(context).apply {
                setMessage(StringRes.tmt_device_disable)
                setPositiveButton(StringRes.i_know) { dialog, _ -> dialog.dismiss() }
            }
            // Builder.show creates and displays the dialog in one call.
            alertDialog.show()
            return
        } else  if(!isCameraSelected(channelItem)){
            selectCamera(channelItem)
        } else{
            unselectCamera(channelItem)
        }
        refreshView()
    }


    override fun isSelectable(): Boolean {
       return selectable
    }

    /**
     * Toggles a whole device. If any of its selectable cameras is selected, all of them are
     * unselected; otherwise all are selected. checkOverMaxNum may itself select part of the device
     * and return true, in which case only the limit toast follows.
     */
    override fun onDeviceSelectClick(device: IDeviceInfo) {
        val trySelectDevice = presenter.checkOverMaxNum(device)
        if(trySelectDevice){
            onSelectLimitReached()
            val tipContent = context!!.getString(StringRes.channel_select_max, presenter.getMaxNum())
            context?.let { Utils.showToast(it, tipContent) }
            return
        }
        val selectAll = !presenter.hasSelectedCamera(device)
        // Stored per device so every camera in the loop gets the same select-or-unselect decision.
        mSelectDeviceMap.put(device, selectAll)
        val iterator = presenter.getSelectableCameras(device).iterator()
        while (iterator.hasNext()){
            val channelItem = iterator.next()
            val checked = mSelectDeviceMap.get(device)!!
            if(checked) selectCamera(channelItem) else unselectCamera(channelItem)
        }
        refreshView()
    }
    override fun registerItemTypes() {
        getExpandAdapter().childTypeManager.register(CameraItemModel::class.java.name, CameraItemViewManager(this))
        getExpandAdapter().groupTypeManager.register(TitleItemModel::class.java.name, TitleExpandViewManager())
        getExpandAdapter().groupTypeManager.register(PhoneLineTitleModel::class.java.name, TitlePhoneLineExViewManager())
        // The camera type handler receives the added camera list, cast to ArrayList.
        val typeHandler : ItemTypeHandler<ChannelItem> = CameraItemTypeHandler(this, getAddedCameraList() as ArrayList<ChannelItem>)
        val items = ArrayList<Any>().apply { this.add(typeHandler) }
        // Both device classes share the same one-element handler list.
        getExpandAdapter().registerTypeHandler(DeviceInfoEx::class.java, DeviceInfoExTypeHandler(items, items))
        getExpandAdapter().registerTypeHandler(LocalDevice::class.java, LocalDeviceTypeHandler(items, items))
    }

    /**
     * Every LocalDevice gets item type 0; only the second list is passed to the base class.
     */
    class LocalDeviceTypeHandler(items: List<Any>, items2: List<Any>) :
        ItemTypeHandler<LocalDevice>(items2){
        override fun getItemType(t: LocalDevice): Int {
            return 0
        }
    }

    /**
     * Every DeviceInfoEx gets item type 0; only the second list is passed to the base class.
     */
    class DeviceInfoExTypeHandler(items: List<Any>, items2: List<Any>) :
        ItemTypeHandler<DeviceInfoEx>(items2){
        override fun getItemType(t: DeviceInfoEx): Int {
            return 0
        }
    }

    override fun createAdapter(): BaseExpandMultiItemAdapter {
       // The adapter starts from the base fragment's default checked camera list.
       return ChannelSelectAdapter(mDefaultCheckCameraList)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        val selectOption = v?.id
        // Reset empties the selection and redraws, so every check mark clears at once.
        if(selectOption!=null&&selectOption== IdRes.reset_tv){
            getSelectedCameraList().clear()
            refreshView()
        } else if(selectOption != null&&selectOption==IdRes.certain_tv&&selectListener!=null){
            // Converts the selected cameras to device–camera pairs for the listener, which in the
            // hosting activity may save them as a favorite or return them.
            val infos = CameraListUtils.camerasToPairs(getSelectedCameraList())
            selectListener?.onChannelSelected(infos)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout returned here, inflated without a parent, is the fragment's view;
        // onViewCreated wires its reset and confirm buttons.
        return inflater.inflate(LayoutRes.camera_list_expand_list_live_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(IdRes.reset_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(IdRes.certain_tv).setOnClickListener(this)
    }
    /**
     * Edit mode is always off for this screen.
     */
    override fun isEditMode() = false

    companion object


}
