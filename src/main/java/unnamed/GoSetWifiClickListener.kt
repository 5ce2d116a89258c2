package unnamed

import android.view.View
import com.hikvision.hikconnect.liveplay.base.component.noisecancelling.page.NoiseCancellingLevelFragment

/**
 * The app's confirm and go-on buttons, chosen by number: 28 sets the noise level picker's level
 * on its window and closes the picker.
 */
class GoSetWifiClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            28 -> (owner as NoiseCancellingLevelFragment).let {
                (it.currentComponent as NoiseCancellingComponent?)?.changeNoiseCancellingLevel(it.currentLevel)
                it.dismiss()
            }
        }
    }
}
