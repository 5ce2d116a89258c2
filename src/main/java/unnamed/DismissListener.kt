package unnamed

import com.hikvision.hikconnect.liveplay.LiveController

/** An alarm output page listening to the window's outputs. */
interface DismissListener : ComponentListener {
    /** The page is to close. */
    fun onDismissed()

    /** Output id is now on (isOpen) or off. */
    fun setAlarmOutputState(id: Int, isOpen: Boolean)

    override fun onComponentChanged(controller: LiveController) {
    }
}
