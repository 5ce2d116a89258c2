/*
 * Shows the live status of one external device attached to an alarm host and opens the settings
 * screen that fits its type. loadData must run first: it creates the presenter, picks the device
 * image, fills the status list from the cached device info and starts the refresh indicator.
 * initViews sends a status request narrowed to this device's type and id, and the presenter's
 * callbacks report back through the View2 methods. onAlarmHostStatusChanged takes pushed host
 * status, finds this device's entry and hands it to the presenter. initListeners reads the
 * presenter's current statusInfo and starts the settings screen for the type with matching extras.
 */
package com.hikvision.hikconnect.axiom2.external

import android.content.Intent

import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.constant.SirenColorTypeEnum
import com.hikvision.hikconnect.axiom2.eventbus.RefreshAlarmHostStatusEvent
import com.hikvision.hikconnect.axiom2.extdev.CardReaderSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.RemoteCtrlSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.RepeaterSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.SirenSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.TransmitterMultiSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.extset.ExtDevSettingListActivity
import com.hikvision.hikconnect.axiom2.extdev.extset.extmod.ExtensionSettingActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity

import unnamed.ExtStatusCallback
import unnamed.SirenStatusCallback
import unnamed.StatusItem

/**
 * Implements View2 so the presenter and its callbacks can push status lists, load failures and
 * text back into this screen; the device shown is extDevInfo, which comes from the base class.
 */
class ExtDeviceStatusActivity : BaseExtStatusActivity(), ExtDeviceStatusContract.View2 {

