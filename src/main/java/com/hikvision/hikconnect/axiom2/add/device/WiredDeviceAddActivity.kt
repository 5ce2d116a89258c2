/*
 * Base screen that adds one wired device to the panel. The type, module and channel arrive as
 * intent extras, and the request puts the channel into the field that matches the type. On success
 * it posts ExtDevChangedEvent with the new id and closes. The three subclasses differ only in the
 * class that start launches and in the type they pass: zones fix it to zone, while relay and siren
 * take it from the caller.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.WiredDeviceTypeEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevReq
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevResp
import org.greenrobot.eventbus.EventBus
import unnamed.AppSession
import unnamed.AxiomStrings
import unnamed.ExtDevChangedEvent

/**
 * Adds one wired device (zone, relay or siren) on a module's channel: Add sends it to the panel;
 * when the panel took it the lists of the module are told (ExtDevChangedEvent) and the screen
 * closes.
 */
open class WiredDeviceAddActivity : BaseActivity() {

    lateinit var addButton: Button
    private var type: String? = null
    private var moduleId: Int? = null
    private var channelId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = intent.getStringExtra(EXTRA_TYPE)
        // start writes -1 for a null module, so -1 is turned back into null here; the channel is
        // handled the same way.
        moduleId = intent.getIntExtra(EXTRA_MODULE, -1).takeIf { it != -1 }
        channelId = intent.getIntExtra(EXTRA_CHANNEL, -1).takeIf { it != -1 }
        // An unknown or missing type leaves the default title.
        WiredDeviceTypeEnum.fromType(type)?.let { setTitle(it.textResId) }
        addButton = Button(this).apply {
            setText(AxiomStrings.ax2_add_wired)
            setOnClickListener { add() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(addButton)
        })
    }

    fun add() {
        val req = AddWiredExtDevReq().also {
            it.type = type
            it.accessModuleID = moduleId
            // Any type other than zone or relay, null included, fills the siren channel field.
            when (type) {
                WiredDeviceTypeEnum.ZONE.type -> it.zoneChannelID = channelId
                WiredDeviceTypeEnum.RELAY.type -> it.relayChannelID = channelId
                else -> it.sirenChannelID = channelId
            }
        }
        showWaitingDialog()
        // Sent to the panel of the current session's deviceId, and the answer is handled on the
        // main thread.
        addDisposable(Axiom2HttpUtil.addWiredExtDev(AppSession.getInstance().deviceId, req)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(object : Axiom2Subscriber<AddWiredExtDevResp>(this) {
                override fun onNext(t: AddWiredExtDevResp) {
                    dismissWaitingDialog()
                    // Posted before finish so the module's lists can refresh. moduleId may be
                    // null, and the id comes from the panel's reply.
                    EventBus.getDefault().post(ExtDevChangedEvent(moduleId, type, t.id))
                    showToast(AxiomStrings.ax2_add_success)
                    finish()
                }
            }))
    }

    companion object {
        private const val EXTRA_TYPE = "wired_type_key"
        private const val EXTRA_MODULE = "access_module_id"
        private const val EXTRA_CHANNEL = "channel_id_key"

        /**
         * Intent int extras cannot hold null, so null is stored as -1 and mapped back in onCreate.
         */
        fun start(context: Context, cls: Class<*>, type: String?, moduleId: Int?, channelId: Int?) {
            context.startActivity(Intent(context, cls).putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_MODULE, moduleId ?: -1).putExtra(EXTRA_CHANNEL, channelId ?: -1))
        }
    }
}

/** Adds a wired zone. */
class ZonesListActivity : WiredDeviceAddActivity() {
    companion object {
        /**
         * The type is always zone, whatever screen asked.
         */
        fun launch(context: Context, moduleId: Int?, channelId: Int?) =
            start(context, ZonesListActivity::class.java, WiredDeviceTypeEnum.ZONE.type, moduleId, channelId)
    }
}

/** Adds a wired relay. */
class AddRelayActivity : WiredDeviceAddActivity() {
    companion object {
        /**
         * The caller's type is passed as given, so a type other than zone or relay is sent in the
         * siren field.
         */
        fun launch(context: Context, type: String?, moduleId: Int?, channelId: Int?) =
            start(context, AddRelayActivity::class.java, type, moduleId, channelId)
    }
}

/** Adds a wired siren. */
class AddSirenActivity : WiredDeviceAddActivity() {
    companion object {
        fun launch(context: Context, type: String?, moduleId: Int?, channelId: Int?) =
            start(context, AddSirenActivity::class.java, type, moduleId, channelId)
    }
}
