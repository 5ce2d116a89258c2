package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The live page's "more" menu: device settings (marked when the device has a new version) and,
 * with several windows open, closing every window. A row tells its listener which item was picked,
 * then the dialog closes.
 */
class MoreDialog(
    activity: Activity,
    showSetting: Boolean,
    canSetting: Boolean,
    isMultiWindow: Boolean,
    hasNewVersion: Boolean,
    private val listener: OnItemClickListener
) : Dialog(activity) {

    interface OnItemClickListener {
        fun onItemClick(item: Int)
    }

    init {
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        if (showSetting) {
            layout.addView(row(activity, LiveMainStrings.livemain_more_setting, ITEM_SETTING, canSetting).apply {
                if (hasNewVersion) append(activity.getString(LiveMainStrings.livemain_more_new_version))
            })
        }
        if (isMultiWindow) {
            layout.addView(row(activity, LiveMainStrings.livemain_more_stop_all, ITEM_STOP_ALL, true))
        }
        setContentView(layout)
    }

    private fun row(activity: Activity, text: Int, item: Int, enabled: Boolean) = TextView(activity).apply {
        setText(text)
        setPadding(48, 36, 48, 36)
        isEnabled = enabled
        setOnClickListener(View.OnClickListener {
            dismiss()
            listener.onItemClick(item)
        })
    }

    companion object {
        const val ITEM_SETTING = 0
        const val ITEM_STOP_ALL = 1
    }
}
