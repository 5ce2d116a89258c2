/*
 * Wraps an AlertDialog whose body is a vertical layout: the message TextView on top and, when one
 * is set, the builder's content view below it. The Builder passes the title and buttons straight
 * to the platform builder, but it holds message and contentView until create, which builds the
 * body. Setting them after create does not change a dialog that is already built; only
 * messageView's text can still be changed.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A dialog with a title, a message line (messageView, which a caller may change before showing)
 * or a content view of its own, and two buttons.
 */
class CustomDialog private constructor(private val dialog: AlertDialog, val messageView: TextView) {

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    val isShowing: Boolean
        get() = dialog.isShowing

    class Builder(private val context: Context) {
        private val builder = AlertDialog.Builder(context)
        var contentView: View? = null
        var message: CharSequence? = null

        fun setTitle(resId: Int) = apply { builder.setTitle(resId) }

        /**
         * The string is looked up now, so a later locale change will not update it.
         */
        fun setMessage(resId: Int) = apply { message = context.getString(resId) }

        fun setPositiveButton(resId: Int, listener: DialogInterface.OnClickListener) = apply { builder.setPositiveButton(resId, listener) }

        fun setNegativeButton(resId: Int, listener: DialogInterface.OnClickListener) = apply { builder.setNegativeButton(resId, listener) }

        fun create(): CustomDialog {
            // With a null message the TextView stays in the layout but shows nothing.
            val messageView = TextView(context).apply { text = message }
            val body = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(messageView)
                contentView?.let { addView(it) }
            }
            return CustomDialog(builder.setView(body).create(), messageView)
        }
    }
}
