/*
 * Shows a full-screen dialog that cannot be cancelled. It displays privacy-policy and terms links
 * plus the summary of a PolicyResp passed in the arguments. The title text is a formatted message
 * whose two labels get a colour span and a LinkSpan. Tapping either label routes to the common web
 * page with a bundled asset URL and a forced title. Not-agree is handled by NotAgreeClickListener.
 * Agree shows a waiting dialog and calls agreePolicy on the IO scheduler, sending success and
 * error to separate callbacks on the main thread. Views come from an id-keyed cache that is
 * cleared when the view is destroyed.
 */
package com.hikvision.hikconnect.account.policy

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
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
import com.hikvision.hikconnect.sdk.app.BaseDialog
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.user.IPolicyBiz
import com.hikvision.hikconnect.sdk.pre.http.bean.user.PolicyResp

import unnamed.AgreeErrorCallback
import unnamed.AgreeSuccessCallback
import unnamed.IdRes2
import unnamed.IoScheduler
import unnamed.LayoutRes2
import unnamed.MainThreadScheduler
import unnamed.NotAgreeClickListener
import unnamed.StringRes2

class PrivacyPolicyDialog : BaseDialog() {

    var closeListener: CloseCallback? = null
    var cachedViews: HashMap<Int, View?>? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        //去除app标题
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background means only the inflated layout's own background is
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(LayoutRes2.privacy_policy_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cachedViews?.clear()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        windowWidth = ViewGroup.LayoutParams.MATCH_PARENT
        windowHeight = ViewGroup.LayoutParams.MATCH_PARENT
        // Together with setCancelable(false), neither a touch outside the dialog nor the back key
        // dismisses it.
        setCanceledOnTouchOutside(false)

        setCancelable(false)

        val privacyPolicy = getString(StringRes2.about_page_privacy_statement)
        val terms = getString(StringRes2.about_page_service_item)
        // The format arguments are passed in the order privacy label, then terms label, and both
        // strings are searched for below.
        val message = getString(StringRes2.launch_privacy_policy_content, privacyPolicy, terms)
        val spanText = SpannableString(message)

        val colorSpan = ForegroundColorSpan(Color.parseColor("#205ba9"))
        // No indexOf result is checked here. If a label is missing from the message, indexOf gives
        // -1 and setSpan throws, so each label must appear in the formatted text.
        spanText.setSpan(colorSpan,
            message.indexOf(privacyPolicy),
            message.indexOf(privacyPolicy) + privacyPolicy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spanText.setSpan(colorSpan,
            message.indexOf(terms),
            message.indexOf(terms) + terms.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Each LinkSpan carries the same string resource as its label, so the opened web page is
        // titled to match the link that was tapped.
        val spanA = LinkSpan(StringRes2.about_page_privacy_statement, "file:///android_asset/ProControl+privacy_policy.htm")
        spanText.setSpan(spanA,
            message.indexOf(privacyPolicy),
            message.indexOf(privacyPolicy) + privacyPolicy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val spanB = LinkSpan(StringRes2.about_page_service_item, "file:///android_asset/ProControl+terms.htm")
        spanText.setSpan(spanB,
            message.indexOf(terms),
            message.indexOf(terms) + terms.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        (getCachedView(IdRes2.tv_privacy_policy_title) as TextView).text = spanText
        (getCachedView(IdRes2.tv_privacy_policy_title) as TextView).movementMethod = LinkMovementMethod.getInstance()

        // Without the KEY_RESP argument, or without a summary in it, the content view shows an
        // empty string.
        val resp = arguments?.getSerializable("KEY_RESP") as PolicyResp?
        (getCachedView(IdRes2.tv_privacy_policy_content) as TextView).text = resp?.summary ?: ""


        (getCachedView(IdRes2.tv_privacy_policy_not_agree) as TextView).setOnClickListener(NotAgreeClickListener(this))

        (getCachedView(IdRes2.tv_privacy_policy_agree) as TextView).setOnClickListener {
            //上报更新策略
            showWaitingDialog()
            // A new policy biz is created on every click. The success and error callbacks both get
            // this dialog.
            BizFactory.create(IPolicyBiz::class.java).agreePolicy()
                .subscribeOn(IoScheduler.io)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(AgreeSuccessCallback(this), AgreeErrorCallback(this))
        }
    }

    interface CloseCallback {
        fun close()
    }

    /**
     * A clickable span that opens the common web route. Its onClick passes the URL, a back-enabled
     * flag, empty post data and titleRes as the forced title.
     */
    class LinkSpan(val titleRes: Int, val url: String) : ClickableSpan() {

        override fun onClick(widget: View) {
            ARouter.getInstance().build("/main/common/web")
                   .withString("url", url)
                   .withBoolean("cangoBack", true)
                   .withString("postData", "")
                   .withInt("forceTitleRes", titleRes)
                   .navigation()
        }

        /**
         * Does not call super, so the underline ClickableSpan draws by default is not applied.
         * Only the fixed colour is set, overriding the TextView's link colour.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#205ba9")
        }
    }

    /**
     * Works the same way as the fragments' cache: it returns null without caching when the dialog
     * has no view, and a stored null is searched again on the next call.
     */
    fun getCachedView(viewId: Int): View? {

        if (cachedViews == null) {
            cachedViews = HashMap<Int, View?>()
        }
        var activityView = cachedViews!![viewId]
        if (activityView == null) {
            val view = view?:return null
            activityView = view.findViewById(viewId)
            cachedViews!![viewId] = activityView
        }
        return activityView
    }

    /**
     * Empties the cache so the next lookups search the current view again.
     */
    override fun clearCachedViews() {
        cachedViews?.clear()
    }
}
