/*
 * Keeps one list, selected, behind all three naming sets of the contract, and the arguments'
 * cameras in mDefaultCheckCameraList. refreshList asks the presenter for rows and hands them to
 * ChannelListAdapter, which adds each device's offered cameras; it then tells both listeners the
 * new selection. The adapter's row clicks come back into onCameraItemClick and
 * onDeviceSelectClick, which change selected and refresh. onViewCreated must fill the given
 * cameras before its first refreshList, because the presenter's getOfferedCameras reads them
 * through getAddedCameraList.
 */
package com.hikvision.hikconnect.cameralist.base.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.sdk.arouter.LivePlayService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import unnamed.ChannelItem
import unnamed.IDeviceInfo
import unnamed.R

/**
 * A list of the account's devices, each followed by its cameras. A list that picks cameras
 * toggles a camera when it is tapped and all of a device's cameras when the device is tapped,
 * within the presenter's limit; any other list opens the live view of a tapped camera. The cameras
 * given in the arguments (EXTRA_CHANNEL_SELECT_CHANNELLIST) are the ones added beforehand.
 */
abstract class BaseChannelListFragment : BaseFragment(), BaseChannelListContract.View, View.OnClickListener {

    /**
     * Told the selection after every refresh, even a refresh in which nothing changed.
     */
    interface OnSelectChangedListener {
        fun onSelectChanged(list: List<ChannelItem>)
    }

    /**
     * Gets the same list as OnSelectChangedListener, to update a title from it.
     */
    interface ChannelListCallback {
        fun updateSelectionTitle(list: List<ChannelItem>)
    }

    /**
     * Supplies the rows, the limit and the offered cameras; the subclasses shown make it lazily,
     * so it is built on its first use.
     */
    abstract val presenter: BaseChannelListPresenter

    var selectChangedListener: OnSelectChangedListener? = null

    var channelListCallback: ChannelListCallback? = null

    /** The cameras given in beforehand. */
    val mDefaultCheckCameraList = ArrayList<ChannelItem>()

    /** Device -> whether its last tap selected (true) or cleared (false) its cameras. */
    val mSelectDeviceMap = HashMap<IDeviceInfo, Boolean>()

    /**
     * Kept in tap order, with no duplicates because selectCamera checks before adding.
     */
    private val selected = ArrayList<ChannelItem>()

    /**
     * Made with the fragment, not the view, so it outlives a new view and is attached again in
     * onViewCreated.
     */
    private val listAdapter = ChannelListAdapter(this)

    /**
     * Read on every tap and every bind, so a subclass can change it, as the playback list does.
     */
    open fun isSelectable(): Boolean = presenter.isSelectionEnabled

    open fun isEditMode(): Boolean = false

    /** Cameras per row. */
    open fun getSpanCount(): Int = 1

    /**
     * All three return the same mutable list, so a change made through one shows through the
     * others.
     */
    override fun getSelectedCameraList(): MutableList<ChannelItem> = selected
    override fun selectedChannels(): MutableList<ChannelItem> = selected
    override fun getCheckedChannels(): MutableList<ChannelItem> = selected

    override fun getAddedCameraList(): MutableList<ChannelItem> = mDefaultCheckCameraList
    override fun getDefaultSelectedChannels(): MutableList<ChannelItem> = mDefaultCheckCameraList

    override fun isCameraSelected(channel: ChannelItem): Boolean = channel in selected
    override fun isSelected(channel: ChannelItem): Boolean = isCameraSelected(channel)
    override fun isChannelChecked(channel: ChannelItem): Boolean = isCameraSelected(channel)

    override fun selectCamera(channel: ChannelItem) {
        if (channel !in selected) selected.add(channel)
    }
    override fun selectChannel(channel: ChannelItem) = selectCamera(channel)
    override fun checkChannel(channel: ChannelItem) = selectCamera(channel)

    /**
     * Removing a camera that is not selected changes nothing.
     */
    override fun unselectCamera(channel: ChannelItem) {
        selected.remove(channel)
    }
    override fun deselectChannel(channel: ChannelItem) = unselectCamera(channel)

    override fun refreshView() = refreshList()
    override fun notifyCheckedChanged() = refreshList()

    override fun refreshList() {
        // Does nothing before the view exists; onViewCreated refreshes once it does.
        view ?: return
        val rows = presenter.getListData()
        listAdapter.setRows(rows)
        view?.findViewById<View>(R.id.channel_list_empty)?.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        // The listeners get the live list, not a copy, so later taps change what they hold.
        selectChangedListener?.onSelectChanged(selected)
        channelListCallback?.updateSelectionTitle(selected)
    }

