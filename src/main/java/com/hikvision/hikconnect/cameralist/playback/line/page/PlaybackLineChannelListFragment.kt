/*
 * Replaces the base tap handling with checks against PlaybackLineChannelListPresenter: a camera
 * tap adds a camera only if it is playable and fits the count, a device tap clears or fills the
 * device, and the reset and confirm buttons wired in onViewCreated clear the pick or hand it on.
 * The day and both callbacks come only through newInstance, set as fields rather than arguments.
 */
package com.hikvision.hikconnect.cameralist.playback.line.page

import android.os.Bundle
import android.view.View
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListFragment
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import java.util.Calendar
import unnamed.ChannelItem
import unnamed.IDeviceInfo
import unnamed.R

/**
 * Picks up to four cameras for playback; a camera of a shared device only with the playback
 * permission. The pick goes back with the start of the chosen day (today when none was given).
 */
class PlaybackLineChannelListFragment : BaseChannelListFragment(), PlaybackLineChannelListContract.PlaybackLineView {

    override val presenter by lazy { PlaybackLineChannelListPresenter(this) }

    private var playbackCallback: CameraListService.PlaybackChannelCallback? = null

    private var startDate: Calendar? = null

    /**
     * Forced on whatever the presenter says, so check boxes and the select bar always show.
     */
    override fun isSelectable(): Boolean = true

    override fun onCameraItemClick(device: IDeviceInfo, channelItem: ChannelItem) {
        // A checked camera is cleared first, so it can be cleared even without permission or at
        // the limit.
        if (isChannelChecked(channelItem)) {
            unselectCamera(channelItem)
        } else if (channelItem !in presenter.getPlayableChannels(device)) {
            showToast(R.string.playback_no_permission)
            return
        } else if (getCheckedChannels().size + getDefaultSelectedChannels().size >= presenter.getMaxSelectCount()) {
            // Unlike the base class this refuses at equality. Example with a limit of 4: three
            // checked plus one given in is 4 >= 4, refused.
            showToast(getString(R.string.channel_select_max, presenter.getMaxSelectCount()))
            return
        } else {
            checkChannel(channelItem)
        }
        // Reached only when a camera was checked or cleared.
        refreshList()
    }

    /** Clears the device's checked cameras, else checks all its playable ones that fit. */
    override fun onDeviceSelectClick(device: IDeviceInfo) {
        if (presenter.hasCheckedChannel(device)) {
            // Removes the channels that the presenter's getUnselectedChannels returns.
            presenter.getUnselectedChannels(device).forEach { deselectChannel(it) }
        } else if (presenter.selectDeviceChannels(device)) {
            // When selectDeviceChannels returns true, the limit message shows and nothing is
            // checked.
            showToast(getString(R.string.channel_select_max, presenter.getMaxSelectCount()))
            return
        } else {
            // checkChannel skips cameras already checked, so no duplicates are added.
            presenter.getPlayableChannels(device).forEach { checkChannel(it) }
        }
        refreshList()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.reset_tv -> {
                // Clears only the picked cameras; those given in stay and still count toward the
                // limit.
                getCheckedChannels().clear()
                refreshList()
            }
            R.id.certain_tv -> {
                // Nothing is sent with an empty pick.
                if (getCheckedChannels().isEmpty()) {
                    showToast(R.string.channel_not_selected)
                    return
                }
                // Cloned so the given date is not changed by the set calls below.
                val day = (startDate?.clone() as Calendar?) ?: Calendar.getInstance()
                // Example: a day at 14:35:20.500 becomes 00:00:00.000 of the same day in the
                // calendar's time zone.
                day.set(Calendar.HOUR_OF_DAY, 0)
                day.set(Calendar.MINUTE, 0)
                day.set(Calendar.SECOND, 0)
                day.set(Calendar.MILLISECOND, 0)
                playbackCallback?.returnSelectedChannels(CameraListUtils.camerasToPairs(getCheckedChannels()), day.timeInMillis)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout must contain reset_tv and certain_tv, as the lookups are not null-checked.
        view.findViewById<View>(R.id.reset_tv).setOnClickListener(this)
        view.findViewById<View>(R.id.certain_tv).setOnClickListener(this)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            date: Calendar?,
            channels: ArrayList<SimpleDeviceCameraPair>?,
            isCreatedPlayback: Boolean,
            channelListCallback: ChannelListCallback?,
            playbackCallback: CameraListService.PlaybackChannelCallback
        ): PlaybackLineChannelListFragment = PlaybackLineChannelListFragment().apply {
            this.startDate = date
            this.channelListCallback = channelListCallback
            this.playbackCallback = playbackCallback
            // A new playback starts from nothing; otherwise the playback's cameras are given in.
            arguments = Bundle().apply {
                // With null, the base class finds no list and the given cameras stay empty, so
                // every place up to the limit is free.
                putParcelableArrayList(EXTRA_CHANNEL_LIST, if (isCreatedPlayback) null else channels)
            }
        }
    }
}
