package unnamed

import android.view.View
import com.hikvision.hikconnect.devicesetting.line.LineSwitchActivity

/**
 * The app's switch clicks, chosen by number: 25 turns the device's alarm line switch over on the
 * cloud and shows the new state once the cloud took it.
 */
class SwitchClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            25 -> (owner as LineSwitchActivity).toggleLineSwitch()
        }
    }
}
