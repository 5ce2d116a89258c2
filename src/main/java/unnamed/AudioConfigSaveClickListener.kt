/*
 * onClick casts fragment to the page type its id names and pushes through that page's presenter,
 * cast to CustomAudioConfigV2Presenter, with the page's deviceSerial.
 */
package unnamed

import android.view.View
import com.hikvision.hikconnect.audioprocess.v2.config.CustomAudioConfigV2Fragment
import com.hikvision.hikconnect.audioprocess.v2.config.CustomAudioConfigV2Presenter
import com.hikvision.hikconnect.audioprocess.v3.config.CustomAudioConfigV3Fragment

/** The custom audio page's save button (2 V2, 25 V3): pushes the picked voice to the device. */
class AudioConfigSaveClickListener(private val fragment: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any other id does nothing; a fragment not of the named type throws ClassCastException.
        when (id) {
            2 -> (fragment as CustomAudioConfigV2Fragment).run { (presenter as CustomAudioConfigV2Presenter).push(deviceSerial) }
            25 -> (fragment as CustomAudioConfigV3Fragment).run { (presenter as CustomAudioConfigV2Presenter).push(deviceSerial) }
        }
    }
}
