/*
 * Presenter for the panel home. loadData fetches the host status, then applyStatus replaces the
 * area list and applyDevices rebuilds the device list kind by kind before the view is redrawn.
 * Operations act on the subsysId and operateType stored by the selection methods, so those must be
 * set before operate runs. Arming only opens the view's arm dialog, while disarm and clear alarm
 * go through control, which reloads everything after success. OutputControlSubscriber writes an
 * output's new on/off state into the shared DeviceDataManager lists and deviceList, then redraws
 * through mainView.
 */
package com.hikvision.hikconnect.axiom2.main

import android.content.Context
import android.widget.Toast
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.WirelessDeviceStatus
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ArmFaultResp
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.http.bean.constant.ArmWay
import com.hikvision.hikconnect.axiom2.eventbus.RefreshExtStatusEvent
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.others.CameraListUtils
import io.reactivex.Observable
import unnamed.AppSession
import unnamed.DeviceDataManager
import unnamed.DeviceIdEvent
import unnamed.HcDeviceInfo
import unnamed.R
import unnamed.SubsysItem
import unnamed.TitleEvent

/**
 * The panel's home: loads the panel's status (its areas and their arming), arms, disarms and
 * clears alarms of all areas (subsysId -1) or the picked ones, and reads the faults that keep the
 * panel from arming. operateType: 1 arm (armWay), 2 disarm, 3 clear alarm.
 */
class AXProMainPresenter(val view: Axiom2MainContract.View, private val context: Context) : BasePresenter(view) {

    /**
     * Read once, when the presenter is built; a later change of the session's device is not picked
     * up.
     */
    var deviceId: String = AppSession.getInstance().getDeviceId()
    var isOperator = false
    var statusLoaded = false
    var subsysLoaded = false
    var deviceLoaded = false
    var zoneLoaded = false
    var pictureLoaded = false

    /**
     * -1 stands for all areas; operate turns it into an empty id list. selectSubsys, openSubsys,
     * openSubsysSetting and switchSubsys overwrite it.
     */
    var subsysId = -1
    /**
     * 0 matches no branch in operate, so operate does nothing until this is set to 1, 2 or 3.
     */
    var operateType = 0
    var armWay = ArmWay.AWAY
    var pageIndex = 0

    /**
     * Replaced wholesale by applyStatus and edited in place by updateSubsysStatus and
     * renameSubsys, so the area list always reflects the latest of these.
     */
    val subsysStatusList = ArrayList<SubSysStatusResp>()
    /**
     * Rebuilt by applyDevices and edited in place by refreshExtDevId and OutputControlSubscriber.
     */
    val deviceList = ArrayList<DeviceInfo>()

    /** The redraw of the devices, for the output subscribers. */
    val mainView = object : Axiom2MainContract.MainView {
        override fun showMainData(data: List<DeviceInfo>) = view.showDeviceList(data)
        override fun showWaitingDialog() = view.showWaitingDialog()
        override fun dismissWaitingDialog() = view.dismissWaitingDialog()
    }

    /**
     * Returns deviceList itself, not a copy, so callers see later edits.
     */
    val mainData: List<DeviceInfo>
        get() = deviceList

    /** Loads the panel's status and shows its areas, devices and name. */
    fun loadData() {
        // Areas are applied before devices. When exDevStatus is null, deviceList is not rebuilt:
        // the previous devices are shown again.
        subscribe(Axiom2HttpUtil.getHostStatus(deviceId), object : Axiom2Subscriber<AlarmHostStatusResp>(view) {
            override fun onNext(t: AlarmHostStatusResp) {
                statusLoaded = true
                subsysLoaded = true
                applyStatus(t)
                t.hostStatus?.exDevStatus?.let { applyDevices(it) }
                deviceLoaded = true
                view.showDeviceList(deviceList)
                // The name comes from the camera list entry whose serial equals deviceId; with no
                // match the shown name is left as it was.
                CameraListUtils.getDeviceList().firstOrNull { it.getDeviceSerial() == deviceId }?.let { view.setHostName(it.deviceName) }
            }

            override fun onFinish() {
                view.stopRefresh()
            }
        })
    }

    private fun applyStatus(resp: AlarmHostStatusResp) {
        // Null subSys entries are dropped, e.g. three entries with one null give two areas. A null
        // hostStatus or subSysList returns before anything is cleared, so the old list stays on
        // screen.
        val areas = resp.hostStatus?.subSysList?.mapNotNull { it.subSys } ?: return
        subsysStatusList.clear()
        subsysStatusList.addAll(areas)
        // Caches names in the session keyed by area id; an area with a null name keeps whatever
        // name was cached before.
        areas.forEach { area -> area.name?.let { AppSession.getInstance().subSystemNames[area.id] = it } }
        view.showHostStatus(resp.hostStatus, null, null)
        view.showSubsysList(subsysStatusList)
    }

