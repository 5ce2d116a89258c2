package unnamed

import android.view.View
import com.hikvision.hikconnect.liveplay.base.component.noisecancelling.page.NoiseCancellingLevelFragment

/**
 * The app's close buttons, chosen by number: 1 closes the noise level picker.
 */
class CloseClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            1 -> (owner as NoiseCancellingLevelFragment).dismiss()
        }
    }
}
