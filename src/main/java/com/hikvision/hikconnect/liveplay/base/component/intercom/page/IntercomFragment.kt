/*
 * Base intercom page: on view creation it takes the host live play fragment out of intercom mode,
 * and it switches the mode back on when the view is destroyed. It also sets the ring, control
 * button and status text from the device's talk support, and attaches the close and touch
 * listeners. Subclasses supply the four views through the abstract getters, which are read only
 * after the view exists.
 */
package com.hikvision.hikconnect.liveplay.base.component.intercom.page

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.hikvision.hikconnect.library.view.RingView
import com.hikvision.hikconnect.liveplay.base.component.base.page.ComponentFragment
import unnamed.ClickListener3
import unnamed.IntercomTouchListener
import unnamed.StringIds

/**
 * 功能说明: 对讲页面
 */
internal abstract class IntercomFragment : ComponentFragment() {

    override fun onDestroyView() {
        livePlayFragment?.setIntercomMode(true)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        livePlayFragment?.setIntercomMode(false)
        super.onViewCreated(view, savedInstanceState)

        //初始化界面显示
        if (playerInfo != null) {
            if (playerInfo!!.isTransformDevice) {
                getIntercomRing()?.visibility = View.VISIBLE
                getControlButton().isEnabled = false
                getIntercomText().setText(StringIds.talking)
            } else {
                // For non-transform devices, deviceInfo must be non-null. A supportTalk of 1 shows
                // the ring and disables the button, while any other value enables press-to-talk.
                if (playerInfo!!.deviceInfo!!.getDeviceSupport().supportTalk == 1) {
                    getIntercomRing()?.visibility = View.VISIBLE
                    getControlButton().isEnabled = false
                    getIntercomText().setText(StringIds.talking)
                } else {
                    getIntercomRing()?.visibility = View.GONE
                    getControlButton().isEnabled = true
                    getIntercomText().setText(StringIds.press_to_talk_release_to_listen)
                }
            }

            getCloseButton().setOnClickListener(
                ClickListener3(this, 23)
            )
            getControlButton().setOnTouchListener(
                IntercomTouchListener(this)
            )
        }
    }

    abstract fun getCloseButton(): View

    abstract fun getControlButton(): View

    abstract fun getIntercomText(): TextView

    abstract fun getIntercomRing(): RingView?

}
