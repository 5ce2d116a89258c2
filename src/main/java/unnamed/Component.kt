package unnamed

import com.hikvision.hikconnect.liveplay.PlayController

/** A page (fragment or dialog) that a live component shows. */
interface Component {
    fun setVisible(visible: Boolean)
    fun isAttachedToPage(): Boolean
    fun onShow()
    fun onHide()
    fun dismiss()
    fun attachPlayController(controller: PlayController)
    fun bindFrom(src: Component)
}
