/*
 * Shows the policy-and-terms agreement page inside the migration flow and moves the pager forward
 * once the user agrees. onViewCreated formats a message that contains the localized terms and
 * privacy labels, then finds each label in that text and attaches a span built with this fragment.
 * Clicking agree shows a waiting dialog and runs agreePolicy on the IO scheduler, and
 * AgreeSubscriber receives the result on the main thread. openPrivacyPolicy, openTerms and
 * goToNextPage are public entry points for those helpers. All views are read through
 * getCachedView, whose id-to-view map is emptied in onDestroyView.
 */
package com.hikvision.hikconnect.account.policy

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.widget.CustomViewPager
import com.hikvision.hikconnect.sdk.pre.biz.user.IPolicyBiz

import unnamed.AgreeSubscriber
import unnamed.AnalyticsHelper
import unnamed.IdRes2
import unnamed.SchedulerProvider as IoScheduler
import unnamed.LayoutRes2
import unnamed.SchedulerProvider as MainThreadScheduler
import unnamed.PrivacyPolicySpan
import unnamed.ServiceItemSpan
import unnamed.StringRes2

class AgreementFragment : BaseFragment() {

    /**
     * Map from view id to view, created on first lookup. It is cleared in onDestroyView so that
     * views from a destroyed hierarchy are not handed out after the view is recreated.
     */
    var cachedViews: HashMap<Int, View?>? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutRes2.migration_agreement_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cachedViews?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same two label strings are used to format the message and then to search for it, so
        // the spans land exactly on the inserted text.
        val PPLinkRes: String = getString(StringRes2.about_page_privacy_statement)
        val TermsLinkRes: String = getString(StringRes2.about_page_service_item)

        (getCachedView(IdRes2.title_tv) as TextView).text = getString(StringRes2.update_privacy_and_service)
        (getCachedView(IdRes2.agreement_message_tv) as TextView).text =
                getString(StringRes2.agreement_message_alert, TermsLinkRes, PPLinkRes)

        // The spans below are placed by searching this text, which is read back from the TextView
        // through AnalyticsHelper.text.
        val message = AnalyticsHelper.text(getCachedView(IdRes2.agreement_message_tv) as TextView?, "agreement_message_tv")
        val spanText = SpannableString(message)
        // indexOf returns only the first match. The check is > 0, not >= 0, so a label that is
        // missing (-1) or that starts the message (0) gets no span.
        var contentIndex = message.indexOf(TermsLinkRes)
        if (contentIndex > 0) {
            val serviceItemSpan = ServiceItemSpan(this)
            spanText.setSpan(serviceItemSpan, contentIndex, contentIndex + TermsLinkRes.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The index variable is reused for the second search. Each span covers [index, index +
        // label length); with the label at 12 and a length of 7, that is 12 to 19.
        contentIndex = message.indexOf(PPLinkRes)
        if (contentIndex > 0) {
            val spanA = PrivacyPolicySpan(this)
            spanText.setSpan(spanA, contentIndex, contentIndex + PPLinkRes.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        AnalyticsHelper.trackView(getCachedView(IdRes2.agreement_message_tv) as TextView?, "agreement_message_tv")

        (getCachedView(IdRes2.agreement_message_tv) as TextView).text = spanText
        (getCachedView(IdRes2.agreement_message_tv) as TextView).highlightColor = resources.getColor(android.R.color.transparent)

        // The cast fails if the button is not in the layout or if the view is gone, because
        // getCachedView then returns null.
        val agreeBtn = getCachedView(IdRes2.agree_btn) as Button
        agreeBtn.setOnClickListener {
            showWaitingDialog()
            BizFactory.create(IPolicyBiz::class.java)
                    .agreePolicy()
                    .subscribeOn(IoScheduler.io)
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(AgreeSubscriber(this))
        }
    }


    fun openPrivacyPolicy() {
        AnalyticsHelper.buildRoute("/main/common/web", "url", "file:///android_asset/ProControl+privacy_policy.htm", "cangoBack", true)
                .withString("postData", "")
                .navigation()
    }

    fun openTerms() {
        AnalyticsHelper.buildRoute("/main/common/web", "url", "file:///android_asset/ProControl+terms.htm", "cangoBack", true)
                .withString("postData", "")
                .navigation()
    }

    fun goToNextPage() {
        if (activity is MigrationActivity) {
            val migrationActivity = activity as MigrationActivity
            // The page moves by one only while currentItem is below the adapter's count. When the
            // host activity is not a MigrationActivity, nothing happens.
            if ((migrationActivity.`_$_findCachedViewById`(IdRes2.view_pager) as CustomViewPager).currentItem < migrationActivity.adapter.count) {
                (migrationActivity.`_$_findCachedViewById`(IdRes2.view_pager) as CustomViewPager).currentItem =
                        (migrationActivity.`_$_findCachedViewById`(IdRes2.view_pager) as CustomViewPager).currentItem + 1
            }
        }
    }

    /**
     * Returns the cached view if one exists. Otherwise it searches the fragment's root view and
     * stores the result. Before onCreateView, or after the view is destroyed, the root is null and
     * null is returned without caching. A null lookup result is stored but counts as a miss, so
     * that id is searched again next time.
     */
    fun getCachedView(viewId: Int): View? {
        if (cachedViews == null) {
            cachedViews = HashMap()
        }
        var activityView = cachedViews!![viewId]
        if (activityView == null) {
            val view = view ?: return null
            activityView = view.findViewById(viewId)
            cachedViews!![viewId] = activityView
        }
        return activityView
    }

    /**
     * Empties the same cache that onDestroyView clears.
     */
    override fun clearCachedViews() {
        cachedViews?.clear()
    }
}
