package com.hikvision.hikconnect.axiom2.base

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.isapi.exception.BaseISAPIException
import io.reactivex.exceptions.CompositeException
import io.reactivex.observers.DisposableObserver
import unnamed.AxiomStrings
import unnamed.BaseView

/**
 * Receives the answer of a request to the panel. On an error it closes the view's waiting dialog
 * and shows the error (the panel's message, or "request failed" with its code) unless showError
 * is false; errorMode 2 adds the error code to the panel's message. onFinish runs after the
 * last answer or the error.
 */
abstract class Axiom2Subscriber<T>(
    private val view: BaseView?,
    private val showError: Boolean = true,
    private val errorMode: Int = 0
) : DisposableObserver<T>() {

    open fun dismissWaitingDialog() {
        view?.dismissWaitingDialog()
    }

    override fun onError(e: Throwable) {
        dismissWaitingDialog()
        val context = if (showError) context() else null
        if (context != null) {
            // Requests merged with their errors delayed fail together: the first one tells.
            val isapi = ((e as? CompositeException)?.exceptions?.firstOrNull() ?: e) as? BaseISAPIException
            val code = isapi?.errorCode ?: -1
            // The panel's own refusal carries its status and message; a refused pass-through
            // (401, 404, ...) or an unreadable answer only its code.
            val message = isapi?.errorMsg?.takeIf { it.isNotEmpty() && isapi.statusCode != 0 }
                ?.let { if (errorMode == 2) "$it ($code)" else it }
                ?: context.getString(AxiomStrings.ax2_request_failed, code)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
        onFinish()
    }

    override fun onComplete() {
        onFinish()
    }

    open fun onFinish() {}

    private fun context(): Context? = when (view) {
        is Activity -> view
        is Fragment -> view.context
        is android.view.View -> view.context
        else -> null
    }
}
