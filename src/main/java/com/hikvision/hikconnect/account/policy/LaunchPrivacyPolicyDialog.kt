/*
 * Shows a non-cancelable launch dialog with the privacy statement, and usually the terms of
 * service, as tappable links inside one sentence, plus agree and disagree buttons. onCreateView
 * strips the title and sets the window background. onViewCreated then applies the fixed dialog
 * parameters and builds the text. Each link is a WebLinkSpan that opens a bundled HTML page in the
 * app's web route. The buttons hand this dialog to ClickListener2 or CancelClickListener2.
 */
package com.hikvision.hikconnect.account.policy

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.routertemp.api.arouter.ApplicationService
import com.hikvision.hikconnect.routertemp.api.constant.Config
import com.hikvision.hikconnect.sdk.app.BaseDialog

import unnamed.CancelClickListener2
import unnamed.ClickListener2
import unnamed.DigitUtils
import unnamed.IdResources
import unnamed.LayoutResources
import unnamed.StringResources2

class LaunchPrivacyPolicyDialog : BaseDialog() {

    var closeListener: OnCloseListener? = null

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Requested here because window features must be requested before the dialog's content is
        // set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let { DigitUtils.setWindowBackground(DEFAULT_VALUE, it) }
        return inflater.inflate(LayoutResources.launch_privacy_policy_dialog, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化参数
        initParams()
        // 初始化方法
        init()
    }

    /**
     * 初始化参数
     */
    private fun initParams() {
        // isCancelable false keeps back presses and outside touches from dismissing the dialog;
        // the other fields are inherited from BaseDialog.
        xAxisVal = -1
        yAxisVal = -1
        isOutside = false
        isCancelable = false
    }


    /**
     * 设置协议内容文本及点击事件
     */
    private fun init() {
        val privacyPolicyText = getString(StringResources2.about_page_privacy_statement)
        var termsText = getString(StringResources2.hc_public_servic_item_text)
        var content = getString(StringResources2.launch_privacy_policy_content, privacyPolicyText, termsText)
        // The terms link is dropped only when service terms are off in Config and the
        // ApplicationService is not bound; the one-link string is used then.
        if (!Config.showServiceTerms && !ARouter.getInstance().navigation(ApplicationService::class.java).isBound) {
            content = getString(StringResources2.launch_privacy_policy_content_only_one, privacyPolicyText)
            termsText = ""
        }
        // Every span is placed at the first occurrence of its phrase in content, so each phrase
        // must appear in the formatted string exactly as given.
        val contentSpan = SpannableString(content)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#205ba9"))
        contentSpan.setSpan(colorSpan, content.indexOf(privacyPolicyText), content.indexOf(privacyPolicyText) + privacyPolicyText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentSpan.setSpan(colorSpan, content.indexOf(termsText), content.indexOf(termsText) + termsText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentSpan.setSpan(
                WebLinkSpan(StringResources2.about_page_privacy_statement,
                        "file:///android_asset/ProControl+privacy_policy.htm"),
                content.indexOf(privacyPolicyText),
                content.indexOf(privacyPolicyText) + privacyPolicyText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        contentSpan.setSpan(
                WebLinkSpan(StringResources2.hc_public_servic_item_text,
                        "file:///android_asset/ProControl+terms.htm"),
                content.indexOf(termsText),
                content.indexOf(termsText) + termsText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        (view?.findViewById<TextView>(IdResources.tv_launch_privacy_policy_content) as TextView).text = contentSpan
        (view?.findViewById<TextView>(IdResources.tv_launch_privacy_policy_content) as TextView).movementMethod = LinkMovementMethod.getInstance()
        (view?.findViewById<TextView>(IdResources.tv_launch_privacy_policy_not_agree) as TextView).setOnClickListener(CancelClickListener2(this, 6))
        (view?.findViewById<TextView>(IdResources.tv_launch_privacy_policy_agree) as TextView).setOnClickListener(ClickListener2(this, 5))
    }

    /**
     * Implemented by the caller and held in closeListener.
     */
    interface OnCloseListener {
        fun close()
    }

    /**
     * 自定义连接跳转
     */
    class WebLinkSpan(private val titleId: Int, private val webUrl: String) : ClickableSpan() {
        /**
         * Opens /main/common/web with the bundled page, back navigation allowed, empty post data
         * and the link's string resource as the forced title.
         */
        override fun onClick(widget: View) {
            ARouter.getInstance()
                    .build("/main/common/web")
                    .withString("url", webUrl)
                    .withBoolean("cangoBack", true)
                    .withString("postData", "")
                    .withInt("forceTitleRes", titleId)
                    .navigation()
        }

        /**
         * Replaces the default link styling: only the color is set, so no underline is drawn.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#205ba9")
        }
    }
}
