/*
 * Operation dialog with a background image, title, scrollable content and a single confirm button.
 * onViewCreated logs a button event with the operation id and then sizes the card. On a pad, the
 * card is a fixed 400dp wide and 80% of the screen high; otherwise its size comes from margins
 * taken from the screen size. After that it binds the operation's fields. The openButtonUrl
 * override sends the URL to the system as a VIEW intent instead of the in-app web route, then
 * closes the dialog.
 */
package com.hikvision.hikconnect.convergence.operation.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.hikvision.hikconnect.library.view.recyclerview.widget.DensityUtil
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.ys.yslog.YsLog
import unnamed.ConfirmClickListener
import unnamed.ConvergenceIdRes
import unnamed.ConvergenceLayoutRes
import unnamed.DigitUtils
import unnamed.SettingClickListener

class SaasOperationCreditSystemDialog : SaasOperationBaseDialog() {

    companion object {

        const val DIALOG_STYLE = 0

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Done before the content is set, for the same reason as in the other operation dialogs.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let { DigitUtils.setWindowBackground(0, it) }
        return inflater.inflate(ConvergenceLayoutRes.dialog_saas_operation_credit_system, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must come first so that operation.id, used in the log call below, is the passed
        // operation and not the empty default.
        super.onViewCreated(view, savedInstanceState)

        // Logged each time the view is created, so recreating the view logs the event again.
        YsLog.log(AppBtnEvent(170065, operation.id))

        context?.let {
            // Large screens get a fixed-size card, others are sized by margins relative to the screen
            if ((host as BaseActivity).isPad()) {
                // The cast holds only while the card's parent in the layout is a LinearLayout.
                val layoutParams =
                    requireView().findViewById<CardView>(ConvergenceIdRes.card_saas_operation_layout).layoutParams as LinearLayout.LayoutParams
                layoutParams.width = DensityUtil.dp2px(context, 400f)
                // Example: a screen height of 2000 px gives a card height of 1600 px.
                layoutParams.height = (DensityUtil.getScreenHeight(it) * 0.8).toInt()
                // The params are assigned back so the card is laid out again with the new size.
                requireView().findViewById<CardView>(ConvergenceIdRes.card_saas_operation_layout).layoutParams =
                    layoutParams
            } else {
                val wm = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val dm = DisplayMetrics()
                wm.defaultDisplay.getMetrics(dm)
                val screenWidth = dm.widthPixels
                val screenHeight = DensityUtil.getScreenHeight(it)
                // Example: a 1080 px wide screen gives 54 px margins on the left and right.
                val paramsH = (screenWidth * 0.05).toInt()
                // Example: a 2340 px high screen gives 421 px margins on the top and bottom (421.2
                // truncated by toInt).
                val paramsV = (screenHeight * 0.18).toInt()
                val layoutParams =
                    requireView().findViewById<CardView>(ConvergenceIdRes.card_saas_operation_layout).layoutParams as LinearLayout.LayoutParams
                layoutParams.setMargins(paramsH, paramsV, paramsH, paramsV)
                requireView().findViewById<CardView>(ConvergenceIdRes.card_saas_operation_layout).layoutParams =
                    layoutParams
            }
        }

        requireView().findViewById<ImageView>(ConvergenceIdRes.iv_operation_close)
            .setOnClickListener(SettingClickListener(this, 29))
        Glide.with(view)
            .load(operation.entry.imgUrl)
            .into(requireView().findViewById<ImageView>(ConvergenceIdRes.background_iv))
        requireView().findViewById<TextView>(ConvergenceIdRes.tv_saas_operation_title).text =
            operation.entry.title
        requireView().findViewById<TextView>(ConvergenceIdRes.tv_saas_operation_content).text =
            operation.entry.content
        requireView().findViewById<TextView>(ConvergenceIdRes.tv_saas_operation_content).movementMethod =
            ScrollingMovementMethod.getInstance()
        // Only the left-button text is used; this layout binds no right button.
        requireView().findViewById<Button>(ConvergenceIdRes.btn_sure).text = operation.extra.btnInfo.btnLeftDes
        requireView().findViewById<Button>(ConvergenceIdRes.btn_sure).setOnClickListener(ConfirmClickListener(this, 5))
    }


    /**
     * Any non-empty URL, whatever its scheme, is handed to the system with a VIEW intent, and the
     * system picks the app that opens it.
     */
    override fun openButtonUrl(btnUrl: String) {
        if (btnUrl.isEmpty()) {
            dismissAllowingStateLoss()
        } else {
            context?.let {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.data = Uri.parse(btnUrl)
                try {
                    it.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app opens this URL; the dialog is closed anyway.
                }
                // This sits inside the context block, so the dialog is dismissed only while it
                // still has a context.
                dismissAllowingStateLoss()
            }
        }
    }

}
