/*
 * Routes the keyboard's Done action to a screen chosen by number. Returning true tells the text
 * view the action was handled; false lets it apply its default behaviour.
 */
package unnamed

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.hikvision.hikconnect.gateway.box.page.setting.channellist.ModifyAgencyChannelNameActivity

/** The keyboard's action key, chosen by number: 0 saves the channel name being edited. */
class EditorActionListener(private val owner: Any, private val id: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Other actions, such as Next or Search, are not consumed.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        when (id) {
            0 -> (owner as ModifyAgencyChannelNameActivity).saveChannelName()
            else -> return false
        }
        return true
    }
}