    /** A camera was tapped. */
    open fun onCameraItemClick(device: IDeviceInfo, channelItem: ChannelItem) {
        if (!isSelectable()) {
            openLive(channelItem)
            return
        }
        // Example with getMaxNum 4 and one camera given in: with two selected, 2 + 1 = 3 < 4 and
        // the tap selects; with three selected, 3 + 1 = 4 and the tap is refused. A selected
        // camera can always be cleared, even at the limit.
        if (isCameraSelected(channelItem)) {
            unselectCamera(channelItem)
        } else if (selected.size + mDefaultCheckCameraList.size < presenter.getMaxNum()) {
            selectCamera(channelItem)
        } else {
            onSelectLimitReached()
            showToast(getString(R.string.channel_select_max, presenter.getMaxNum()))
            // Returns without refreshing, since nothing changed.
            return
        }
        refreshList()
    }

    open fun onChannelClick(deviceInfo: IDeviceInfo, channel: ChannelItem) = onCameraItemClick(deviceInfo, channel)

    /** A device was tapped: selects all its offered cameras, or clears them when all were. */
    open fun onDeviceSelectClick(device: IDeviceInfo) {
        if (!isSelectable()) {
            return
        }
        val offered = presenter.getOfferedCameras(device)
        // A device with no offered cameras is never all selected, so selectAll is true and the
        // loop below has nothing to do.
        val selectAll = !presenter.isAllSelected(device)
        // Only offered cameras not yet selected count. Example with limit 4: one selected, one
        // given in and three offered, none selected, gives 1 + 1 + 3 = 5 > 4, refused; with two
        // offered it gives 4, allowed.
        if (selectAll && selected.size + mDefaultCheckCameraList.size + offered.count { it !in selected } > presenter.getMaxNum()) {
            onSelectLimitReached()
            showToast(getString(R.string.channel_select_max, presenter.getMaxNum()))
            return
        }
        mSelectDeviceMap[device] = selectAll
        // Clearing touches only this device's offered cameras, so those of other devices stay
        // selected.
        offered.forEach { if (selectAll) selectCamera(it) else unselectCamera(it) }
        refreshList()
    }

    open fun onDeviceChecked(deviceInfo: IDeviceInfo) = onDeviceSelectClick(deviceInfo)

    /** More cameras were tapped than the list takes. */
    open fun onSelectLimitReached() {}

    fun notifyMaxReached() = onSelectLimitReached()

    /** The live view of the camera. */
    protected fun openLive(channel: ChannelItem) {
        val context = context ?: return
        // Opens a live list of this one camera; when the router finds no LivePlayService, nothing
        // opens.
        ARouter.getInstance().navigation(LivePlayService::class.java)
            ?.openLivePlayList(context, arrayListOf(SimpleDeviceCameraPair(channel.getDeviceSerial(), channel.getChannelNo())))
    }

    /**
     * The base list handles no clicks itself; subclasses attach their own buttons to it.
     */
    override fun onClick(v: View?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.channel_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared first, so a view made again does not add the given cameras twice.
        mDefaultCheckCameraList.clear()
        arguments?.getParcelableArrayList<SimpleDeviceCameraPair>(EXTRA_CHANNEL_LIST)?.let {
            mDefaultCheckCameraList.addAll(CameraListUtils.pairsToCameras(it))
        }
        view.findViewById<RecyclerView>(R.id.channel_list_rv)?.let {
            val span = getSpanCount()
            it.layoutManager = GridLayoutManager(context, span).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Titles and devices span the whole row and cameras one cell each; with span
                    // 2, a device row is followed by its cameras two to a row.
                    override fun getSpanSize(position: Int) = if (listAdapter.isCamera(position)) 1 else span
                }
            }
            it.adapter = listAdapter
        }
        // The select bar shows only while cameras can be picked.
        view.findViewById<View>(R.id.channel_select_bar)?.visibility = if (isSelectable()) View.VISIBLE else View.GONE
        refreshList()
    }

    companion object {
        /**
         * The activities shown use this key both to send cameras in and to send the pick back.
         */
        const val EXTRA_CHANNEL_LIST = "com.hikvision.hikconnectEXTRA_CHANNEL_SELECT_CHANNELLIST"
    }
}
