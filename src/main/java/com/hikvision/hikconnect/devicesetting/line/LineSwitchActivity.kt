/*
 * Shows a device's line-link switch and lets a presenter change it through the cloud. The starting
 * status comes from the launching intent and is shown on the switch button. Later changes arrive
 * through setSwitchStatus, which keeps the field and the button in step. A back press returns the
 * latest status as the activity result, and every resume after the first asks the server for the
 * status again.
 */
package com.hikvision.hikconnect.devicesetting.line

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.widget.HikSwitchButton
import unnamed.AreaIdRes
import unnamed.GetLineSwitchStatusRequest
import unnamed.GoSetWifiClickListener
import unnamed.LayoutRes
import unnamed.LineSwitchStatusObserver
import unnamed.StringRes2
import unnamed.SwitchClickListener

class LineSwitchActivity : BaseActivity(), LineSwitchContract.View {

    private var presenter: LineSwitchPresenter? = null

    private var isFirstResume = true

    /**
     * Holds the status last shown so onBackPressed can hand it back; it starts as DEFAULT_STATUS
     * until the intent extra is read.
     */
    private var switchStatus = DEFAULT_STATUS

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_line_switch)

        // A missing extra falls back to DEFAULT_STATUS (0), so the switch then starts in the off
        // position.
        switchStatus = intent.getIntExtra("line_switch_status", DEFAULT_STATUS)
        val deviceSerial = intent.getStringExtra("line_switch_device")
        presenter = LineSwitchPresenter(this, this, deviceSerial, switchStatus)

        findViewById<TitleBar>(AreaIdRes.title_bar).setTitle(StringRes2.line_link)
        val titleBar = findViewById<TitleBar>(AreaIdRes.title_bar)
        titleBar.addButton(
            titleBar.backButton,
            0,
            GoSetWifiClickListener(this, 14)
        )
        findViewById<HikSwitchButton>(AreaIdRes.sw_btn).setOnClickListener(SwitchClickListener(this, 25))
        // The first state is set without animation; only the exact value 1 shows the switch on,
        // and any other integer, such as 2, shows it off.
        findViewById<HikSwitchButton>(AreaIdRes.sw_btn).setSwitchState(switchStatus == VALID_STATUS, false)
    }

    override fun setSwitchStatus(status: Int, animated: Boolean) {
        switchStatus = status
        findViewById<HikSwitchButton>(AreaIdRes.sw_btn).setSwitchState(switchStatus == VALID_STATUS, animated)
    }

    override fun onBackPressed() {
        val intent = Intent().apply {
            putExtra("line_switch_status", switchStatus)
        }
        // RESULT_OK is set on every back press, even when the status never changed, so the caller
        // always gets the current value.
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    fun toggleLineSwitch() {
        presenter?.switchLine()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.compositeDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // The first resume comes straight after onCreate, which already read the status from the
        // intent, so only later resumes fetch it from the server.
        if (isFirstResume) {
            isFirstResume = false
        } else {
            presenter?.let { presenter ->
                val request = GetLineSwitchStatusRequest(presenter.deviceSerial)
                presenter.subscribe(
                    request.rxGet(),
                    LineSwitchStatusObserver(presenter)
                )
            }
        }
    }

    companion object {
        /**
         * 线联开关的有效状态(true)
         */
        const val VALID_STATUS = 1

        /**
         * 不是有效状态(false)
         */
        const val DEFAULT_STATUS = 0
    }
}
