package unnamed

import android.view.View
import com.hikvision.hikconnect.account.register.RegisterAccountActivity

/**
 * The app's click handlers of this name, chosen by number.
 */
class SaveClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            // The registration's back arrow: as the back key (it asks before leaving).
            6 -> (owner as RegisterAccountActivity).onBackPressed()
        }
    }
}
