/*
 * Shows the external devices linked to one subsystem and lets the user change and save those
 * links. onCreate reads the subsystem id and the linkage list from the intent and builds the
 * presenter; the presenter's load calls back into setDevices. Outside edit mode, only devices
 * whose wasChecked is true are listed. startEdit lists every device, taps flip isChecked, and save
 * sends the checked set to the presenter. onSaveResult copies isChecked into wasChecked, while
 * back in edit mode resets isChecked from wasChecked, so wasChecked always holds the last saved
 * state.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.LinkExtDevTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.AxiomLayouts
import unnamed.AxiomResourceIds
import unnamed.AxiomStrings
import unnamed.AxiomViewIds
import unnamed.CancelClickListener
import unnamed.CompoundDrawablesListener
import unnamed.IndexedClickListener
import unnamed.LinkedExtDeviceAdapter

class LinkedExtDeviceActivity : BaseActivity(), LinkedExtDeviceContract.View2 {

    private lateinit var adapter: LinkedExtDeviceAdapter
    private lateinit var presenter: LinkedExtDevicePresenter
    private var editMode = false // 是否处于编辑状态
    private var changed = false // 是否修改了数据
    private var saveButton: View? = null
    /**
     * This is the list handed to the adapter, so it is refilled in place with clear and addAll
     * rather than reassigned.
     */
    private var linkedDevices = mutableListOf<LinkExtDeviceInfo>()

    private var deviceId = -1
    /**
     * 所有外接设备（包括已关联和未关联的）
     */
    private var allDevices = mutableListOf<LinkExtDeviceInfo>()
    //初始化关联关系列表
    private var subsysList = arrayListOf<SubsysConfigItem.ExDevLinkage>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AxiomLayouts.activity_linked_ext_device_axiom2_component)
        initToolbar()
        // 初始化列表
        adapter = LinkedExtDeviceAdapter(linkedDevices)
        with(findViewById<RecyclerView>(AxiomViewIds.extDeviceRv)) {
            layoutManager = LinearLayoutManager(this@LinkedExtDeviceActivity)
            adapter = this@LinkedExtDeviceActivity.adapter
        }
        // The index refers to linkedDevices, which holds every device while editing. The loop
        // enables save only if some device differs from its saved state, so checking a device and
        // then unchecking it leaves save disabled.
        adapter.itemClickListener = {
            linkedDevices[it].isChecked = !linkedDevices[it].isChecked
            adapter.notifyItemChanged(it)
            var enable = false
            allDevices.forEach { device ->
                if (device.isChecked != device.wasChecked) {
                    enable = true
                    return@forEach
                }
            }
            saveButton?.isEnabled = enable
        }

        //无法加载页面的时候，点击重新加载
        findViewById<TextView>(AxiomViewIds.tv_reload).setOnClickListener {
            presenter.loadData()
        }

        //接收传递进来的Id和关联详情
        deviceId = intent.getIntExtra("com.hikvision.hikconnect.EXTRA_ID", deviceId)
        intent.getParcelableArrayListExtra<SubsysConfigItem.ExDevLinkage>("com.hikvision.hikconnect.EXTRA_SUBSYS_LIST")?.let {
            subsysList.addAll(it)
        }
        // The presenter is created only after subsysList has been filled from the intent, and it
        // receives that list.
        presenter = LinkedExtDevicePresenter(this, deviceId, subsysList)
        presenter.loadData()
    }

    override fun setDevices(devices: List<LinkExtDeviceInfo>) {
        allDevices.clear()
        allDevices.addAll(devices)
        refreshDeviceList()
    }

    /**
     * On failure nothing changes and the screen stays in edit mode, so the user can retry.
     */
    override fun onSaveResult(success: Boolean) {
        if (success) {
            changed = true
            // 保存成功，需要同步修改这些状态
            for (device in allDevices) {
                // Only changed devices are touched. A newly linked device gains this subsystem's
                // id in subSysId, and the list is kept sorted. An unlinked device loses that id.
                if (device.isChecked != device.wasChecked) {
                    device.wasChecked = device.isChecked
                    if (device.isChecked) {
                        device.deviceInfo?.subSysId?.add(deviceId)
                        device.deviceInfo?.subSysId?.sort()
                    } else {
                        device.deviceInfo?.subSysId?.remove(deviceId)
                    }
                    device.deviceInfo?.also {
                        // A device with no subSysId keeps its old subsystem name.
                        val subSysId = it.subSysId ?: return@also
                        it.subSysName = presenter.getSubSysName(subSysId)
                        device.subSysName = it.subSysName ?: ""
                    }
                }
            }
            setEditMode(false)
            refreshDeviceList()
        }
    }

    /**
     * 加载失败
     */
    override fun showLoadError() {
        findViewById<TextView>(AxiomViewIds.tv_reload).visibility = View.VISIBLE
        findViewById<RecyclerView>(AxiomViewIds.extDeviceRv).visibility = View.GONE
    }

    // 1.显示已关联的外接设备到列表中
    private fun refreshDeviceList() {
        linkedDevices.clear()
        linkedDevices.addAll(allDevices.filter { it.wasChecked })
        adapter.editable = false
        findViewById<TextView>(AxiomViewIds.tv_reload).visibility = View.GONE
        adapter.notifyDataSetChanged()
        if (linkedDevices.isEmpty()) {
            findViewById<RecyclerView>(AxiomViewIds.extDeviceRv).visibility = View.GONE
            findViewById<TextView>(AxiomViewIds.tv_no_device).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(AxiomViewIds.extDeviceRv).visibility = View.VISIBLE
            findViewById<TextView>(AxiomViewIds.tv_no_device).visibility = View.GONE
        }
    }

    // 2.设置标题栏编辑和保存初始状态
    private fun setEditMode(edited: Boolean) {
        editMode = edited
        val titleBar = findViewById<TitleBar>(AxiomViewIds.title_bar)
        // The action container is cleared first, so only one of the save and edit buttons is ever
        // present.
        titleBar.actionContainer.removeAllViews()
        if (edited) {
            saveButton = titleBar.addTextButton(
                AxiomResourceIds.title_save,
                IndexedClickListener(this, 24)
            )
            // Save starts disabled, and only the item click listener enables it once a check
            // differs from the saved state.
            saveButton?.isEnabled = false
        } else {
            titleBar.addTextButton(
                AxiomResourceIds.title_edit,
                CompoundDrawablesListener(
                    this,
                    26
                )
            )
        }
    }

    private fun initToolbar() {
        val titleBar = findViewById<TitleBar>(AxiomViewIds.title_bar)
        titleBar.setTitle(AxiomStrings.associated_device)
        titleBar.addBackButton(
            CancelClickListener(
                this,
                1
            )
        )
        setEditMode(false)
    }

    override fun onBackPressed() {
        // In edit mode, back discards unsaved checks and returns to the linked-only list instead
        // of closing.
        if (editMode) {
            setEditMode(false)
            allDevices.forEach {
                it.isChecked = it.wasChecked
            }
            refreshDeviceList()
        } else {
            if (changed) {
                // RESULT_OK is set only if at least one save succeeded during this visit.
                setResult(Activity.RESULT_OK)
            }
            super.onBackPressed()
        }
    }

    /** The edit: every device, linked ones checked, each tap toggles. */
    fun startEdit() {
        // The empty view is hidden even when there are no devices, leaving an empty list.
        setEditMode(true)
        linkedDevices.clear()
        linkedDevices.addAll(allDevices)
        adapter.editable = true
        adapter.notifyDataSetChanged()
        findViewById<RecyclerView>(AxiomViewIds.extDeviceRv).visibility = View.VISIBLE
        findViewById<TextView>(AxiomViewIds.tv_no_device).visibility = View.GONE
    }

    /** Stores the checked devices as the area's links, one entry per kind. */
    fun save() {
        val checked = allDevices.filter { it.isChecked }
        // One linkage is built for each LinkExtDevTypeEnum value, so a type with no checked
        // devices is sent with an empty ID list.
        presenter.save(LinkExtDevTypeEnum.values().map { buildLinkage(checked, it.extDevType) })
    }

    // 按外接设备类型生成关联配置
    internal fun buildLinkage(linkedInfo: List<LinkExtDeviceInfo>,
                              type: ExtDevType): SubsysConfigItem.ExDevLinkage {
        // Devices of another type or without a deviceId are skipped. For example, checked devices
        // A (type X, id 5), B (type Y, id 7) and C (type X, no id) give [5] for type X.
        val dId = linkedInfo.filter {
            it.type == type && it.deviceId != null
        }.map {
            it.deviceId!!.toInt()
        }
        return SubsysConfigItem.ExDevLinkage().also {
            // The linkage type is taken from the enum entry that matches the external device type.
            it.linkageExDevType = LinkExtDevTypeEnum.fromExtDevType(type).type
            it.linkageExDevID = arrayListOf()
            it.linkageExDevID?.addAll(dId)
        }
    }
}
