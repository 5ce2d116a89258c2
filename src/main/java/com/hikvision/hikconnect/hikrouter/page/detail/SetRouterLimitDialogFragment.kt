/*
 * Results return through a shared static map keyed by activity and request code, not through
 * fragment results. A page first registers a listener with setResultFragmentListener, then opens
 * the dialog from getInstance. On OK, the dialog looks up the listener by its hosting activity and
 * request code. The map's keys are weak references to the activities.
 */
package com.hikvision.hikconnect.hikrouter.page.detail

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import unnamed.LayoutResources
import unnamed.ResourceIds
import unnamed.StringResources
import java.util.WeakHashMap

/**
 * Asks a terminal's up or down speed limit in Mbps (0: none); OK hands the value (KEY_LIMIT_RET) to
 * the listener its page set for the request code.
 */
class SetRouterLimitDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val view = requireActivity().layoutInflater.inflate(LayoutResources.dialog_router_limit, null)
        val input = view.findViewById<EditText>(ResourceIds.et_router_limit)
        // The current limit pre-fills the field in Float form, so 0 appears as 0.0.
        input.setText(args.getFloat(KEY_LIMIT_RET).toString())
        return AlertDialog.Builder(requireContext())
            .setTitle(if (args.getBoolean(KEY_UP)) StringResources.hik_router_limit_up else StringResources.hik_router_limit_down)
            .setView(view)
            .setPositiveButton(StringResources.hc_public_ok) { _, _ ->
                val value = input.text.toString().toFloatOrNull() ?: 0F
                // Text that does not parse as a number, including an empty field, is sent as 0,
                // which means no limit. If the activity registered no listener for this code, OK
                // does nothing.
                listeners[requireActivity()]?.get(args.getInt(KEY_REQUEST))?.invoke(Bundle().apply { putFloat(KEY_LIMIT_RET, value) })
            }
            .setNegativeButton(StringResources.hc_public_cancel, null)
            .create()
    }

    companion object {
        const val KEY_LIMIT_RET = "KEY_LIMIT_RET"
        private const val KEY_UP = "KEY_UP"
        private const val KEY_REQUEST = "KEY_REQUEST"
        internal val listeners = WeakHashMap<FragmentActivity, MutableMap<Int, (Bundle) -> Unit>>()

        fun getInstance(isUp: Boolean, limit: Float, requestCode: Int) = SetRouterLimitDialogFragment().apply {
            arguments = Bundle().apply { putBoolean(KEY_UP, isUp); putFloat(KEY_LIMIT_RET, limit); putInt(KEY_REQUEST, requestCode) }
        }
    }
}

/** The listener of the limit dialogs opened with [requestCode]. */
fun FragmentActivity.setResultFragmentListener(requestCode: Int, listener: (Bundle) -> Unit) {
    // A second registration for the same code on the same activity replaces the first.
    SetRouterLimitDialogFragment.listeners.getOrPut(this) { mutableMapOf() }[requestCode] = listener
}
