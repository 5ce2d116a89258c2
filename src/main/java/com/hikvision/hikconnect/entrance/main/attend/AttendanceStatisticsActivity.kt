/*
 * Attendance host screen that switches between a statistics fragment and a check-in fragment
 * through a bottom radio group. It first reads the attendance system id and finishes at once if
 * the id is blank. It then fetches the attendance manager service in the background and picks the
 * first tab from the result. All tab changes hide the other cached fragments and either add or
 * show the target, so each fragment is created at most once and keeps its state while hidden.
 */
package com.hikvision.hikconnect.entrance.main.attend

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.google.common.base.Optional
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.sdk.arouter.ConvergencePageService
import io.reactivex.observers.DisposableObserver
import unnamed.AppSchedulers
import unnamed.AttendanceManagerRequest
import unnamed.Logger
import unnamed.ResIds
import unnamed.ResLayouts
import unnamed.SchedulerProvider

class AttendanceStatisticsActivity : BaseActivity() {

    companion object {

        val TAG = AttendanceStatisticsActivity::class.java.simpleName

        /**
         * Toggles the check-in radio button between VISIBLE and GONE. It uses findViewById, so it
         * must be called after setContentView.
         */
        fun setCheckInVisibility(activity: AttendanceStatisticsActivity, isOpen: Boolean) {
            if (isOpen) {
                activity.findViewById<RadioButton>(ResIds.checkInRb).visibility = View.VISIBLE
            } else {
                activity.findViewById<RadioButton>(ResIds.checkInRb).visibility = View.GONE
            }
        }
    }

    /**
     * Fragments are created lazily on first selection and cached here. reportFragment is hidden
     * during every switch but is never assigned in this class.
     */
    var statisticsFragment: BaseFragment? = null
    var checkInFragment: BaseFragment? = null
    var reportFragment: BaseFragment? = null
    /**
     * 0 means the statistics tab and 1 means the check-in tab.
     */
    var currentTab = 0
    var systemId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(ResLayouts.activity_attendance_statistics)

        val versions = ARouter.getInstance().navigation(ConvergencePageService::class.java).getAttendanceEmployee()
        systemId = versions.systemId
        // A blank id, such as "" or "  ", ends the screen before any request starts or the tab
        // listener is attached.
        if (systemId.isBlank()) {
            finish()
            return
        }

        Logger.d(TAG, " onCreate savedInstanceState == null:" + (savedInstanceState == null))
        Logger.d(TAG, "hasMobileCheckInAbility showWaitingDialog")
        showWaitingDialog()
        // The request runs on the background scheduler and its result arrives on the main thread.
        // addDisposable ties the subscription to the activity.
        addDisposable(AttendanceManagerRequest().rxGet()
            .subscribeOn(AppSchedulers.background)
            .observeOn(SchedulerProvider.mainThread())
            .subscribeWith(object : DisposableObserver<Optional<HikAttendanceManagerService>>() {
                override fun onNext(t: Optional<HikAttendanceManagerService>) {
                    dismissWaitingDialog()

                    // t.get() expects a present Optional, because Guava throws on an absent one.
                    val attendanceCode = t.get().getAttendanceCodeInfo(systemId)
                    // When isEnableOsdf is true, check-in opens first. This path adds the fragment
                    // without checking the check-in radio button.
                    if (attendanceCode.isEnableOsdf) {
                        //need jump checkInFragment
                        val fragment = AttendanceCheckInFragment()
                        checkInFragment = fragment
                        val transaction = supportFragmentManager.beginTransaction()
                        // Hiding the other fragments before adding this one keeps just one
                        // fragment visible in the container.
                        reportFragment?.let { transaction.hide(it) }
                        statisticsFragment?.let { transaction.hide(it) }
                        transaction.add(ResIds.container, fragment, "CheckInFragment")
                        transaction.commit()
                    } else {
                        showStatisticsFragment()
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.d(TAG, "dismissWaitingDialog onError ")
                    dismissWaitingDialog()
                    // A failed fetch shows a toast containing the network error text and closes
                    // the screen.
                    showToast("获取考勤考勤信息失败" + dealNetErrorMsg(e, ""))
                    this@AttendanceStatisticsActivity.finish()
                }

                override fun onComplete() {}
            }))
        // The listener is attached after the request is subscribed. A tab tap therefore may happen
        // before the asynchronous result arrives.
        findViewById<RadioGroup>(ResIds.bottom_rg).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                ResIds.statisticsRb -> {
                    currentTab = 0
                    showStatisticsFragment()
                }
                ResIds.checkInRb -> {
                    currentTab = 1
                    val transaction = supportFragmentManager.beginTransaction()
                    reportFragment?.let { transaction.hide(it) }
                    statisticsFragment?.let { transaction.hide(it) }
                    // Reusing the cached fragment avoids adding a second copy with the same tag.
                    val current = checkInFragment
                    if (current == null) {
                        val fragment = AttendanceCheckInFragment()
                        checkInFragment = fragment
                        transaction.add(ResIds.container, fragment, "CheckInFragment")
                    } else {
                        transaction.show(current)
                    }
                    transaction.commit()
                    val checkInRb = findViewById<RadioButton>(ResIds.checkInRb)
                    // Checking the button only when it is unchecked avoids retriggering this
                    // listener when the radio group already fired it.
                    if (!checkInRb.isChecked) {
                        checkInRb.isChecked = true
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Shows the statistics fragment, creating it on first use. Whichever way the fragment is
     * reached, the statistics radio button ends up checked, and that may call this method once
     * more through the radio group listener.
     */
    fun showStatisticsFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        reportFragment?.let { transaction.hide(it) }
        checkInFragment?.let { transaction.hide(it) }
        val current = statisticsFragment
        if (current == null) {
            val fragment = AttendanceStatisticsFragment()
            statisticsFragment = fragment
            transaction.add(ResIds.container, fragment, "AttendanceStatisticsFragment")
            transaction.commit()
        } else {
            transaction.show(current)
            transaction.commit()
        }
        // When this method is reached from the onNext callback rather than a tap, the radio button
        // may still be unchecked, so it is checked here.
        if (!findViewById<RadioButton>(ResIds.statisticsRb).isChecked) {
            findViewById<RadioButton>(ResIds.statisticsRb).isChecked = true
        }
    }

}
