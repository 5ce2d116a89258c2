package unnamed

import android.view.View
import com.hikvision.hikconnect.liveplay.base.component.intercom.page.IntercomFragment

/**
 * The app's click handlers, chosen by number: 23 closes the intercom panel.
 */
class ClickListener3(private val owner: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            23 -> (owner as IntercomFragment).close()
        }
    }
}
