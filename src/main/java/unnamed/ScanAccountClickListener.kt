package unnamed

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.scancode.activity.ScanCodeActivity

/** Scan buttons, chosen by number: 18 scans another user's code for the transfer (request 1). */
class ScanAccountClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            18 -> (owner as Fragment).let { it.startActivityForResult(Intent(it.requireContext(), ScanCodeActivity::class.java), 1) }
        }
    }
}
