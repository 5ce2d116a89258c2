package com.hikvision.hikconnect.sdk.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.hikvision.hikconnect.sdk.main.RootActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import unnamed.BaseView
import unnamed.WaitDialog

/**
 * The base of the app's screens: one waiting dialog, subscriptions that end with the screen, and
 * small navigation helpers.
 */
open class BaseActivity : RootActivity(), BaseView {

    private var waitDialog: WaitDialog? = null
    private val disposables = CompositeDisposable()

    /** Shows the waiting dialog (not cancelable), or keeps the one already shown. */
    override fun showWaitingDialog() {
        showWaitingDialog(null)
    }

    open fun showWaitingDialog(message: String?) {
        if (isFinishing) {
            return
        }
        val dialog = waitDialog ?: WaitDialog(this).also { waitDialog = it }
        dialog.setCancelable(false)
        dialog.setMessage(message)
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    override fun dismissWaitingDialog() {
        waitDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /** Disposed when the screen is destroyed. */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** What to tell of a failed request: its own message, else the given text. */
    fun dealNetErrorMsg(e: Throwable, defaultMsg: String): String = e.message ?: defaultMsg

    fun intent2activity(activityClass: Class<*>) {
        startActivity(Intent(this, activityClass))
    }

    private val cachedViews = HashMap<Int, View?>()

    /** findViewById, remembered until _$_clearFindViewByIdCache; subclasses may keep their own cache. */
    open fun `_$_findCachedViewById`(viewId: Int): View? =
        cachedViews[viewId] ?: findViewById<View>(viewId)?.also { cachedViews[viewId] = it }

    open fun `_$_clearFindViewByIdCache`() {
        cachedViews.clear()
    }

    /** The colors of the status and navigation bars; the theme's unless a screen overrides them. */
    open fun getStatusBarColor(): Int = window.statusBarColor

    open fun getNavBarColor(): Int = window.navigationBarColor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = getStatusBarColor()
        window.navigationBarColor = getNavBarColor()
    }

    /** Whether the fingerprint login may cover this screen (the fingerprint login itself may not). */
    open fun allowFingerprintLogin(): Boolean = true

    /** A screen at least 600dp wide on its short side. */
    fun isPad(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

    override fun onDestroy() {
        dismissWaitingDialog()
        disposables.dispose()
        `_$_clearFindViewByIdCache`()
        super.onDestroy()
    }
}
