/*
 * Settings screen for one extension module. onCreate reads the module id, online flag, name and
 * model from the intent, wires the click handlers and asks the presenter to load the module; the
 * presenter then calls showModuleInfo, which either fills the rows or shows the retry layout.
 * Edits such as aux power and rename send a changed copy of presenter.moduleResp through
 * presenter.setModule. The presenter's stored copy is replaced only in the success callback.
 * Renaming and deleting depend on the remote parameter permission, and an offline module gets a
 * cover view over the content.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset.extmod

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleResp
import com.hikvision.hikconnect.axiom2.view.ArrowItemLayout
import com.hikvision.hikconnect.axiom2.view.SwitchItemLayout
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog
import com.hikvision.hikconnect.axiom2.widget.TitleBar

import unnamed.AppSession
import unnamed.AxiomLayouts
import unnamed.AxiomResourceIds
import unnamed.AxiomStrings
import unnamed.AxiomViewIds
import unnamed.InputDialog

/**
 * 扩展模块设置界面
 */
class ExtensionSettingActivity : BaseActivity(), ExtensionSettingContract.View {

    /**
     * Defaults to true when the session has no remote permission object.
     */
    val canConfigParameters: Boolean = AppSession.getInstance().getRemotePermission()?.parameterConfig ?: true

    /**
     * Stays -1 when the intent carries no id extra.
     */
    var moduleId: Int = -1

    // 设备是否在线
    var isOnline = true

    /**
     * 从设备返回数据中提取关联的子系统 ID ，并转为显示文本
     */
    fun formatSubSystems(subSystems: List<Int>?, allId: Int): String = when {
        // Null and empty lists both show the not-related text.
        subSystems.isNullOrEmpty() -> getString(AxiomStrings.axiom_notRelated)
        // A list as long as the capability maximum counts as all partitions. For example, max 4
        // with [1,2,3,4] shows the all text, while [1,3] shows the two names joined by a comma.
        subSystems!!.size == allId -> getString(AxiomStrings.axiom_AllPartition)
        else -> StringBuilder().apply {
            subSystems.forEach {
                // A subsystem with no session name is shown through the numbered name format.
                val name = AppSession.getInstance().getSubSystemName(it) ?: getString(AxiomStrings.subsystem_name_format, it)
                // Adds a comma only between names, never before the first one.
                if (isNotEmpty()) append(",")
                append(name)
            }
        }.toString()
    }

    /**
     * 子系统多选弹窗
     */
    var subsystemDialog: MultiSelectDialog<MultiSelectDialog.ItemInfo>? = null

    val subsystemItems: MutableList<MultiSelectDialog.ItemInfo> = ArrayList()

    /**
     * 设备类型
     */
    var deviceModel: ExtDeviceModelEnum? = null

    /**
     * Called by the presenter once loading completes. If either object is null, the content is
     * hidden and the retry layout is shown. Tapping the retry area calls loadModuleInfo again.
     */
    override fun showModuleInfo(moduleResp: ExtensionModuleResp?, moduleCap: ExtensionModuleCapResp.ExtensionModuleCap?) {
        if (moduleResp == null || moduleCap == null) {
            findViewById<RelativeLayout>(AxiomViewIds.contentRl).visibility = View.GONE
            findViewById<LinearLayout>(AxiomViewIds.errorRetryLayout).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(AxiomViewIds.tv_name).text = moduleResp.name
            moduleResp.model?.let {
                // Replaces the model taken from the intent only when the response carries one.
                deviceModel = ExtDeviceModelEnum.fromModel(it)
            }
            moduleCap.linkageSubSystem?.let {
                // The capability maximum is passed as the total subsystem count, so the
                // all-partitions case can be detected.
                findViewById<ArrowItemLayout>(AxiomViewIds.subsystemAil).setContent(formatSubSystems(moduleResp.linkageSubSystem, it.max))
            } ?: run {
                // Without a linkage capability the row is hidden, so the device does not support
                // the setting.
                findViewById<ArrowItemLayout>(AxiomViewIds.subsystemAil).visibility = View.GONE
            }
            moduleCap.aUXPowerEnabled?.let {
                findViewById<SwitchItemLayout>(AxiomViewIds.auxPowerSil).setSwitchState(moduleResp.aUXPowerEnabled == true)
            } ?: run {
                findViewById<SwitchItemLayout>(AxiomViewIds.auxPowerSil).visibility = View.GONE
            }
            // The delete button is made visible only when the capability has a batch-delete
            // operation type and the user may configure parameters.
            moduleCap.extensionBatchDelete?.operationType?.let {
                if (canConfigParameters)
                    findViewById<Button>(AxiomViewIds.btn_del).visibility = View.VISIBLE
            }
        }
    }

