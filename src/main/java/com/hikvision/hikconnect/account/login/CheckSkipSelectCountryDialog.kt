/*
 * A title-less dialog on a transparent window with two buttons: skip runs the registered callback
 * and then closes the dialog, and cancel only closes it. Touching outside the dialog does not
 * close it. setSkipCallback must be called before the dialog is shown, because the skip button
 * reads that callback.
 */
package com.hikvision.hikconnect.account.login

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import com.hikvision.hikconnect.sdk.app.BaseDialog
import unnamed.DigitUtils
import unnamed.IdResources
import unnamed.LayoutResources

class CheckSkipSelectCountryDialog : BaseDialog() {

    /**
     * This is lateinit, so tapping skip before setSkipCallback has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var skipCallback: (()->Unit)

    fun setSkipCallback(callback: () -> Unit){
        skipCallback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestFeature has to run before any content is added to the window, which is why it is
        // done here, ahead of inflation.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let { DigitUtils.setWindowBackground(Color.TRANSPARENT, it) }
        return inflater.inflate(LayoutResources.dialog_check_skip_select_country, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.selectedIndex = -1
        this.lastIndex = -1
        setTouchOutsideEnabled(false)
        (this.view?.findViewById<View>(IdResources.btn_skip) as Button).setOnClickListener {
            // The callback runs before the dismiss, so it still executes while the dialog is
            // attached.
            skipCallback.invoke()
            dismissAllowingStateLoss()
        }

        (this.view?.findViewById<View>(IdResources.btn_cancel) as Button).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
