package com.hikvision.hikconnect.playback.linkagemessage.page

import com.hikvision.hikconnect.liveplay.LiveController
import com.hikvision.hikconnect.liveplay.LivePlayController
import com.hikvision.hikconnect.liveplay.LiveStateManager
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.base.core.PlayStatus
import com.hikvision.hikconnect.playui.base.page.ComponentManager
import unnamed.AlarmPlaySource
import unnamed.ComponentListener

/** The linked-alarm playback's component: a window whose recording is encrypted asks its password. */
class LinkageMessagePlaybackComponentManager(fragment: LinkageMessagePlaybackFragment) : ComponentManager(fragment) {
    init {
        addComponents(PasswordComponent(fragment))
    }

    class PasswordComponent(private val fragment: LinkageMessagePlaybackFragment) :
        LiveStateManager(fragment), ComponentListener {

        override fun createController(view: LivePlayView): LiveController? =
            view.playController?.also { it.addComponentListener(this) }

        override fun onComponentChanged(controller: LiveController) {
            val player = controller as LivePlayController
            val source = player.livePlayView.state as? AlarmPlaySource ?: return
            if (player.playStatus == PlayStatus.ENCRYPT) fragment.showPasswordErrorDialog(source)
        }
    }
}