    /**
     * Assigned only in loadData; any method that reads it before loadData has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: ExtDeviceStatusPresenter

    /**
     * Sends one status request for the shown device and subscribes to it through the presenter.
     * For the typed branches, the condition sets one type flag and a one-element id list, so only
     * this device is asked for. Every branch passes the presenter, type, id and view to the
     * callback.
     */
    override fun initViews() {
        val id = extDevInfo.id
        when (extDevInfo.typeEnum) {
            ExtDevType.Siren -> {
                // Sirens use the by-id endpoint with SirenStatusCallback when the presenter
                // reports support; otherwise they fall back to the generic query with the siren
                // flag, like the other types.
                if (mPresenter.sirenByIdSupported) {
                    mPresenter.subscribe(Axiom2HttpUtil.getSirenById(mPresenter.deviceId, id), SirenStatusCallback(mPresenter, mPresenter.view))
                } else {
                    Axiom2HttpUtil.getExternalDeviceStatus(
                        mPresenter.deviceId,
                        AlarmHostStatusCondInfo().apply {
                            // For example, for siren id 3 the condition is siren = true and
                            // sirenNo = [3].
                            alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond(
                                siren = true,
                                sirenNo = arrayListOf(id)
                            )
                        }
                    ).let {
                        // The fallback still uses ExtStatusCallback, not SirenStatusCallback, so
                        // its result takes the same path as the other types.
                        mPresenter.subscribe(it, ExtStatusCallback(mPresenter, extDevInfo.typeEnum, id, mPresenter.view))
                    }
                }
            }
            ExtDevType.KeyPad -> {
                // Same pattern as the siren fallback, with the keypad flag and id list.
                Axiom2HttpUtil.getExternalDeviceStatus(
                    mPresenter.deviceId,
                    AlarmHostStatusCondInfo().apply {
                        alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond(
                            keypad = true,
                            keypadNo = arrayListOf(id)
                        )
                    }
                ).let {
                    mPresenter.subscribe(it, ExtStatusCallback(mPresenter, extDevInfo.typeEnum, id, mPresenter.view))
                }
            }
            ExtDevType.RemoteControl -> {
                // Remote controls use the remote flag and remoteNo.
                Axiom2HttpUtil.getExternalDeviceStatus(
                    mPresenter.deviceId,
                    AlarmHostStatusCondInfo().apply {
                        alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond(
                            remote = true,
                            remoteNo = arrayListOf(id)
                        )
                    }
                ).let {
                    mPresenter.subscribe(it, ExtStatusCallback(mPresenter, extDevInfo.typeEnum, id, mPresenter.view))
                }
            }
            ExtDevType.OutputModule -> {
                // Output modules use outputMod and outputModNo; plain outputs are a separate
                // branch below.
                Axiom2HttpUtil.getExternalDeviceStatus(
                    mPresenter.deviceId,
                    AlarmHostStatusCondInfo().apply {
                        alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond(
                            outputMod = true,
                            outputModNo = arrayListOf(id)
                        )
                    }
                ).let {
                    mPresenter.subscribe(it, ExtStatusCallback(mPresenter, extDevInfo.typeEnum, id, mPresenter.view))
                }
            }
            ExtDevType.Transmitter -> {
                // Transmitters are always requested by transmitter id here, whether they later
                // open the multi-transmitter or the zone settings screen.
                Axiom2HttpUtil.getExternalDeviceStatus(
                    mPresenter.deviceId,
                    AlarmHostStatusCondInfo().apply {
                        alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond(
                            transmitter = true,
                            transmitterNo = arrayListOf(id)
                        )
                    }
                ).let {
                    mPresenter.subscribe(it, ExtStatusCallback(mPresenter, extDevInfo.typeEnum, id, mPresenter.view))
                }
            }
            ExtDevType.Repeater -> {
                // Repeaters use the repeater flag and repeaterNo.
                Axiom2HttpUtil.getExternalDeviceStatus(
                    mPresenter.deviceId,
                    AlarmHostStatusCondInfo().apply {
                        alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond(
                            repeater = true,
                            repeaterNo = arrayListOf(id)
                        )
                    }
                ).let {
                    mPresenter.subscribe(it, ExtStatusCallback(mPresenter, extDevInfo.typeEnum, id, mPresenter.view))
                }
            }
            ExtDevType.CardReader -> {
                // Card readers use the cardReader flag and cardReaderNo.
                Axiom2HttpUtil.getExternalDeviceStatus(
                    mPresenter.deviceId,
                    AlarmHostStatusCondInfo().apply {
                        alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond(
                            cardReader = true,
                            cardReaderNo = arrayListOf(id)
                        )
                    }
                ).let {
                    mPresenter.subscribe(it, ExtStatusCallback(mPresenter, extDevInfo.typeEnum, id, mPresenter.view))
                }
            }
            ExtDevType.Output -> {
                // Plain outputs use output and outputNo, not the output-module fields.
                Axiom2HttpUtil.getExternalDeviceStatus(
                    mPresenter.deviceId,
                    AlarmHostStatusCondInfo().apply {
                        alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond(
                            output = true,
                            outputNo = arrayListOf(id)
                        )
                    }
                ).let {
                    mPresenter.subscribe(it, ExtStatusCallback(mPresenter, extDevInfo.typeEnum, id, mPresenter.view))
                }
            }
            ExtDevType.ExtensionModule -> {
                // Extension modules use extensionModule and extensionModuleNo.
                Axiom2HttpUtil.getExternalDeviceStatus(
                    mPresenter.deviceId,
                    AlarmHostStatusCondInfo().apply {
                        alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond(
                            extensionModule = true,
                            extensionModuleNo = arrayListOf(id)
                        )
                    }
                ).let {
                    mPresenter.subscribe(it, ExtStatusCallback(mPresenter, extDevInfo.typeEnum, id, mPresenter.view))
                }
            }
            else -> {
                // other types are queried without a device filter
                Axiom2HttpUtil.getExternalDeviceStatus(
                    mPresenter.deviceId,
                    AlarmHostStatusCondInfo().apply {
                        // The callback still gets the type and id, although the request itself
                        // carries neither.
                        alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond()
                    }
                ).let {
                    mPresenter.subscribe(it, ExtStatusCallback(mPresenter, extDevInfo.typeEnum, id, mPresenter.view))
                }
            }
        }
    }

