/*
 * Builds the title shown during a ring call and binds it to a TextView for the landscape and
 * portrait subclasses. getTitleText reads the caller info from the enclosing RingLivePlayFragment
 * and picks a string by the caller's device type. When there is no caller info, it falls back to
 * the player info title. If the parent is any other fragment, it returns null. bindTitle shows the
 * view with the text, or hides it when the text is null. onViewCreated registers the fragment as a
 * listener on playController, and subclasses override onPlayerInfoChanged to rebind the title.
 */
package com.hikvision.hikconnect.liveplay.ring.component.title.page

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.hikvision.hikconnect.liveplay.PlayerInfo
import com.hikvision.hikconnect.liveplay.PlayerInfoController
import com.hikvision.hikconnect.liveplay.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.liveplay.ring.page.RingLivePlayFragment

import unnamed.StringIds

open class BaseRingTitleFragment constructor() : ComponentFragment(), PlayerInfoController.Listener {

    @SuppressLint("StringFormatMatches")
    fun getTitleText(): String? {
        var titleText: String? = null
        if (livePlayFragment is RingLivePlayFragment) {
            val info = (livePlayFragment as RingLivePlayFragment).callerInfo
            if (info != null) {
                // titles depend on the caller's device type
                titleText = when (info.devType) {
                    6 -> {
                        getString(StringIds.video_doorphone)
                    }
                    10, 11, 13, 14 -> {
                        // The result is null when the device name is missing, which makes
                        // bindTitle hide the view.
                        playerInfo?.deviceInfo?.deviceName?.let {
                            getString(StringIds.video_intercom_incoming_call_info, playerInfo?.deviceInfo?.deviceName)
                        }
                    }
                    2 -> {
                        getString(StringIds.video_intercom_incoming_call_info, getString(StringIds.video_intercom_manager_device))
                    }
                    3 -> {
                        // The device number is appended directly to the indoor string, with no
                        // separator or formatting.
                        getString(StringIds.indoor) + info.devNo
                    }
                    else -> {
                        // Zone, building and unit numbers are formatted into one caller name.
                        val callerName = getString(StringIds.video_intercom_caler_name_compose, info.zoneNo, info.buildingNo, info.unitNo)
                        getString(
                            if ((livePlayFragment as RingLivePlayFragment).callType == 2) {
                                StringIds.video_intercom_incoming_call_info
                            } else {
                                StringIds.video_intercom_talking_with
                            }, callerName
                        )
                    }
                }
            } else {
                titleText = playerInfo?.getTitle()
            }
        }
        return titleText
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playController?.addListener(this)
    }

    /**
     * By default this does nothing, so only subclasses that override it refresh the title on
     * player info changes.
     */
    override fun onPlayerInfoChanged(current: PlayerInfo?, previous: PlayerInfo?) {

    }

    fun bindTitle(titleTv: TextView) {
        // getTitleText is called again for the text, so both calls must yield the same value. A
        // null result hides the view.
        if (getTitleText() != null) {
            titleTv.text = getTitleText()
            titleTv.visibility = View.VISIBLE
        } else {
            titleTv.visibility = View.GONE
        }
    }
}
