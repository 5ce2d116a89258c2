/*
 * Shows one operation picture in a dialog with no title. The layout is inflated without a title.
 * The close icon dismisses the dialog. Glide loads operation.entry.imgUrl into the picture view,
 * and tapping the picture passes operation.entry.jumpUrl to openButtonUrl from the base dialog.
 */
package com.hikvision.hikconnect.convergence.operation.ui

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import unnamed.ConvergenceIdRes
import unnamed.ConvergenceLayoutRes
import unnamed.DigitUtils

class SaasOperationSinglePictureDialog: SaasOperationBaseDialog() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //去掉标题
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // The window is configured while the view is being created, before the dialog gets its
        // content, because requestFeature only works before content is added.
        dialog?.window?.let { DigitUtils.setWindowBackground(0, it) }
        return inflater.inflate(ConvergenceLayoutRes.dialog_saas_operation_single_picture, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(ConvergenceIdRes.iv_single_pic_operation_close).setOnClickListener {
            dismiss()
        }
        // The request returned by into() is ignored, which is why the CheckResult lint warning is
        // suppressed on this method.
        val requestBuilder: RequestBuilder<Drawable> =
            Glide.with(requireContext()).load(operation.entry.imgUrl)
        requestBuilder.into(
            requireView().findViewById<ImageView>(ConvergenceIdRes.iv_single_pic_operation_pic)
        )

        // The same ImageView that shows the picture also takes the tap, so the whole picture acts
        // as the link to jumpUrl.
        requireView().findViewById<ImageView>(ConvergenceIdRes.iv_single_pic_operation_pic).setOnClickListener {
            openButtonUrl(operation.entry.jumpUrl)
        }
    }
}
