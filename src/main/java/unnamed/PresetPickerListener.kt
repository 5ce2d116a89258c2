/*
 * Turns the fragment's three preset buttons off when a NumberPicker wheel starts scrolling and
 * back on when it stops. Every call looks the buttons up again in the fragment's current view.
 */
package unnamed

import android.view.View
import com.elvoro.iVMS.ui.component.wheel.NumberPicker
import com.hikvision.hikconnect.liveplay.mainlive.component.ptz.page.PtzPortraitPresetFragment

/** The preset buttons wait while a digit wheel turns. */
class PresetPickerListener(private val fragment: PtzPortraitPresetFragment) : NumberPicker.OnWheelScrollListener {
    override fun onScrollingStarted(picker: NumberPicker) = enableButtons(false)

    override fun onScrollingFinished(picker: NumberPicker) = enableButtons(true)

    private fun enableButtons(enabled: Boolean) {
        listOf(LivePlayIds.ptz_preset_set, LivePlayIds.ptz_preset_del, LivePlayIds.ptz_preset_get).forEach {
            // If there is no view yet, nothing changes.
            fragment.view?.findViewById<View>(it)?.isEnabled = enabled
        }
    }
}