    /**
     * Entry point for status obtained elsewhere; it updates areas only, never devices.
     */
    fun updateAlarmHostStatus(res: AlarmHostStatusResp) = applyStatus(res)

    /** The panel's external devices, by kind, as its home lists them. */
    private fun applyDevices(status: AlarmHostStatusResp.ExDevStatus) {
        // Cleared first so a new response replaces the list instead of appending to it.
        deviceList.clear()
        // The order of these pairs is the order of deviceList: transmitters first, extension
        // modules last. A null list is skipped and null items are filtered out.
        listOf(
            ExtDevType.Transmitter to status.transmitterList?.map { it.transmitter },
            ExtDevType.Output to status.outputList?.map { it.output },
            ExtDevType.OutputModule to status.outputModList?.map { it.outputMod },
            ExtDevType.Siren to status.sirenList?.map { it.siren },
            ExtDevType.Repeater to status.repeaterList?.map { it.repeater },
            ExtDevType.CardReader to status.cardReaderList?.map { it.cardReader },
            ExtDevType.KeyPad to status.keypadList?.map { it.keypad },
            ExtDevType.RemoteControl to status.remoteList?.map { it.remote },
            ExtDevType.ExtensionModule to status.extensionModuleList?.map { it.extensionModule }
        ).forEach { (type, items) ->
            items?.filterNotNull()?.forEach { info ->
                deviceList.add(DeviceInfo().apply {
                    // A missing id becomes 0, so several id-less devices share id 0.
                    id = info.id ?: 0
                    typeEnum = type
                    name = info.name
                    // A transmitter's zones: the one it stands for, or its channels' (several).
                    externalZoneLidList = info.zoneList?.mapNotNull { it.id }?.let { ArrayList(it) }
                    // Only the first zone counts here: ids [null, 5] give externalZoneLidList [5]
                    // but relateZoneId null. An empty or null zoneList also gives null.
                    relateZoneId = info.zoneList?.firstOrNull()?.id
                    model = info.model
                    // The this is required: inside this lambda a bare status would resolve to
                    // applyDevices' ExDevStatus parameter, because locals win over the receiver's
                    // members.
                    this.status = info.status
                    signal = info.signal
                    temperature = info.temperature
                    charge = info.charge
                    chargeValue = info.chargeValue
                    tamperEvident = info.tamperEvident
                })
            }
        }
    }

    /** The panel reported one area's arming. */
    fun updateSubsysStatus(subsysId: Int, status: String?) {
        // An unknown id changes nothing and skips the redraw.
        subsysStatusList.firstOrNull { it.id == subsysId }?.let {
            it.arming = status
            view.showSubsysList(subsysStatusList)
        }
    }

    /** Runs operateType on subsysId (-1: all areas). */
    fun operate() {
        // Example: subsysId 4 gives [4], and -1 gives [], which stands for all areas.
        val ids = if (subsysId == -1) ArrayList() else arrayListOf(subsysId)
        when (operateType) {
            // No request is sent here; the view's arm dialog receives the area, the armWay string
            // and the ids.
            1 -> view.showArmProcessDialog(subsysId, armWay.value, ids)
            2 -> disarm(ids)
            3 -> clearAlarm(ids)
        }
    }

    /**
     * These pass -1 as the area whatever ids holds.
     */
    fun awayArm(ids: ArrayList<Int>) = view.showArmProcessDialog(-1, ArmWay.AWAY.value, ids)

    fun stayArm(ids: ArrayList<Int>) = view.showArmProcessDialog(-1, ArmWay.STAY.value, ids)

    fun disarm(ids: ArrayList<Int>) = control(Axiom2HttpUtil.disarm(deviceId, ids))

    fun clearAlarm(ids: ArrayList<Int>) = control(Axiom2HttpUtil.clearAlarm(deviceId, ids))

    /**
     * The waiting dialog is dismissed in onNext, right before a full reload that fetches the new
     * arming state from the panel.
     */
    private fun control(request: Observable<BaseResponseStatusResp>) {
        view.showWaitingDialog()
        subscribe(request, object : Axiom2Subscriber<BaseResponseStatusResp>(view) {
            override fun onNext(t: BaseResponseStatusResp) {
                view.dismissWaitingDialog()
                loadData()
            }
        })
    }

    /**
     * An area armed from its own row is always armed away, not stay.
     */
    fun armSubsys(status: SubSysStatusResp) = view.showArmProcessDialog(status.id, ArmWay.AWAY.value, arrayListOf(status.id))

    fun disarmSubsys(status: SubSysStatusResp) = disarm(arrayListOf(status.id))

    /** An area was picked in the area list: the next operation acts on it. */
    fun selectSubsys(item: SubsysItem) {
        // Picking an area runs the stored operateType at once, so operateType must already be set.
        subsysId = item.id
        operate()
    }

