/*
 * A DialogFragment whose content comes from a Builder attached in memory just before show, not
 * from arguments, because its click handlers are lambdas. The Builder's setters collect the title,
 * text, icon view, button labels and handlers. show then creates the fragment, links the builder
 * to it and applies the cancel flag. The file also holds two empty dialog fragment types, a toast
 * wrapper and a hex-to-bytes helper.
 */
package com.hikvision.hikconnect.hikrouter.page.detail

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A confirmation dialog with an icon above its text; the buttons run their handlers. */
class CircleDialog : DialogFragment() {
    private var builder: Builder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (a rotation) it has no builder, as handlers cannot be saved: it closes
        if (builder == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The empty fallback Builder lets a dialog still be built when no builder was attached, as
        // after re-creation.
        val b = builder ?: Builder()
        return AlertDialog.Builder(requireContext()).setTitle(b.title).setMessage(b.text).setView(b.icon)
            .setPositiveButton(b.positiveText) { _, _ -> b.positive?.invoke() }
            .setNegativeButton(b.negativeText) { _, _ -> b.negative?.invoke() }
            .create()
    }

    class Builder {
        internal var title: String? = null
        internal var text: String? = null
        internal var icon: View? = null
        internal var positiveText: String? = null
        internal var negativeText: String? = null
        internal var positive: (() -> Unit)? = null
        internal var negative: (() -> Unit)? = null
        private var cancelable = true

        fun setTitle(title: String) = apply { this.title = title }
        fun setText(text: String) = apply { this.text = text }
        fun setPositive(text: String, listener: (() -> Unit)?) = apply { positiveText = text; positive = listener }
        fun setNegative(text: String, listener: (() -> Unit)?) = apply { negativeText = text; negative = listener }
        fun setCircleProgress(icon: View) = apply { this.icon = icon }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun show(manager: FragmentManager, tag: String?) = CircleDialog().also {
            it.builder = this
            // The flag is set on the fragment, which governs whether back press and outside
            // touches close the dialog.
            it.isCancelable = cancelable
            it.show(manager, tag)
        }
    }
}

/** The tags the terminal page shows its black-list dialogs under. */
class AddBlackListDialogFragment : DialogFragment()

class RemoveBlackListDialogFragment : DialogFragment()

object ToastUtil {
    /**
     * The success flag is ignored, so the message is shown the same way either way.
     */
    fun showToastInfo(context: android.content.Context, message: String?, success: Boolean) =
        com.hikvision.hikconnect.sdk.util.Utils.showToast(context, message)
}

/** Hex text as its bytes (a terminal's icon). */
fun String.hexToSource(): ByteArray = chunked(2).mapNotNull { it.toIntOrNull(16)?.toByte() }.toByteArray()
