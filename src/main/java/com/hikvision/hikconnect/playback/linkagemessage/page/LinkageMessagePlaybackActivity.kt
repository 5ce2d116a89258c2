/*
 * An activity whose play fragment is a linkage message playback fragment; all other play behavior
 * comes from its base activity.
 */
package com.hikvision.hikconnect.playback.linkagemessage.page

import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.page.SimplePlayActivity

class LinkageMessagePlaybackActivity : SimplePlayActivity() {

    /**
     * 创建播放Fragment 子类实现
     */
    override fun createPlayFragment(): PlayFragment {
        return LinkageMessagePlaybackFragment()
    }
}