    fun openSubsys(subsysId: Int) {
        // Only records the area; nothing is shown or sent.
        this.subsysId = subsysId
    }

    fun openSubsysSetting(subsysId: Int) {
        this.subsysId = subsysId
        view.showSubsysSelectDialog()
    }

    /** The area is ticked (or not) for the next operation of the check mode. */
    fun switchSubsys(subsysId: Int, checked: Boolean) {
        // Only one area is kept: ticking a second replaces the first, and unticking leaves
        // subsysId unchanged.
        if (checked) this.subsysId = subsysId
    }

    fun renameSubsys(name: String, sys: SubsysConfigItem) {
        // Updates the config item, the session name cache, the matching status entry if there is
        // one, and then the screen; no request is sent here.
        sys.name = name
        AppSession.getInstance().subSystemNames[sys.id] = name
        subsysStatusList.firstOrNull { it.id == sys.id }?.name = name
        view.showSubsysList(subsysStatusList)
    }

    /** The one-key alarm is for the panel's users, not its operators. */
    fun onUserManageLoaded(hcDeviceInfo: HcDeviceInfo?, result: Boolean) {
        // A null hcDeviceInfo also counts as not an operator, so the alarm is shown whenever
        // result is true.
        if (result && hcDeviceInfo?.isOperator != true) {
            view.showOneKeyAlarm()
        }
    }

    /** Reads what keeps the panel from arming; type 2 lists it, 1 asks whether to arm anyway. */
    fun loadFaults(show: Boolean, type: Int) {
        // show governs both the waiting dialog and the no-fault toast. With show false and no
        // faults, nothing visible happens.
        if (show) view.showWaitingDialog()
        subscribe(Axiom2HttpUtil.getArmFaults(deviceId), object : Axiom2Subscriber<ArmFaultResp>(view) {
            override fun onNext(t: ArmFaultResp) {
                view.dismissWaitingDialog()
                // A null faultList counts as no faults, so type is only looked at when at least
                // one fault exists. Any type other than 2 opens the dialog.
                val faults = t.faultList.orEmpty()
                when {
                    faults.isEmpty() -> if (show) Toast.makeText(context, R.string.ax2_no_fault_alarmhost, Toast.LENGTH_SHORT).show()
                    type == 2 -> view.showFaultList(faults)
                    else -> view.showFaultDialog(faults, true)
                }
            }
        })
    }

    fun refreshAreaPicture() {
        // pictureLoaded is cleared before the reload.
        pictureLoaded = false
        loadData()
    }

    fun refreshDevName(event: TitleEvent) {
        // A null name leaves the shown name unchanged.
        event.name?.let { view.setHostName(it) }
    }

    /** A device of the panel got a new id. */
    fun refreshExtDevId(event: DeviceIdEvent) {
        // Returns early when no device has oldId, or when newId is null; only the first device
        // with oldId is renamed.
        val device = deviceList.firstOrNull { it.id == event.oldId } ?: return
        device.id = event.newId ?: return
        view.showDeviceList(deviceList)
    }

    /**
     * The event's contents are ignored; the whole home is reloaded.
     */
    fun refreshExtDevStatus(event: RefreshExtStatusEvent) = loadData()

    /**
     * Subscriber for one output's on/off request. On success it writes ON or OFF into every list
     * that holds the output and then redraws the home; onFinish closes the waiting dialog.
     */
    class OutputControlSubscriber(
        private val turnOn: Boolean,
        private val presenter: AXProMainPresenter,
        private val outputId: Int,
        b: Axiom2MainContract.MainView
    ) : Axiom2Subscriber<BaseResponseStatusResp>(b, false, 2) {

        override fun onNext(t: BaseResponseStatusResp) {
            // One output is held in two lists, keyed by outputId here and by id below, and in the
            // home's list. All are updated so each list shows the new state, and break stops at the first match.
            for (device in DeviceDataManager.outputDeviceList) {
                if (device.outputId == outputId) {
                    device.outputStatus = if (turnOn) WirelessDeviceStatus.ON.status else WirelessDeviceStatus.OFF.status
                    break
                }
            }
            for (device in DeviceDataManager.wirelessOutputList) {
                if (device.id == outputId) {
                    device.status = if (turnOn) WirelessDeviceStatus.ON.status else WirelessDeviceStatus.OFF.status
                    break
                }
            }
            // The kind check matters because ids come from each kind's own list, so a device of
            // another kind with the same id must stay untouched.
            for (device in presenter.deviceList) {
                if (device.typeEnum == ExtDevType.Output && device.id == outputId) {
                    device.status = if (turnOn) WirelessDeviceStatus.ON.status else WirelessDeviceStatus.OFF.status
                    break
                }
            }
            presenter.mainView.showMainData(presenter.mainData)
        }

        override fun onFinish() {
            // Goes through mainView, which forwards the call to the presenter's view.
            presenter.mainView.dismissWaitingDialog()
        }
    }
}
