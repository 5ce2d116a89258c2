package unnamed

import android.view.View
import android.widget.EditText
import com.hikvision.hikconnect.account.area.AreaSelectionActivity
import com.hikvision.hikconnect.account.guest.GuestUpgradeActivity
import com.hikvision.hikconnect.account.guest.GuestUpgradePresenter
import com.hikvision.hikconnect.account.policy.MigrationActivity

/**
 * The app's click handlers of this name, chosen by number.
 */
class CompleteClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            // The area choice's search cancelled.
            0 -> (owner as AreaSelectionActivity).clearSearchState()
            // The migration closed.
            3 -> (owner as MigrationActivity).finish()
            // The guest upgrade completed: account, code and password go to the cloud.
            2 -> (owner as GuestUpgradeActivity).let {
                it.getPresenter().upgrade(GuestUpgradePresenter.account(it), it.findViewById<EditText>(R.id.ver_code_et).text.toString().trim(),
                    it.findViewById<EditText>(R.id.password_et).text.toString())
            }
        }
    }
}
