/*
 * A dialog fragment that inflates a layout holding a QR image and a waiting text. Its only
 * behaviour is that tapping the close image dismisses it.
 */
package com.hikvision.hikconnect.account.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import unnamed.IdResources
import unnamed.LayoutResources

class HCDownloadQRDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutResources.qr_dialog_layout,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val qrImg = view.findViewById<ImageView>(IdResources.qr_hc_img)
        val tv = view.findViewById<TextView>(IdResources.wait_tv)
        view.findViewById<ImageView>(IdResources.close_image_view).setOnClickListener {
            // dismissAllowingStateLoss is used so that closing does not throw if the host's state
            // has already been saved.
            dismissAllowingStateLoss()
        }
    }
}
