package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

/**
 * The app's waiting dialog: a spinner over a translucent screen, with an optional message.
 */
class WaitDialog @JvmOverloads constructor(
    context: Context?,
    themeResId: Int = android.R.style.Theme_Translucent_NoTitleBar
) : Dialog(context!!, themeResId) {

    private var message: CharSequence? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wait_dialog)
        showMessage()
    }

    /** Null or empty hides the message line. */
    fun setMessage(message: CharSequence?) {
        this.message = message
        showMessage()
    }

    private fun showMessage() {
        findViewById<TextView>(R.id.wait_dialog_message)?.apply {
            text = message
            visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
