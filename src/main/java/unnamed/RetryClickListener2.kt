package unnamed

import android.content.DialogInterface
import android.view.View
import com.hikvision.hikconnect.axiom2.main.OneKeyAlarmModeDialogFragment
import com.hikvision.hikconnect.axiom2.main.onekeyalarm.OneKeyAlarmActivity

/** The app's numbered click handlers named RetryClickListener2; the number picks the body. */
class RetryClickListener2(private val host: Any, private val id: Int) : View.OnClickListener, DialogInterface.OnClickListener {

    override fun onClick(v: View?) {
        handle()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        handle()
    }

    private fun handle() {
        // 13: the mode dialog picks the abnormal sound.
        // 10: a transmitter's find-me row.
        if (id == 10 && host is com.hikvision.hikconnect.axiom2.extdev.TransmitterMultiSettingActivity) {
            host.mPresenter.findMe()
        }
        // 12: an external device's status page, its retry text: the list shows and loads again.
        if (id == 12 && host is com.hikvision.hikconnect.axiom2.external.BaseExtStatusActivity) {
            host.findViewById<View>(AxiomViewIds.errorRetryLayout).visibility = View.GONE
            host.findViewById<View>(AxiomViewIds.settingRv).visibility = View.VISIBLE
            host.startRefreshing()
        }
        if (id == 13 && host is OneKeyAlarmModeDialogFragment) {
            host.dismiss()
            (host.activity as? OneKeyAlarmActivity)?.let { it.chooseSoundMode(it.abnormalMode) }
        }
    }
}
