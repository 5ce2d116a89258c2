/*
 * Builds the call title text from the hosting call fragment's caller info and shows or hides a
 * TextView with it. The text is chosen by devType; other types use zone, building and unit numbers
 * plus the fragment's callState. Without caller info it falls back to playerInfo's title, and
 * outside a CallLivePlayFragment it is null. The landscape and portrait subclasses call bindTitle
 * once their view exists.
 */
package com.hikvision.hikconnect.liveplay.call.component.title.page

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.hikvision.hikconnect.liveplay.call.page.CallLivePlayFragment
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import unnamed.StringIds

open class BaseCallTitleFragment : ComponentFragment() {
    @SuppressLint("StringFormatMatches")
    fun getTitleText(): String? {
        if (livePlayFragment is CallLivePlayFragment) {
            val callerInfo = (livePlayFragment as CallLivePlayFragment).callerInfo
            if (callerInfo != null) {
                when (callerInfo.devType) {
                    6 -> {
                        return getString(StringIds.video_doorphone)
                    }
                    10, 11, 13, 14 -> {
                        val name = playerInfo?.deviceInfo?.deviceName
                        if (name != null) {
                            return getString(
                                    StringIds.video_intercom_incoming_call_info,
                                    playerInfo?.deviceInfo?.deviceName
                            )
                        }
                    }
                    2 -> {
                        return getString(
                                StringIds.video_intercom_incoming_call_info,
                                getString(StringIds.video_intercom_manager_device)
                        )
                    }
                    3 -> {
                        // devNo is appended right after the indoor string with no separator; for
                        // example, devNo 5 yields that string followed by 5.
                        return getString(StringIds.indoor) + callerInfo.devNo
                    }
                    else -> {
                        // For any other devType, the caller name is built from zone, building and
                        // unit numbers. callState 2 wraps it in the incoming-call string, and any
                        // other value uses the talking-with string.
                        val callerName = getString(
                                StringIds.video_intercom_caler_name_compose,
                                callerInfo.zoneNo,
                                callerInfo.buildingNo,
                                callerInfo.unitNo
                        )
                        return getString(
                                if ((livePlayFragment as CallLivePlayFragment).callState == 2) {
                                    StringIds.video_intercom_incoming_call_info
                                } else {
                                    StringIds.video_intercom_talking_with
                                }, callerName
                        )
                    }
                }
            } else {
                return playerInfo?.getTitle()
            }
        }
        return null
    }

    /**
     * The view is hidden when there is no title, rather than left showing empty text.
     */
    fun bindTitle(titleTv: TextView) {
        if (getTitleText() != null) {
            titleTv.text = getTitleText()
            titleTv.visibility = View.VISIBLE
        } else {
            titleTv.visibility = View.GONE
        }
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
    }
}
