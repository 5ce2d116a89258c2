package unnamed

import android.content.DialogInterface
import android.view.View
import com.hikvision.hikconnect.axiom2.main.OneKeyAlarmModeDialogFragment
import com.hikvision.hikconnect.axiom2.main.onekeyalarm.OneKeyAlarmActivity
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushActivity

/** The app's numbered click handlers named ClickHandler; the number picks the body. */
class ClickHandler(private val host: Any, private val id: Int) : View.OnClickListener, DialogInterface.OnClickListener {

    override fun onClick(v: View?) {
        handle()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        handle()
    }

    private fun handle() {
        // 13: the one-key alarm with the abnormal (silent) sound.
        if (id == 13 && host is OneKeyAlarmActivity) {
            host.chooseSoundMode(host.abnormalMode)
        }
        // 7: a transmitter's linked subsystems row: tick them, OK saves them.
        if (id == 7 && host is com.hikvision.hikconnect.axiom2.extdev.TransmitterMultiSettingActivity) {
            val presenter = host.mPresenter
            com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog(host, host.getString(AxiomStrings.ax2_linkage_subsystem), host.subSystemItems) { items ->
                val resp = presenter.resp?.copy() ?: return@MultiSelectDialog
                resp.linkageSubSystem = items.filter { !it.isSelectAll && it.checked }.map { it.id }
                presenter.updateTransmitter(resp) { host.showDeviceInfo(presenter.resp, presenter.cap) }
            }.show()
        }
        // 15: the e-mail screen's save: the shown mailbox as typed in.
        if (id == 15 && host is EmailPushActivity) {
            host.fragmentArray.get(host.selectedIndex)?.buildMailing()?.let { host.saveEmail(it) }
        }
    }
}
