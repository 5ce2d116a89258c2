/*
 * Lets the user choose which subsystems an extension module is linked with. The module arrives as
 * JSON in the intent, and onCreate builds a vertical list of tick boxes from it plus an OK button.
 * save sends an edited copy of the module to the panel, and the screen closes with RESULT_OK only
 * after the panel accepts it.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset.extmod

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.LinearLayout
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleResp
import com.google.gson.Gson
import unnamed.AppSession
import unnamed.AxiomStrings

/**
 * The subsystems an extension module is linked with: one tick box per subsystem the module
 * supports; OK saves the ticked ones to the module and closes.
 */
class LinkageSubsystemActivity : BaseActivity() {

    lateinit var module: ExtensionModuleResp
    val boxes = ArrayList<CheckBox>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(AxiomStrings.ax2_linkage_subsystem)
        module = Gson().fromJson(intent.getStringExtra(EXTRA_MODULE), ExtensionModuleResp::class.java)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // Each box keeps its subsystem id in tag so that save can read the ids back; a box starts
        // ticked when the module already links that id.
        module.supportLinkageSubSystemList.orEmpty().forEach { id ->
            boxes.add(CheckBox(this).apply {
                // Falls back to the formatted id when the session has no name for the subsystem.
                text = AppSession.getInstance().getSubSystemName(id) ?: getString(AxiomStrings.subsystem_name_format, id)
                tag = id
                isChecked = module.linkageSubSystem?.contains(id) == true
                list.addView(this)
            })
        }
        list.addView(android.widget.Button(this).apply {
            setText(AxiomStrings.hc_public_ok)
            setOnClickListener { save() }
        })
        setContentView(list)
    }

    fun save() {
        val req = module.copy()
        // The new list follows the supported list's order: with supported [1, 2, 3] and boxes 1
        // and 3 ticked, it sends [1, 3]; with nothing ticked, it sends an empty list.
        req.linkageSubSystem = boxes.filter { it.isChecked }.map { it.tag as Int }.toMutableList()
        showWaitingDialog()
        // Results are moved to the main thread because the success path dismisses the dialog and
        // finishes the activity.
        Axiom2HttpUtil.setExtensionConfig(AppSession.getInstance().deviceId, req.id, req)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : Axiom2Subscriber<BaseResponseStatusResp>(this) {
                override fun onNext(t: BaseResponseStatusResp) {
                    dismissWaitingDialog()
                    setResult(RESULT_OK)
                    finish()
                }
            })
    }

    companion object {
        private const val EXTRA_MODULE = "extension_module_key"

        fun start(context: Context, module: ExtensionModuleResp) {
            context.startActivity(Intent(context, LinkageSubsystemActivity::class.java).putExtra(EXTRA_MODULE, Gson().toJson(module)))
        }
    }
}
