/*
 * A portrait-only screen that asks the user to accept an updated policy. Its title and summary
 * come from intent extras, and the summary is followed by a localized read-more label carrying a
 * ReadMoreSpan. The agree button shows a waiting dialog and sends agreePolicy on the IO scheduler,
 * and PolicyAgreeSubscriber gets the result on the main thread. Views are fetched through an
 * id-keyed cache that this activity fills itself.
 */
package com.hikvision.hikconnect.account.policy

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.user.IPolicyBiz

import unnamed.AnalyticsHelper
import unnamed.IdRes2
import unnamed.SchedulerProvider as IoScheduler
import unnamed.LayoutRes2
import unnamed.SchedulerProvider as MainThreadScheduler
import unnamed.PolicyAgreeSubscriber
import unnamed.ReadMoreSpan
import unnamed.StringRes2

class PolicyUpdateActivity : BaseActivity() {
    var agreeTerms :  String? = null
    var summary :  String? = null
    var content :  String? = null
    var cachedViews: HashMap<Int, View?>? = null
    /**
     * Created when the activity is constructed and reused for every click. The !! throws at
     * construction if the factory returns null.
     */
    val policyBiz: IPolicyBiz = BizFactory.create(IPolicyBiz::class.java)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is set before super.onCreate and setContentView.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.policy_update_activity)
        // Missing extras leave these fields null. A null summary is printed as the text "null" by
        // the string template below.
        agreeTerms = intent.getStringExtra("key_title")
        summary = intent.getStringExtra("key_summary")
        content = intent.getStringExtra("key_content")

        (`_$_findCachedViewById`(IdRes2.title_tv) as TextView).text = agreeTerms

        val readMore = getString(StringRes2.read_more)
        val message = "$summary $readMore"
        val spanText = SpannableString(message)
        val contentIndex = message.indexOf(readMore)
        // Because the label follows the summary and a space, its index is at least 1. For example,
        // "Hi" plus "More" gives "Hi More", with the label at 3. If the summary itself contains
        // the label text, the span goes on that earlier occurrence instead.
        if (contentIndex > 0) {
            val spanA = ReadMoreSpan(this)
            spanText.setSpan(spanA, contentIndex, contentIndex + readMore.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        AnalyticsHelper.trackView(`_$_findCachedViewById`(IdRes2.message_tv) as TextView?, "message_tv")
        (`_$_findCachedViewById`(IdRes2.message_tv) as TextView).text = spanText
        (`_$_findCachedViewById`(IdRes2.message_tv) as TextView).highlightColor = resources.getColor(android.R.color.transparent)

        (`_$_findCachedViewById`(IdRes2.agree_btn) as Button).setOnClickListener {
            showWaitingDialog()
            policyBiz.agreePolicy()
                    .subscribeOn(IoScheduler.io)
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(PolicyAgreeSubscriber(this))
        }
    }

    /**
     * Drops every cached view so the next lookup searches the layout again.
     */
    override fun `_$_clearFindViewByIdCache`() {
        cachedViews?.clear()
    }

    /**
     * A missing entry or a stored null both trigger findViewById on the activity, and the result
     * is cached even when it is null.
     */
    override fun `_$_findCachedViewById`(viewId: Int): View? {
        if (cachedViews == null) {
            cachedViews = HashMap()
        }
        var activityView = cachedViews!![viewId]
        if (activityView == null) {
            activityView = findViewById(viewId)
            cachedViews!![viewId] = activityView
        }
        return activityView
    }

    override fun onBackPressed() {
        //不能返回，必须同意
    }
}
