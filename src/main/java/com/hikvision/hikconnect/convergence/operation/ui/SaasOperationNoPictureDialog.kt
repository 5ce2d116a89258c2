/*
 * Operation dialog with only text: a title, scrollable content and one or two buttons.
 * onCreateView drops the window title and inflates the layout. onViewCreated lets the base load
 * the operation, then fills the views from operation.entry and operation.extra.btnInfo. The close
 * icon, the sure button and the optional cancel button each get a click listener built with this
 * dialog. The cancel button is shown only when the right-button text is non-empty.
 */
package com.hikvision.hikconnect.convergence.operation.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import unnamed.ConvergenceIdRes
import unnamed.ConvergenceLayoutRes
import unnamed.DigitUtils
import unnamed.PositiveClickListener
import unnamed.ResetClickListener
import unnamed.SkipClickListener

class SaasOperationNoPictureDialog : SaasOperationBaseDialog() {

    companion object {

        const val DIALOG_STYLE = 0

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Requested before the content view exists, since window features can't be requested after
        // the content is set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let { DigitUtils.setWindowBackground(0, it) }
        return inflater.inflate(ConvergenceLayoutRes.dialog_saas_operation_no_picture, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs first so that operation holds the passed data before any text is bound below.
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(ConvergenceIdRes.iv_operation_close)
            .setOnClickListener(ResetClickListener(this, 11))
        requireView().findViewById<TextView>(ConvergenceIdRes.tv_saas_operation_title).text =
            operation.entry.title
        requireView().findViewById<TextView>(ConvergenceIdRes.tv_saas_operation_content).text =
            operation.entry.content
        // Lets content longer than the text view scroll in place.
        requireView().findViewById<TextView>(ConvergenceIdRes.tv_saas_operation_content).movementMethod =
            ScrollingMovementMethod.getInstance()
        requireView().findViewById<Button>(ConvergenceIdRes.btn_sure).text = operation.extra.btnInfo.btnLeftDes
        requireView().findViewById<Button>(ConvergenceIdRes.btn_sure).setOnClickListener(PositiveClickListener(this, 21))
        // An empty right text removes the cancel button from the layout, and no listener is
        // attached to it.
        if (operation.extra.btnInfo.btnRightDes.isEmpty()) {
            requireView().findViewById<Button>(ConvergenceIdRes.btn_cancel).visibility = View.GONE
        } else {
            // Set explicitly so that the layout default can't hide a button that has text.
            requireView().findViewById<Button>(ConvergenceIdRes.btn_cancel).visibility = View.VISIBLE
            requireView().findViewById<Button>(ConvergenceIdRes.btn_cancel).text =
                operation.extra.btnInfo.btnRightDes
            requireView().findViewById<Button>(ConvergenceIdRes.btn_cancel)
                .setOnClickListener(SkipClickListener(this, 11))
        }

    }
}
