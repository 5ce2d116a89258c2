package unnamed

import com.hikvision.hikconnect.liveplay.LiveController

/** The quality picker listening to the quality controller it follows. */
interface QualityDialogListener : ComponentListener {
    /** The controller asks the picker to close. */
    fun onDismissRequested()

    /** The controller has nothing for the picker to do. */
    fun onNoOp()

    override fun onComponentChanged(controller: LiveController) {
    }
}