    /**
     * Despite its name, this starts the settings screen for the device type at once. Seq, online
     * state, signal and abnormal state are read from presenter.statusInfo when it is called, so
     * they reflect the last seeded or updated status. Types with no branch do nothing.
     */
    override fun initListeners() {
        val seq = mPresenter.statusInfo?.seq
        // A null statusInfo or a null onlineStatus counts as online, so settings open in the
        // online state unless the status says otherwise.
        val isOnline = mPresenter.statusInfo?.onlineStatus ?: true
        val signal = mPresenter.statusInfo?.signal
        when (extDevInfo.typeEnum) {
            ExtDevType.Siren -> {
                //声光报警器
                SirenSettingActivity.start(
                    extDevInfo.id,
                    this,
                    extDevInfo.model,
                    extDevInfo.name,
                    seq,
                    extDevInfo.sirenColor,
                    signal = signal,
                    onlineStatus = isOnline,
                    abnormal = mPresenter.statusInfo?.abnormalOrNot,
                    abnormalReason = mPresenter.statusInfo?.abnormalReason
                )
            }
            // The keypad screen gets id, model, signal, name, seq and online state under its own
            // keys, with flag_key 1.
            ExtDevType.KeyPad -> {
                //Keypad
                val keypadId: Int? = extDevInfo.id
                val abnormal = mPresenter.statusInfo?.abnormalOrNot
                val abnormalReason = mPresenter.statusInfo?.abnormalReason
                val intent = Intent(this, KeyPadSettingActivity::class.java)
                intent.putExtra("keypad_id_key", keypadId)
                intent.putExtra("flag_key", 1)
                intent.putExtra("model_key", extDevInfo.model)
                intent.putExtra("signal_strength", signal)
                intent.putExtra("dev_name_key", extDevInfo.name)
                intent.putExtra("seq_key", seq)
                intent.putExtra("online_status_key", isOnline)
                // Both abnormal extras are added only when non-null, so the receiver finds them
                // absent rather than set to null; the same holds in the other intent branches.
                if (abnormal != null) {
                    intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", abnormal)
                }
                if (abnormalReason != null) {
                    intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON", abnormalReason)
                }
                startActivity(intent)
            }
            // The remote screen gets only id, flag_key 2, name and seq, with no model, signal or
            // online state.
            ExtDevType.RemoteControl -> {
                //remote
                val remoteId: Int? = extDevInfo.id
                val abnormal = mPresenter.statusInfo?.abnormalOrNot
                val abnormalReason = mPresenter.statusInfo?.abnormalReason
                val intent = Intent(this, RemoteCtrlSettingActivity::class.java)
                intent.putExtra("remote_ctrl_id_key", remoteId)
                intent.putExtra("flag_key", 2)
                intent.putExtra("remote_ctrl_name", extDevInfo.name)
                // The key is written exactly as the receiver must read it, including the plus
                // sign.
                intent.putExtra("remote+ctrl_seq", seq)
                if (abnormal != null) {
                    intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", abnormal)
                }
                if (abnormalReason != null) {
                    intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON", abnormalReason)
                }
                startActivity(intent)
            }
            // Output passes -1 as moduleDeviceId, with its own id as extDevId plus
            // accessModuleType. OutputModule below passes its own id as moduleDeviceId and no
            // extDevId, and both open the same list screen.
            ExtDevType.Output -> {
                //输出
                ExtDevSettingListActivity.start(
                    moduleDeviceId = -1,
                    context = this,
                    moduleDeviceModel = extDevInfo.model,
                    moduleDeviceName = extDevInfo.name,
                    devSignal = signal,
                    onlineStatus = isOnline,
                    extDevId = extDevInfo.id,
                    accessModuleType = extDevInfo.accessModuleType,
                    abnormal = mPresenter.statusInfo?.abnormalOrNot,
                    abnormalReason = mPresenter.statusInfo?.abnormalReason
                )
            }
            ExtDevType.OutputModule -> {
                //扩充模块
                ExtDevSettingListActivity.start(
                    moduleDeviceId = extDevInfo.id,
                    context = this,
                    moduleDeviceModel = extDevInfo.model,
                    moduleDeviceName = extDevInfo.name,
                    devSignal = signal,
                    onlineStatus = isOnline,
                    abnormal = mPresenter.statusInfo?.abnormalOrNot,
                    abnormalReason = mPresenter.statusInfo?.abnormalReason
                )
            }
            // The repeater screen gets id, flag_key 2, model and online state; the online state
            // uses online_key, not online_status_key as for the keypad and card reader.
            ExtDevType.Repeater -> {
                //中继器
                val repeaterId: Int? = extDevInfo.id
                val abnormal = mPresenter.statusInfo?.abnormalOrNot
                val abnormalReason = mPresenter.statusInfo?.abnormalReason
                val intent = Intent(this, RepeaterSettingActivity::class.java)
                intent.putExtra("repeater_id_key", repeaterId)
                intent.putExtra("flag_key", 2)
                intent.putExtra("model_key", extDevInfo.model)
                intent.putExtra("online_key", isOnline)
                if (abnormal != null) {
                    intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", abnormal)
                }
                if (abnormalReason != null) {
                    intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON", abnormalReason)
                }
                startActivity(intent)
            }
            // The card reader gets the same set of extras as the keypad, apart from the id key.
            ExtDevType.CardReader -> {
                //cardReader
                val cardReaderId: Int? = extDevInfo.id
                val abnormal = mPresenter.statusInfo?.abnormalOrNot
                val abnormalReason = mPresenter.statusInfo?.abnormalReason
                val intent = Intent(this, CardReaderSettingActivity::class.java)
                intent.putExtra("model_key", extDevInfo.model)
                intent.putExtra("card_reader_id", cardReaderId)
                intent.putExtra("flag_key", 1)
                intent.putExtra("signal_strength", signal)
                intent.putExtra("dev_name_key", extDevInfo.name)
                intent.putExtra("seq_key", seq)
                intent.putExtra("online_status_key", isOnline)
                if (abnormal != null) {
                    intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", abnormal)
                }
                if (abnormalReason != null) {
                    intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON", abnormalReason)
                }
                startActivity(intent)
            }
            ExtDevType.Transmitter -> {
                // Multi-channel transmitters open their own settings screen; all others are opened
                // as a defence-zone setting list.
                if (extDevInfo.multiTransmitter()) {
                    val transmitterId: Int? = extDevInfo.id
                    val abnormal = mPresenter.statusInfo?.abnormalOrNot
                    val abnormalReason = mPresenter.statusInfo?.abnormalReason
                    val intent = Intent(this, TransmitterMultiSettingActivity::class.java)
                    // Here seq is sent under the device-serial key, and name and signal under the
                    // hikconnectEXTRA_* keys.
                    intent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", transmitterId)
                    intent.putExtra("model_key", extDevInfo.model)
                    intent.putExtra("com.hikvision.hikconnectEXTRA_DEVICE_NAME", extDevInfo.name)
                    intent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", seq)
                    intent.putExtra("online_status_key", isOnline)
                    intent.putExtra("com.hikvision.hikconnectEXTRA_SIGNAL", signal)
                    if (abnormal != null) {
                        intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", abnormal)
                    }
                    if (abnormalReason != null) {
                        intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON", abnormalReason)
                    }
                    startActivity(intent)
                } else {
                    // A transmitter with no related zone id is opened with area 0.
                    val areaId = extDevInfo.relateZoneId ?: 0
                    // Wired detectors send their own detector type value, and others send the
                    // transmitter detector type; either falls back to an empty string. For
                    // example, a wired detector whose detectorType is null sends "".
                    val deviceType = if (extDevInfo.wiredDetector()) {
                        extDevInfo.detectorType?.value ?: ""
                    } else {
                        DetectorType.TRANSMITTER_DETECTOR.value ?: ""
                    }
                    // bypass is passed in the channel-number position.
                    val deviceChannelNumber = extDevInfo.bypass
                    val model = extDevInfo.model ?: ""
                    val detectorId = extDevInfo.id
                    // Taken from the first zone in the current status; it is null when the zone
                    // list is missing or empty.
                    val detectorType = mPresenter.statusInfo?.zoneList?.firstOrNull()?.detectorType
                    val abnormal = mPresenter.statusInfo?.abnormalOrNot
                    val abnormalReason = mPresenter.statusInfo?.abnormalReason
                    DefendZoneSettingListActivity.start(
                        this,
                        areaId,
                        deviceType,
                        deviceChannelNumber,
                        model,
                        signal,
                        null,
                        isOnline,
                        detectorId,
                        detectorType,
                        abnormal = abnormal,
                        abnormalReason = abnormalReason
                    )
                }
            }
            // Extension modules get id, name, seq, model and online state only; no signal or
            // abnormal extras are passed.
            ExtDevType.ExtensionModule -> {
                //扩展模块
                val extId: Int? = extDevInfo.id
                val extName = extDevInfo.name
                val model = extDevInfo.model
                val intent = Intent(this, ExtensionSettingActivity::class.java)
                intent.putExtra("com.hikvision.hikconnect.EXTRA_ID", extId)
                intent.putExtra("com.hikvision.hikconnectEXTRA_DEVICE_NAME", extName)
                intent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", seq)
                intent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_TYPE", model)
                intent.putExtra("com.hikvision.hikconnectEXTRA_IS_ONLINE", isOnline)
                startActivity(intent)
            }
            else -> {
            }
        }
    }

