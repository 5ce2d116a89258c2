package unnamed

import android.app.AlertDialog
import android.view.View

/** The transfer page's question mark: what a transfer does. */
class QaClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        AlertDialog.Builder(v.context).setMessage(R.string.device_transfer_help).setPositiveButton(R.string.hc_public_ok, null).show()
    }

    companion object {
        @JvmField
        val INSTANCE = QaClickListener()
    }
}
