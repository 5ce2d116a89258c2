/*
 * Drives the search page's controls over the channel list of BaseChannelListFragment. Each edit
 * stores the text as the presenter's keyword and redraws the list, and the presenter's
 * getOfferedCameras narrows each device's cameras to those that match. refreshList keeps the
 * select-all box in step with the picks. selectAll picks or clears every listed camera within the
 * presenter's cap, reset clears the picks, and confirm hands them to the live view service.
 */
package com.hikvision.hikconnect.cameralist.search.line.page

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListFragment
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.sdk.arouter.LivePlayService
import unnamed.IDeviceInfo
import unnamed.R

/**
 * Searches the account's cameras by name: the typed text narrows the list, the select-all box
 * picks every camera listed, and confirm opens the live view of the picked ones.
 */
class SearchLineChannelListFragment : BaseChannelListFragment(), SearchLineChannelListContract.SearchLineView {

    /**
     * Lazy, so the presenter is built on first use and gets this fragment as its view.
     */
    override val presenter by lazy { SearchLineChannelListPresenter(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.search_line_channel_list_fragment, container, false)

    /**
     * The presenter's buildListData calls this. GONE hides the box and frees its space when no
     * device has a matching camera.
     */
    override fun setSelectAllVisible(isVisible: Boolean) {
        view?.findViewById<View>(R.id.select_all_cb)?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun refreshList() {
        super.refreshList()
        val listed = listedDevices().flatMap { presenter.getOfferedCameras(it) }
        // all() is true on an empty list, so the isNotEmpty check keeps the box unticked when
        // nothing is listed.
        view?.findViewById<CheckBox>(R.id.select_all_cb)?.isChecked = listed.isNotEmpty() && listed.all { isCameraSelected(it) }
    }

    /**
     * Only the IDeviceInfo entries of the list data count, since the cameras are read from the
     * devices.
     */
    private fun listedDevices() = presenter.getListData().filterIsInstance<IDeviceInfo>()

    /** Picks every camera listed, or clears them when all were picked. */
    private fun selectAll() {
        val listed = listedDevices().flatMap { presenter.getOfferedCameras(it) }
        // For example, with 3 listed and all 3 picked, a tap clears them. With 2 of 3 picked, the
        // tap picks the rest.
        if (listed.all { isCameraSelected(it) }) {
            listed.forEach { unselectCamera(it) }
        } else if (getSelectedCameraList().union(listed).size > presenter.getMaxNum()) {
            showToast(getString(R.string.channel_select_max, presenter.getMaxNum()))
        } else {
            listed.forEach { selectCamera(it) }
        }
        refreshList()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.reset_tv -> {
                // This clears the shared selection list in place, then redraws.
                getSelectedCameraList().clear()
                refreshList()
            }
            R.id.certain_tv -> {
                if (getSelectedCameraList().isEmpty()) {
                    showToast(R.string.channel_not_selected)
                    return
                }
                // The service is looked up through ARouter. If none is found, the ?. call skips
                // and nothing opens.
                ARouter.getInstance().navigation(LivePlayService::class.java)
                    ?.openLivePlayList(requireContext(), ArrayList(CameraListUtils.camerasToPairs(getSelectedCameraList())))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.reset_tv).setOnClickListener(this)
        view.findViewById<View>(R.id.certain_tv).setOnClickListener(this)
        // The tap's own tick on the box does not stick, because selectAll ends in refreshList,
        // which sets the box from the picks.
        view.findViewById<View>(R.id.select_all_cb).setOnClickListener { selectAll() }
        view.findViewById<EditText>(R.id.search_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The whole text is stored untrimmed; the presenter trims it when matching.
                presenter.keyword = s.toString()
                refreshList()
            }
        })
    }
}
