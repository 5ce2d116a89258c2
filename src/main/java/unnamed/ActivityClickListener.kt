package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.hikrouter.page.add.RouterSearchActivity

/** Clicks that open the next screen, chosen by number. */
class ActivityClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            // 17: adding a router: look for it on the Wi-Fi joined.
            17 -> (owner as Activity).startActivity(Intent(owner, RouterSearchActivity::class.java))
        }
    }
}