    /**
     * Writes the id into the device-number field and the message into the version field.
     */
    override fun showError(id: Int?, message: String?) {
        setDeviceNo(id)
        setVersion(message)
    }

    /**
     * Creates the presenter before anything else that uses it. It then picks the image and builds
     * an initial status from the cached device fields, so the list shows values before any network
     * reply. Refreshing starts last.
     */
    override fun loadData() {
        mPresenter = ExtDeviceStatusPresenter(extDevInfo, this)
        val modelEnum = ExtDeviceModelEnum.getByModel(extDevInfo.model)// 扩展设备型号枚举
        // These two siren models take their image from the siren colour; a colour with no matching
        // entry falls back to the generic siren image.
        if (modelEnum == ExtDeviceModelEnum.DS_PS1_E_WE || modelEnum == ExtDeviceModelEnum.DS_PS1_E_WB) {
            deviceImageView?.setImageResource(
                SirenColorTypeEnum.getByColor(extDevInfo.sirenColor)?.bigImgId ?: ExtDevType.Siren.bigImgResId
            )
        } else {
            // Other devices use the model's large image, or the type's image when the model is not
            // in the enum.
            deviceImageView?.setImageResource(modelEnum?.largeImg ?: extDevInfo.typeEnum.bigImgResId)
        }
        // Only these eight fields are copied. Seq, online state, signal, abnormal state and zones
        // keep whatever ExtDevStatusInfo's constructor gives them until the presenter updates the
        // status.
        val extDevStatusInfo = AlarmHostStatusResp.ExtDevStatusInfo()
        extDevStatusInfo.also {
            it.temperature = extDevInfo.temperature
            it.signal = extDevInfo.signal
            it.chargeValue = extDevInfo.chargeValue
            it.charge = extDevInfo.charge
            it.tamperEvident = extDevInfo.tamperEvident
            it.status = extDevInfo.status
            it.model = extDevInfo.model
            it.sirenColor = extDevInfo.sirenColor
        }
        val type = extDevInfo.typeEnum
        // statusInfo is set before the list is built, and the built list goes back through the
        // presenter's view.
        mPresenter.statusInfo = extDevStatusInfo
        mPresenter.view
            .showZoneList(mPresenter.buildStatusList(type))
        // This must come after the initial showZoneList, because showZoneList calls
        // stopRefreshing. In this order the indicator stays on until a later list or failure
        // arrives.
        startRefreshing()
    }

