package unnamed

import android.app.Activity
import android.content.DialogInterface

/**
 * 26: the scanning screen's "third-party login not supported" hint: closes the screen.
 * 1: the add flow's "turn on location" hint (owner: its DialogFragment): opens the location settings.
 * 15: the one-key alarm's "turn on location" prompt: opens the location settings; the alarm
 * dialog follows on return.
 */
class ActivityFinishClickListener(private val owner: Any, private val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (id) {
            1 -> (owner as androidx.fragment.app.DialogFragment).startActivity(
                android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            )
            15 -> (owner as com.hikvision.hikconnect.axiom2.main.onekeyalarm.OneKeyAlarmActivity).let {
                it.awaitingSettings = true
                it.startActivity(android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            // 26: scanning's "not supported" hint; 21: the authorisation page's cross-area hint.
            26, 21 -> {
                dialog.dismiss()
                (owner as Activity).finish()
            }
        }
    }
}

/**
 * 25: the scanning screen's "account binding not supported" hint: closes the hint only.
 * 8: the AX PRO home's forced-upgrade prompt: closes it (the panel's upgrade page is not built).
 */
class DialogDismissClickListener(private val owner: Any, private val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (id) {
            25, 8 -> dialog.dismiss()
        }
    }
}
