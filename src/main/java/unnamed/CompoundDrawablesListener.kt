package unnamed

import android.view.View
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkedExtDeviceActivity

/** The app's numbered click handlers named CompoundDrawablesListener: 26 the linked devices' edit. */
class CompoundDrawablesListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (id == 26 && owner is LinkedExtDeviceActivity) {
            owner.startEdit()
        }
    }
}
