package com.hikvision.hikconnect.axiom2.extdev.extset.extmod

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.TestOperationEnum
import com.hikvision.hikconnect.axiom2.setting.zone.test.FindMeTestContract
import com.hikvision.hikconnect.axiom2.setting.zone.test.FindMeTestPresenter
import unnamed.AxiomStrings

/**
 * The button test of a device: the panel is told to start the test (find-me) of the device, the
 * screen shows how long it runs; leaving it stops the test, and the screen closes once the panel
 * has stopped it.
 */
class LiveStatusActivity : BaseActivity(), FindMeTestContract.View {

    lateinit var stateText: TextView
    lateinit var presenter: FindMeTestPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stateText = TextView(this)
        setContentView(stateText)
        setTitle(AxiomStrings.ax2_button_test)
        stateText.setText(AxiomStrings.ax2_button_test_starting)
        presenter = FindMeTestPresenter(this, this, intent.getStringExtra(EXTRA_TYPE) ?: "", intent.getIntExtra(EXTRA_ID, 0))
        presenter.operateTest(TestOperationEnum.start.name)
    }

    override fun onTestStarted(detectionTime: Int) {
        stateText.text = getString(AxiomStrings.ax2_button_test_running, detectionTime)
    }

    override fun onTestStopped() {}

    override fun onBackPressed() {
        presenter.finishOnDone = true
        presenter.operateTest(TestOperationEnum.stop.name)
    }

    companion object {
        private const val EXTRA_ID = "com.hikvision.hikconnect.EXTRA_ID"
        private const val EXTRA_TYPE = "ex_dev_type_key"

        /** zoneId: the zone under test, or null for the device itself (moduleId). */
        fun startForTest(context: Context, type: ExtDevType, zoneId: Int?, moduleId: Int) {
            context.startActivity(Intent(context, LiveStatusActivity::class.java)
                .putExtra(EXTRA_ID, zoneId ?: moduleId)
                .putExtra(EXTRA_TYPE, type.type.first()))
        }
    }
}
