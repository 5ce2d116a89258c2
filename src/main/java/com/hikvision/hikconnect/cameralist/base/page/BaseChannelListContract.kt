package com.hikvision.hikconnect.cameralist.base.page

import android.content.Context
import unnamed.BaseView
import unnamed.ChannelItem

/**
 * The contract of the channel lists: a list of the account's devices with their cameras, from
 * which cameras may be picked. Picked cameras go by three sets of names (select/selected,
 * check/checked, selectCamera/isCameraSelected); the cameras given in beforehand ("added",
 * "default selected") count toward a list's limit but are not offered again.
 */
class BaseChannelListContract {

    interface View : BaseView {
        fun getContext(): Context?

        fun getSelectedCameraList(): MutableList<ChannelItem>
        fun selectedChannels(): MutableList<ChannelItem>
        fun getCheckedChannels(): MutableList<ChannelItem>

        fun getAddedCameraList(): MutableList<ChannelItem>
        fun getDefaultSelectedChannels(): MutableList<ChannelItem>

        fun isCameraSelected(channel: ChannelItem): Boolean
        fun isSelected(channel: ChannelItem): Boolean
        fun isChannelChecked(channel: ChannelItem): Boolean

        fun selectCamera(channel: ChannelItem)
        fun selectChannel(channel: ChannelItem)
        fun checkChannel(channel: ChannelItem)

        fun unselectCamera(channel: ChannelItem)
        fun deselectChannel(channel: ChannelItem)

        /** Shows the list again, after the data or the selection changed. */
        fun refreshView()
        fun refreshList()
        fun notifyCheckedChanged()

        fun showToast(resId: Int)
    }

    interface Presenter {
        fun onCreate()

        fun onStart()

        fun onResume()

        fun onPause()

        fun onStop()

        fun onDestroy()
    }
}
