package unnamed

import android.view.View
import com.hikvision.hikconnect.account.area.AreaSelectionActivity
import com.hikvision.hikconnect.account.register.RegisterAccountActivity

/**
 * The app's click handlers of this name, chosen by number.
 */
class ResendClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            // A touch on the shade over the area list ends the search.
            0 -> (owner as AreaSelectionActivity).clearSearchState()
            // The registration switches between phone and e-mail.
            5 -> (owner as RegisterAccountActivity).let { it.switchRegisterType(if (it.registerType == "PHONE") "EMAIL" else "PHONE") }
        }
    }
}
