/*
 * The final migration step: the confirm button shows a waiting dialog and calls trans() on the IO
 * scheduler, and TransferSubscriber handles the result on the main thread. requestMigration builds
 * a MigrationRequest from the host MigrationActivity's account, keyCode and password and runs it
 * asynchronously with MigrationCallback. onMigrationSuccess and onMigrationFailed close the
 * waiting dialog and either open the home tab and finish the activity, or show a toast matched to
 * the error code. onTransferFailed only shows a toast.
 */
package com.hikvision.hikconnect.account.policy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.user.IPolicyBiz

import unnamed.AnimRes
import unnamed.AppStatus
import unnamed.IdRes2
import unnamed.SchedulerProvider as IoScheduler
import unnamed.LayoutRes2
import unnamed.LocalInfo
import unnamed.SchedulerProvider as MainThreadScheduler
import unnamed.MigrationCallback
import unnamed.MigrationRequest
import unnamed.StringRes2
import unnamed.TransferSubscriber

class StatementFragment : BaseFragment() {

    var cachedViews: HashMap<Int, View?>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutRes2.migration_statement_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cachedViews?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val localInfo: LocalInfo = LocalInfo.getInstance()

        val confirmBtn = (getCachedView(IdRes2.agree_btn) as Button)
        confirmBtn.setOnClickListener {
            //上报 api
            showWaitingDialog()
            // A new policy biz is created for each click, and trans() runs off the main thread.
            BizFactory.create(IPolicyBiz::class.java).trans()
                    .subscribeOn(IoScheduler.io)
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(TransferSubscriber(this))
        }
    }

    fun requestMigration() {
        showToast(StringRes2.tran_success)
        // Each access casts the host activity. This throws if the fragment is detached or hosted
        // by anything other than MigrationActivity. The fourth request argument is passed as null.
        val account = (activity as MigrationActivity).account
        val region = (activity as MigrationActivity).keyCode
        val token = (activity as MigrationActivity).password
        val migrationRequest = MigrationRequest(account, region, token, null)
        migrationRequest.asyncRemote(MigrationCallback(this))
    }

    fun onMigrationSuccess() {
        dismissWaitingDialog()
        // Navigation to the home tab with FLAG_ACTIVITY_CLEAR_TOP comes first. The result is set
        // before finish so the caller receives RESULT_OK, and overridePendingTransition follows
        // finish so the fade-down animation is used for the exit. The !! calls throw if the
        // fragment has lost its activity.
        ARouter.getInstance().build("/main/home/tab").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(activity)
        activity!!.setResult(Activity.RESULT_OK)
        activity!!.finish()
        activity!!.overridePendingTransition(0, AnimRes.fade_down)
        AppStatus.getInstance().setState(false)
    }

    fun onTransferFailed(code: Int) {
        showToast(StringRes2.tran_failed)
    }

    // Maps the migration error code to a user message
    fun onMigrationFailed(code: Int) {
        dismissWaitingDialog()
        // NETWORK_ERROR and SERVER_ERROR get their own messages, and 101013 and 101073 share the
        // same hint. Any unlisted code, for example 500, falls through to the generic login_fail
        // toast.
        when (code) {
            YSNetSDKException.NETWORK_ERROR -> showToast(StringRes2.login_fail_network_exception)
            YSNetSDKException.SERVER_ERROR -> showToast(StringRes2.login_fail_server_exception)
            101013, 101073 -> showToast(StringRes2.accurate_country_hint)
            101014 -> showToast(StringRes2.login_password_error)
            101016 -> showToast(StringRes2.login_fail_user_freeze)
            101072 -> showToast(StringRes2.account_no_exit_hint)
            else -> showToast(StringRes2.login_fail)
        }
    }

    /**
     * Returns null, without caching, when the fragment has no view. A cached null is looked up
     * again on the next call.
     */
    private fun getCachedView(viewId: Int): View? {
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
