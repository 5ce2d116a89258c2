package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.widget.EditText
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.playback.linkagemessage.page.LinkageMessagePlaybackFragment
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.ezplayer.common.GlobalHolder

/** The password dialogs' buttons, by number. */
class PasswordDialogListener(
    private val fragment: LinkageMessagePlaybackFragment,
    private val device: DeviceInfoExt?,
    @Suppress("UNUSED_PARAMETER") alarm: AlarmLogInfoEx,
    private val source: AlarmPlaySource,
    private val id: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (id) {
            // The linked-alarm playback: the code typed is the device's password from now on and
            // the window plays again; an empty box asks again.
            1 -> {
                val code = (dialog as Dialog).findViewById<EditText>(R.id.new_password).text.toString()
                if (code.isEmpty()) {
                    fragment.showPasswordErrorDialog(source)
                    return
                }
                val info = device ?: return
                GlobalHolder.convertDevice(info.deviceInfoEx)?.password = code
                source.livePlayView?.playController?.startPlay()
            }
        }
    }
}
