/*
 * Shows a user-experience-plan dialog that cannot be cancelled. onCreate picks a frameless style,
 * onCreateView removes the title and the window background, and onViewCreated sizes the dialog and
 * fills its texts. The content text ends with a link phrase made clickable through
 * UserExperienceSpan. Only the close icon dismisses the dialog.
 */
package com.hikvision.hikconnect.localmgt.about.compliance

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.hikvision.hikconnect.sdk.app.BaseDialog
import com.hikvision.hikconnect.library.view.recyclerview.widget.DensityUtil as Utils

import unnamed.AppInfoHolder
import unnamed.LocalMgtLayoutIds
import unnamed.LocalMgtViewIds
import unnamed.StringIds
import unnamed.StyleIds
import unnamed.UserExperienceSpan

class HelpImproveHCDialog : BaseDialog(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //修改主题
        setStyle(DialogFragment.STYLE_NO_FRAME,StyleIds.Base_Dialog_HikConnect)
        // Calls the base version directly. With false, the back key and taps outside cannot cancel
        // the dialog; the override below only forwards the call.
        super.setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Done here, before the inflated view becomes the dialog content, because a window feature
        // cannot be requested after content has been added.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(LocalMgtLayoutIds.help_improve_hc_dialog,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fixed 348dp width and wrap-content height, plus 25dp margins on the left and right.
        width = Utils.dp2px(context,348f)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setDialogMargin(Utils.dp2px(context, 25f), 0, Utils.dp2px(context, 25f), 0)
        initViews()
    }

    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
    }

    private fun initViews(){
        // Every lookup in this method uses !!, so a view missing from the layout throws here.
        view?.findViewById<TextView>(LocalMgtViewIds.user_experience_plan_sub_title)!!.text =
            getString(StringIds.user_experience_plan_sub_title, AppInfoHolder.get(context))

        val strLink = getString(StringIds.user_experience_plan_using_data_title)
        // The link phrase is appended after " \r\n ". For a 40-character content string, the
        // appended phrase starts at index 44.
        val originString =
            getString(StringIds.user_experience_plan_content, AppInfoHolder.get(context)) + " \r\n " + strLink
        val spannableString = SpannableString(originString)
        val linkPos = originString.indexOf(strLink)
        // indexOf returns the first match, so if the content already contains the phrase earlier,
        // that earlier spot gets the span. A result of -1 (not found) or 0 adds no span.
        if (linkPos > 0) {
            spannableString.setSpan(UserExperienceSpan(this),linkPos, linkPos + strLink.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // LinkMovementMethod is what passes taps on the text to its spans; without it, the span
        // would not react to clicks.
        view?.findViewById<TextView>(LocalMgtViewIds.user_experience_plan_content_tv)!!.movementMethod =
            LinkMovementMethod.getInstance()
        view?.findViewById<TextView>(LocalMgtViewIds.user_experience_plan_content_tv)!!.text = spannableString
        // 点击时的选中背景色改为透明色
        view?.findViewById<TextView>(LocalMgtViewIds.user_experience_plan_content_tv)!!.highlightColor =
            resources.getColor(android.R.color.transparent)
        //点击关闭
        view?.findViewById<ImageView>(LocalMgtViewIds.iv_operation_close)!!.setOnClickListener {
            dismiss()
        }
    }

}
