package com.hikvision.hikconnect.axiom2.extdev.extset.extmod

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.FindMeReq
import com.hikvision.hikconnect.axiom2.http.bean.FindMeResp
import io.reactivex.disposables.CompositeDisposable
import unnamed.AppSession
import unnamed.AxiomStrings

/**
 * The button test of a device: the panel is told to start the test (find-me) of the device, the
 * screen shows how long it runs; leaving it stops the test.
 */
class LiveStatusActivity : BaseActivity() {

    private val disposables = CompositeDisposable()
    lateinit var stateText: TextView
    private var id = 0
    private var exDevType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stateText = TextView(this)
        setContentView(stateText)
        setTitle(AxiomStrings.ax2_button_test)
        id = intent.getIntExtra(EXTRA_ID, 0)
        exDevType = intent.getStringExtra(EXTRA_TYPE)
        stateText.setText(AxiomStrings.ax2_button_test_starting)
        send("start")
    }

    override fun onDestroy() {
        disposables.clear()
        send("stop")
        super.onDestroy()
    }

    private fun send(operation: String) {
        val req = FindMeReq().apply {
            detection = FindMeReq.Detection().also {
                it.exDevType = exDevType
                it.id = id
                it.operation = operation
            }
        }
        // The start ends with the screen; the stop is sent as it goes.
        val request = Axiom2HttpUtil.findMeTest(AppSession.getInstance().deviceId, req)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(object : Axiom2Subscriber<FindMeResp>(this, operation == "start") {
                override fun onNext(t: FindMeResp) {
                    if (operation == "start") {
                        stateText.text = getString(AxiomStrings.ax2_button_test_running, t.result?.detectionTime ?: 0)
                    }
                }
            })
        if (operation == "start") disposables.add(request)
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