    /**
     * Clears and refills the existing list object instead of replacing it, because the adapter is
     * notified about that same list; then it ends the refresh.
     */
    override fun showZoneList(statusList: List<StatusItem>) {
        this.statusList.also {
            it.clear()
            it.addAll(statusList)
        }
        adapter.notifyDataSetChanged()
        stopRefreshing()
    }

    /**
     * The refresh indicator always stops, but the retry view is shown only when canceled is true;
     * otherwise the current list stays as it is.
     */
    override fun showLoadFailure(canceled: Boolean) {
        stopRefreshing()
        if (canceled) {
            showErrorRetry()
        }
    }

    /**
     * Writes the message into the device-name field.
     */
    override fun showMessage(message: String?) {
        setDeviceName(message)
    }

    /**
     * Handles pushed host status. For the device's type, it takes the first list entry whose
     * nested device id equals this device's id and passes that nested status to updateStatus with
     * the type. A missing list, a null nested object or a null id never matches, and no match
     * means no update. Types without a branch ignore the event.
     */
    override fun onAlarmHostStatusChanged(event: RefreshAlarmHostStatusEvent) {
        // Read once so every branch compares against the same id.
        val extDevId = extDevInfo.id
        when (extDevInfo.typeEnum) {
            // 转发器
            ExtDevType.Transmitter -> {
                // For example, with transmitter entries of ids 2 and 5 and extDevId 5, only the
                // second entry's transmitter is passed on.
                event.alarmHostStatus?.exDevStatus?.transmitterList
                    ?.firstOrNull { it.transmitter?.id?.let { id -> id == extDevId } == true }
                    ?.let { it.transmitter?.let { it1 -> mPresenter.updateStatus(it1, ExtDevType.Transmitter) } }
            }
            // 输出
            ExtDevType.Output -> {
                // Outputs match on the output field of each outputList entry.
                event.alarmHostStatus?.exDevStatus?.outputList
                    ?.firstOrNull { it.output?.id?.let { id -> id == extDevId } == true }
                    ?.let { it.output?.let { it1 -> mPresenter.updateStatus(it1, ExtDevType.Output) } }
            }
            // 输出模块
            ExtDevType.OutputModule -> {
                // Output modules match on outputMod within outputModList.
                event.alarmHostStatus?.exDevStatus?.outputModList
                    ?.firstOrNull { it.outputMod?.id?.let { id -> id == extDevId } == true }
                    ?.let { it.outputMod?.let { it1 -> mPresenter.updateStatus(it1, ExtDevType.OutputModule) } }
            }
            // 声光警报
            ExtDevType.Siren -> {
                // Sirens match on the siren field, whichever request path initViews used.
                event.alarmHostStatus?.exDevStatus?.sirenList
                    ?.firstOrNull { it.siren?.id?.let { id -> id == extDevId } == true }
                    ?.let { it.siren?.let { it1 -> mPresenter.updateStatus(it1, ExtDevType.Siren) } }
            }
            // 中继器
            ExtDevType.Repeater -> {
                // Repeaters match on the repeater field.
                event.alarmHostStatus?.exDevStatus?.repeaterList
                    ?.firstOrNull { it.repeater?.id?.let { id -> id == extDevId } == true }
                    ?.let { it.repeater?.let { it1 -> mPresenter.updateStatus(it1, ExtDevType.Repeater) } }
            }
            // 读卡器
            ExtDevType.CardReader -> {
                // Card readers match on the cardReader field.
                event.alarmHostStatus?.exDevStatus?.cardReaderList
                    ?.firstOrNull { it.cardReader?.id?.let { id -> id == extDevId } == true }
                    ?.let { it.cardReader?.let { it1 -> mPresenter.updateStatus(it1, ExtDevType.CardReader) } }
            }
            // 键盘
            ExtDevType.KeyPad -> {
                // Keypads match on the keypad field.
                event.alarmHostStatus?.exDevStatus?.keypadList
                    ?.firstOrNull { it.keypad?.id?.let { id -> id == extDevId } == true }
                    ?.let { it.keypad?.let { it1 -> mPresenter.updateStatus(it1, ExtDevType.KeyPad) } }
            }
            // 遥控器
            ExtDevType.RemoteControl -> {
                // Remote controls match on the remote field; extension modules and types without a
                // branch get no pushed updates here.
                event.alarmHostStatus?.exDevStatus?.remoteList
                    ?.firstOrNull { it.remote?.id?.let { id -> id == extDevId } == true }
                    ?.let { it.remote?.let { it1 -> mPresenter.updateStatus(it1, ExtDevType.RemoteControl) } }
            }
            else -> {
            }
        }
    }
}