    lateinit var presenter: ExtensionSettingPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AxiomLayouts.activity_extension_setting_axiom2_component)
        presenter = ExtensionSettingPresenter(this)
        // The id is needed by every later load and update call.
        moduleId = intent.getIntExtra("com.hikvision.hikconnect.EXTRA_ID", -1)
        isOnline = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_IS_ONLINE", true)
        findViewById<TextView>(AxiomViewIds.tv_name).text = intent.getStringExtra("com.hikvision.hikconnectEXTRA_DEVICE_NAME")
        // The model is resolved from the intent right away, so the icon can be set before any
        // network data arrives.
        deviceModel = ExtDeviceModelEnum.fromModel(intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_TYPE"))
        findViewById<ImageView>(AxiomViewIds.iv_icon).setImageResource(deviceModel?.smallImg ?: AxiomResourceIds.axiom2_default_device)
        findViewById<TitleBar>(AxiomViewIds.title_bar).setTitle(AxiomStrings.hc_settings)
        findViewById<TitleBar>(AxiomViewIds.title_bar).addBackButton()
        findViewById<TextView>(AxiomViewIds.area_retry).setOnClickListener {
            presenter.loadModuleInfo(moduleId)
        }
        // Nothing is sent when no module has been loaded yet. The stored response is replaced with
        // the changed copy only after the set succeeds.
        findViewById<SwitchItemLayout>(AxiomViewIds.auxPowerSil).setOnSwitchListener { // 辅助电源输出开关
            presenter.moduleResp?.copy(aUXPowerEnabled = it)?.let { resp ->
                presenter.setModule(moduleId, resp) {
                    presenter.moduleResp = resp
                }
            }
        }
        // The click is refused unless the loaded module has linked subsystems and the capability
        // has an operation type for them.
        findViewById<ArrowItemLayout>(AxiomViewIds.subsystemAil).setOnClickListener {
            // 在设备返回中有关联子系统时，才允许进行关联子系统设置
            if (presenter.moduleResp?.linkageSubSystem != null && presenter.moduleCap?.linkageSubSystem?.operationType != null) {
                LinkageSubsystemActivity.start(this, presenter.moduleResp!!)
            } else {
                showToast(AxiomStrings.can_not_set_linkage_subsystem)
            }
        }
        findViewById<ArrowItemLayout>(AxiomViewIds.findme_test).setOnClickListener { // 按钮测试
            LiveStatusActivity.startForTest(this, M8ServiceImpl().getExtensionDevice()!!, null, moduleId)
        }
        findViewById<TextView>(AxiomViewIds.user_guide).setOnClickListener {
            // 用户手册
            ExtensionUtil.openUserGuide(this@ExtensionSettingActivity)
        }
        findViewById<Button>(AxiomViewIds.btn_del).setOnClickListener {
            // 删除设备
            alertDialog = AlertDialog.Builder(this)
                    .setTitle(AxiomStrings.ax2_device_delete)
                    .setMessage(AxiomStrings.delete_confirm)
                    .setPositiveButton(AxiomStrings.kDeleteDefence) { _, _ ->
                        ExtensionUtil.deleteModule(this, moduleId)
                    }
                    .setNegativeButton(AxiomStrings.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
            alertDialog?.show()
        }
        // Renaming is offered only with permission and while online. Otherwise the name's compound
        // drawables are removed.
        if (canConfigParameters && isOnline) {
            findViewById<TextView>(AxiomViewIds.tv_name).setOnClickListener {
                // 设备名称
                var name = presenter.moduleResp?.name ?: ""
                showRenameDialog(name)
            }
        } else {
            findViewById<TextView>(AxiomViewIds.tv_name).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        // 当设备离线时，则默认开启遮罩
        if (!isOnline) {
            findViewById<View>(AxiomViewIds.view_cover).visibility = View.VISIBLE
            // Android's setOnClickListener marks the view clickable even when the listener is
            // null. The cover therefore consumes taps and blocks the views beneath it.
            findViewById<View>(AxiomViewIds.view_cover).setOnClickListener(null)
        }
        // Loading starts after all listeners are attached, so any retry or edit goes through the
        // same presenter.
        presenter.loadModuleInfo(moduleId)
    }

    private var alertDialog: AlertDialog? = null
    /**
     * 弹窗提示改名
     */
    private fun showRenameDialog(name: String?) {
        val renameDialog = InputDialog(this, object : InputDialog.Listener {
            override fun onConfirm(newName: String?) {
                // A blank name shows a toast and reopens the dialog with the previous name.
                if (newName.isNullOrBlank()) {
                    showToast(AxiomStrings.kErrorDeviceNameNull)
                    showRenameDialog(name)
                } else {
                    // Returns without a request when nothing is loaded. The copy is edited, so the
                    // presenter keeps the old name until the set succeeds.
                    val resp = presenter.moduleResp?.copy() ?: return
                    resp.name = newName
                    presenter.setModule(moduleId, resp) {
                        presenter.moduleResp = resp
                        findViewById<TextView>(AxiomViewIds.tv_name).text = newName
                    }
                }
            }

            override fun cancel() {
            }
        })
        renameDialog.dialog.setTitle(AxiomStrings.ax2_device_name)
        renameDialog.setCancelButton(AxiomStrings.hc_public_cancel)
        renameDialog.setOkButton(AxiomStrings.hc_public_ok)
        renameDialog.setHint(AxiomStrings.hint_input_name)
        // The length limit comes from the name capability and may be null when no capability is
        // loaded.
        renameDialog.setMaxLength(presenter.moduleCap?.name?.max)
        renameDialog.show()
        renameDialog.setDefaultName(name)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
