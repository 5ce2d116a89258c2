/*
 * Shows an expandable list of devices and their channels so the user can pick live-view channels,
 * up to a cap given by the presenter. A tap on a channel goes to onChannelClick and a device
 * checkbox goes to onDeviceChecked. Both change the base class's selection, refresh the list and
 * then redraw the title count. The reset button clears the selection. The confirm button passes
 * the selection, converted to device-camera pairs, to the listener given to newInstance.
 */
package com.hikvision.hikconnect.cameralist.live.line.page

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
import com.hikvision.hikconnect.cameralist.live.line.adapter.LineCheckBoxChannelListAdapter
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.util.Utils
import com.hikvision.hikconnect.library.view.TitleBar
import com.elvoro.iVMS.entity.LocalDevice
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent as LogEvent
import com.ys.yslog.YsLog

import unnamed.ChannelItem
import unnamed.CheckBoxChannelItem
import unnamed.CheckBoxChannelViewManager
import unnamed.CollectionUtils
import unnamed.DeviceGroupViewManager
import unnamed.IDeviceInfo
import unnamed.ItemTypeLinker
import unnamed.R
import unnamed.TitleBackClickListener
import unnamed.TitleExpandItem
import unnamed.TitlePhoneLineItem

class LiveLineChannelListFragment : BaseChannelListExpandListViewFragment(),
    LiveLineChannelListContract.View2 {
    /**
     * Set only in newInstance, and called only from the confirm button.
     */
    private var selectListener: CameraListService.ChannelSelectListener? = null
    private var isShowTitle: Boolean = false
    var closeListener: CameraListService.CloseListener? = null

    /**
     * Created on first access, with this fragment as the presenter's view.
     */
    override val presenter: LiveLineChannelListPresenter by lazy {
        LiveLineChannelListPresenter(this)
    }

    override fun isCollapseEnabled() = false

    override fun createAdapter(): BaseExpandMultiItemAdapter {
        return LineCheckBoxChannelListAdapter()
    }

    override fun isSelectAllEnabled() = false;

    /**
     * A deselect is always allowed, but a new select only while the count is below the cap. With a
     * cap of 4 and 4 selected, tapping a checked channel unchecks it, while tapping an unchecked
     * one shows the limit toast.
     */
    override fun onChannelClick(deviceInfo: IDeviceInfo, channel: ChannelItem) {
        val isSelected = isSelected(channel)
        if (isSelected || selectedChannels().size < presenter.getMaxNum()) {
            // Disabled tenant devices are blocked before the toggle, so their channels can be
            // neither selected nor deselected here.
            if (CollectionUtils.isValidDevice(deviceInfo) && deviceInfo.isTenant && !deviceInfo.isEnable) {
                AlertDialog.Builder(context)
                    .setMessage(R.string.tmt_device_disable)
                    .setPositiveButton(R.string.i_know) { _, _ -> }
                    .show()
                return
            }

            if (isSelected) {
                deselectChannel(channel)
            } else {
                selectChannel(channel)
            }

            // Calls the base refresh, not this class's override, because updateTitle follows
            // directly and the override would run it twice.
            super.refreshList()
            updateTitle()
        } else {
            val message = getStringEx(R.string.channel_select_max, presenter.getMaxNum())
            messageHost?.let { Utils.showToast(it.context, message) }
            notifyMaxReached()
        }
    }

    /**
     * If the device is already fully selected, this falls through to the toggle and deselects all
     * its channels. If adding all of its channels would pass the cap, it fills only the free
     * slots, shows the limit toast and stops before the toggle.
     */
    override fun onDeviceChecked(deviceInfo: IDeviceInfo) {
        val maxNum = presenter.getMaxNum()
        var hasMax = false

        if (presenter.isAllSelected(deviceInfo)) {
            // 如果已经全全选，则按普通的“全选”逻辑走即可
        } else if (presenter.channelListView.selectedChannels().size + deviceInfo.getCameraListSize() > maxNum) {
            // 没有达到可以全选的条件，但是部分选择可以。
            hasMax = true
            val result = ArrayList<ChannelItem>()
            val remaining = maxNum - presenter.channelListView.selectedChannels().size
            var count = 0
            for (channel in deviceInfo.cameraListObj) {
                // Stops as soon as the free slots are filled, and picks channels in list order
                // while skipping those already selected.
                if (remaining == count) {
                    break
                }
                if (!presenter.channelListView.isSelected(channel)) {
                    result.add(channel)
                    presenter.channelListView.selectChannel(channel)
                    count++
                }
            }
            presenter.channelListView.refreshList()
        }

        // 达到选择上限，直接返回
        if (hasMax) {
            val message =
                context!!.getString(R.string.channel_select_max, presenter.getMaxNum())
            messageHost?.let { Utils.showToast(it.context, message) }
            notifyMaxReached()
            return
        }

        // Stores the opposite of "all selected" and applies it to every channel, so one tap
        // selects or deselects the whole device.
        mSelectDeviceMap[deviceInfo] = presenter.isAllSelected(deviceInfo).not()
        for (c in deviceInfo.cameraListObj) {
            if (mSelectDeviceMap[deviceInfo]!!) {
                selectChannel(c)
            } else {
                deselectChannel(c)
            }
        }

        super.refreshList()
        updateTitle()
    }

    /**
     * Registers checkbox rows as children, two kinds of title group headers, and device groups for
     * both DeviceInfoEx and LocalDevice.
     */
    override fun initItemManagers() {
        itemAdapter().childTypeManager.register(
            CheckBoxChannelItem::class.java.name,
            CheckBoxChannelViewManager(this)
        )

        itemAdapter().groupTypeManager.register(
            TitlePhoneLineItem::class.java.name,
            TitlePhoneLineExViewManager()
        )

        itemAdapter().groupTypeManager.register(
            TitleExpandItem::class.java.name,
            TitleExpandViewManager()
        )

        // Both device types share this one-element list, and getTypeIndex always returns 0, so
        // both use the same DeviceGroupViewManager.
        val itemIds = ArrayList<Any>()
        itemIds.add(DeviceGroupViewManager(this, null))
        itemAdapter().register(
            DeviceInfoEx::class.java,
            object : ItemTypeLinker(itemIds) {
                override fun getTypeIndex(iDevice: Any?): Int {
                    // The cast throws ClassCastException if an item of another type is routed
                    // here.
                    iDevice as DeviceInfoEx

                    return 0
                }
            }
        )

        itemAdapter().register(
            LocalDevice::class.java,
            object : ItemTypeLinker(itemIds) {
                override fun getTypeIndex(iDevice: Any?): Int {
                    iDevice as LocalDevice
                    return 0
                }
            }
        )
    }

    /**
     * Keeps the title count in step with every external refresh.
     */
    override fun refreshList() {
        super.refreshList()
        updateTitle()
    }

    fun updateTitle() {
        val titleBar = requireView().findViewById<TitleBar>(R.id.title_bar)
        // 0 is View.VISIBLE, so a title bar hidden because isShowTitle is false is never written
        // to.
        if (titleBar.visibility == 0) {
            if (selectedChannels().isNotEmpty()) {
                // With 3 channels selected, this shows the "selected" string followed by "(3)".
                titleBar.setTitle(
                    resources.getString(R.string.selected) + "(" + selectedChannels().size + ")"
                )
            } else {
                titleBar.setTitle(R.string.select_option)
            }
        }
    }

    override fun onClick(v: View?) {
        // The base class handles the click first, then only reset and confirm are handled here.
        super.onClick(v)
        when (v?.id) {
            R.id.reset_tv -> {
                YsLog.log(LogEvent(110038))
                // Clears the backing selection list in place, then refreshes the rows and title.
                selectedChannels().clear()
                super.refreshList()
                updateTitle()
            }
            R.id.certain_tv -> {
                YsLog.log(LogEvent(110039))
                // An empty selection shows a toast, and the listener is not called.
                if (selectedChannels().isEmpty()) {
                    showToast(R.string.channel_not_selected)
                } else {
                    // If no listener was passed to newInstance, confirming does nothing.
                    selectListener?.onChannelSelected(
                        CameraListUtils.toDeviceCameraPairs(
                            selectedChannels()
                        )
                    )
                }
            }
        }
    }

    /**
     * The base view is built but its result is discarded, and the live layout is inflated with no
     * parent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.camera_list_expand_list_live_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag is read here, before the title bar's visibility is set from it.
        arguments?.let {
            isShowTitle = it.getBoolean("isShowTitle")
        }

        requireView().findViewById<TextView>(R.id.reset_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.certain_tv).setOnClickListener(this)

        val titleBar = requireView().findViewById<TitleBar>(R.id.title_bar)
        titleBar.visibility = if (isShowTitle) View.VISIBLE else View.GONE

        // Looks up the same title bar again and puts a back button in its left layout.
        val bar = requireView().findViewById<TitleBar>(R.id.title_bar)
        bar.addButton(bar.leftLayout, 0, TitleBackClickListener(this))
        // Sets the first title, either the count or the prompt to select.
        updateTitle()
    }

    companion object {
        fun newInstance(
            channelList: ArrayList<SimpleDeviceCameraPair>?,
            isShowTitle: Boolean,
            channelListListener: CameraListService.ChannelSelectListener?,
            closeListener: CameraListService.CloseListener?
        ): LiveLineChannelListFragment {
            val fragment = LiveLineChannelListFragment()
            fragment.selectListener = channelListListener
            fragment.closeListener = closeListener
            fragment.arguments = Bundle().apply {
                // The preselected channels are stored in the arguments under this key, and a null
                // list is stored as it is.
                putParcelableArrayList("com.hikvision.hikconnectEXTRA_CHANNEL_SELECT_CHANNELLIST", channelList)
                putBoolean("isShowTitle", isShowTitle)
            }
            return fragment
        }
    }
}
