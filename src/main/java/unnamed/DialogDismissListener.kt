package unnamed

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import com.hikvision.hikconnect.liveplay.main.component.title.page.TitlePortraitFragment

/**
 * The app's dialog-dismissed handlers, chosen by the owner. INSTANCE is a button that only closes
 * its dialog.
 */
class DialogDismissListener(private val owner: Any) : DialogInterface.OnDismissListener, DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

    override fun onDismiss(dialog: DialogInterface) {
        when (owner) {
            // The live page's "more" menu closed: the page turns with the device again.
            is TitlePortraitFragment -> {
                owner.playController?.setOrientationLocked(false)
                owner.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = DialogDismissListener(Unit)
    }
}
