/*
 * Base dialog for switching alarm outputs from the live play screen. Subclasses supply the layout
 * and three hooks. onCreate registers this dialog as a listener and calls setupDialog.
 * onViewCreated rebuilds the list from the presenter's output responses, then calls initHeader and
 * initList, which must create the adapter. A switch tap becomes an output-control request run on
 * the request's executor. setAlarmOutputState is the entry point that applies a new state to the
 * list and redraws.
 */
package com.hikvision.hikconnect.liveplay.base.component.alarm.page

import android.os.Bundle
import android.view.View
import com.hikvision.hikconnect.liveplay.LivePlayPresenter
import com.hikvision.hikconnect.liveplay.base.component.base.page.ComponentDialog
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ControlOutputReq
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputCtrlReq
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.OutputStatus
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceAlarmOutputInfo
import unnamed.DismissListener
import unnamed.OutputCtrlCallback
import unnamed.OutputCtrlRequest
import unnamed.OutputCtrlTask

abstract class AlarmOutputFragment : ComponentDialog(),
    AlarmOutputAdapter.OnSwitchClickListener, DismissListener {
    /**
     * Assigned in a subclass's initList; use getAlarmOutputAdapter, which throws if it is still
     * null.
     */
    @JvmField
    var alarmOutputAdapter: AlarmOutputAdapter? = null
    /**
     * Rebuilt in onViewCreated before initList, so initList can read it through
     * getAlarmOutputList.
     */
    @JvmField
    var alarmOutputList: ArrayList<DeviceAlarmOutputInfo>? = null

    abstract fun setupDialog()

    abstract fun initHeader()

    abstract fun initList()

    /**
     * Only acts when the current component is a LivePlayPresenter. isOpen true sends sch "open",
     * false sends "close". The displayed state is not changed here; the callback receives the
     * presenter, id and target state.
     */
    override fun onAlarmOutputSwitch(id: Int, isOpen: Boolean) {
        (currentComponent as? LivePlayPresenter)?.let {
            val outputCtrlReq = ControlOutputReq()
            val ctrlReq = OutputCtrlReq()
            outputCtrlReq.OutputsCtrl = ctrlReq
            ctrlReq.sch = if (isOpen) "open" else "close"

            val component = OutputCtrlRequest(
                it.livePlayState!!.deviceInfo!!.getDeviceSerial(),
                id,
                outputCtrlReq
            )

            component.mExecutor.execute(OutputCtrlTask(component, OutputCtrlCallback(it, id, isOpen)))
        }

    }

    /**
     * Every entry with a matching number is updated, so duplicates all change. It needs both the
     * list and the adapter to exist, or the getters throw.
     */
    override fun setAlarmOutputState(id: Int, isOpen: Boolean) {
        for (info in getAlarmOutputList()) {
            if (info.alarmNumber == id) {
                info.isOpen = isOpen
            }
        }
        getAlarmOutputAdapter().notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered both in componentListeners and on the current component, if one exists,
        // before the subclass styles the dialog.
        componentListeners.add(this)
        currentComponent?.let {
            it.addComponentListener(this)
        }
        setupDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh list on every view creation, so states from an earlier view are dropped.
        alarmOutputList = ArrayList<DeviceAlarmOutputInfo>()

        (currentComponent as? LivePlayPresenter)?.let {
            val list = it.outputList
            if (list != null) {
                for (outputListResp in list) {
                    val id = outputListResp.Output.id
                    // Any status other than OutputStatus.on is shown as closed.
                    val isOpen = outputListResp.Output.status == OutputStatus.on
                    val deviceAlarmOutputInfo =
                        DeviceAlarmOutputInfo(id, true, isOpen, outputListResp.Output.name)
                    getAlarmOutputList().add(deviceAlarmOutputInfo)
                }
            }
        }

        // Header before list; both hooks may use view, which exists from here on.
        initHeader()
        initList()
    }

    override fun onDismissed() {
    }

    /**
     * Reads the nullable field and throws if initList has not run yet.
     */
    fun getAlarmOutputAdapter() : AlarmOutputAdapter =
        alarmOutputAdapter
            ?: throw UninitializedPropertyAccessException("lateinit property mAlarmOutputAdapter has not been initialized")

    fun getAlarmOutputList() : ArrayList<DeviceAlarmOutputInfo> =
        alarmOutputList
            ?: throw UninitializedPropertyAccessException("lateinit property mAlarmOutputList has not been initialized")
}
