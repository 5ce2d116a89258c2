/*
 * Lists the devices already paired with one repeater. onCreate reads the repeater id and the
 * manual-support flag, sets up the auto and manual buttons, and loads the list. loadMatchedDevices
 * fetches match progress for the whole panel and keeps only the entry whose id equals
 * repeaterDeviceId. It converts that entry's ext devices into RepeaterMatchDeviceInfo and
 * refreshes the list. A RESULT_OK from any launched screen triggers a reload.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.extdev.model.RepeaterMatchDeviceInfo
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchProgressResp
import kotlinx.android.synthetic.main.activity_repeater_matched_device_axiom2_component.*
import unnamed.AppSession
import unnamed.AxiomLayouts
import unnamed.AxiomStrings
import unnamed.BackgroundSchedulers
import unnamed.DeviceMatchAdapter
import unnamed.OnAutoClickListener
import unnamed.OnManualClickListener
import unnamed.OnSubscribeConsumer
import unnamed.SchedulerProvider

class RepeaterMatchedDeviceActivity : BaseActivity() {

    /**
     * Panel id from the session, used for the request. This is separate from repeaterDeviceId,
     * which selects the entry within the response.
     */
    private val deviceId = AppSession.getInstance().getDeviceId()
    private var adapter: DeviceMatchAdapter? = null
    /**
     * One list instance is reused because the adapter holds it. It is cleared and refilled in
     * place, never replaced.
     */
    private val matchedDevices = mutableListOf<RepeaterMatchDeviceInfo>()

    var repeaterDeviceId = DEFAULT_DEVICE_ID
    /**
     * Decides whether the manual button and its divider are shown.
     */
    private var supportManual = false
    private val sourceAuto = 1
    private val sourceManual = 2

    fun loadMatchedDevices() {
        showWaitingDialog()
        // The request is subscribed on a background scheduler, and results are observed on the
        // main thread so onNext can update views.
        Axiom2HttpUtil.getRepeatersMatchProgress(deviceId).observeOn(SchedulerProvider.mainThread()).subscribeOn(BackgroundSchedulers.DEFAULT)
            .doOnSubscribe(OnSubscribeConsumer(this, 9))
            .subscribe(object : Axiom2Subscriber<RepeatersMatchProgressResp>(this@RepeaterMatchedDeviceActivity) {
                override fun onNext(t: RepeatersMatchProgressResp) {
                    //匹配
                    matchedDevices.clear()
                    t.repeatersMatchProgress?.let {
                        // find takes the first entry with a matching id. When nothing matches, no
                        // device is added.
                        it.matchList?.find { it.id == repeaterDeviceId }?.let {
                            it.extDevList?.forEach {
                                val device = RepeaterMatchDeviceInfo()
                                device.id = it.id
                                device.model = it.model
                                device.name = it.name
                                // The type is null when fromModel returns null for the model.
                                device.type = ExtDeviceModelEnum.fromModel(it.model)?.type
                                matchedDevices.add(device)
                            }
                        }
                    }
                    if (matchedDevices.isEmpty()) {
                        ly_empty.visibility = View.VISIBLE
                        rv_device.visibility = View.GONE
                    } else {
                        ly_empty.visibility = View.GONE
                        rv_device.visibility = View.VISIBLE
                    }
                    // This refers to the activity's adapter field. It is created once with a null
                    // listener and only notified on later loads.
                    adapter.let {
                        if (it == null) {
                            this@RepeaterMatchedDeviceActivity.adapter = DeviceMatchAdapter(matchedDevices, this@RepeaterMatchedDeviceActivity, null)
                            rv_device.adapter = this@RepeaterMatchedDeviceActivity.adapter
                        } else {
                            it.notifyDataSetChanged()
                        }
                    }
                }

                override fun onFinish() {
                    // Closes the dialog opened at the start of loadMatchedDevices.
                    dismissWaitingDialog()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any request code counts, as long as the result is RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            loadMatchedDevices()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AxiomLayouts.activity_repeater_matched_device_axiom2_component)

        repeaterDeviceId = intent.getIntExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", DEFAULT_DEVICE_ID)
        supportManual = intent.getBooleanExtra("support_manual_key", false)

        title_bar.setTitle(AxiomStrings.ax2_pairing_list)
        title_bar.addBackButton()
        ibtn_auto.setOnClickListener(OnAutoClickListener(this, 28))
        ibtn_manual.setOnClickListener(OnManualClickListener(this, 11))
        rv_device.layoutManager = LinearLayoutManager(this)

        // The divider is shown or hidden together with the manual button.
        if (supportManual) {
            line_divider.visibility = View.VISIBLE
            ibtn_manual.visibility = View.VISIBLE
        } else {
            line_divider.visibility = View.GONE
            ibtn_manual.visibility = View.GONE
        }

        loadMatchedDevices()
    }

    companion object {
        private const val DEFAULT_DEVICE_ID = 0
    }
}
