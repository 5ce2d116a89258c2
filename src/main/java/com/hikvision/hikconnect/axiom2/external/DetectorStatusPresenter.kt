/*
 * Turns the latest zone status and zone config of one sub-device into a list of status rows for
 * the view, and keeps both objects for later updates. setZoneData is the entry point. It stores
 * status, config and a type-specific extra object, copies status fields into the view's refresh
 * event, and syncs bypass and detector type onto deviceInfo. It then pushes the name, the number
 * and version, and the built list to the view, and posts the event on EventBus. updateStatus
 * merges later status into the stored pair and rebuilds the list, so it has no effect until
 * setZoneData has run. buildStatusList has its own path for panic buttons and a common path that
 * then adds rows for each detector type.
 */
package com.hikvision.hikconnect.axiom2.external

import android.content.Context

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.constant.PanicButtonModeEnum
import com.hikvision.hikconnect.axiom2.eventbus.RefreshExtStatusEvent
import com.hikvision.hikconnect.axiom2.http.bean.COItem
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockItem
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItem
import com.hikvision.hikconnect.axiom2.http.bean.OutdoorResp
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonItem
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.PircamItem
import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactItem
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakItem
import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakItem
import com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeItem
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.AccidentalPressProtectionEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneStatus
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.setting.zone.model.MountingTypeEnum

import org.greenrobot.eventbus.EventBus

import unnamed.AppSession
import unnamed.DeviceDataManager
import unnamed.R
import unnamed.StatusItem
import unnamed.StatusItemBuilder

/**
 * 子设备信息
 */
abstract class DetectorStatusPresenter(val deviceInfo: DeviceInfo, 
    val view: DetectorStatusContract.View2) : BasePresenter(view), DetectorStatusContract.Presenter {
    val sessionKey = AppSession.getInstance().getSessionKey() ?: ""
    /**
     * Stays null until setZoneData runs; updateStatus only rebuilds when this and zoneConfig are
     * both set.
     */
    var zoneStatus: ZoneStatusResp? = null
    var zoneConfig: ZoneConfigResp? = null
    // 额外信息
    var extraInfo: Any? = null

    /**
     * 处理返回状态
     */
    override fun updateStatus(status: ZoneStatusResp, detectorType: DetectorType?) {
        // The mutable properties are copied to locals so the null check smart-casts and the same
        // objects are used for the whole update.
        val localStatus = zoneStatus
        val localConfig = zoneConfig
        if (localStatus != null && localConfig != null) {
            // Both stored objects are changed in place rather than replaced. extraInfo is reused
            // as it was given to setZoneData, so rows built from the extra object do not change on
            // a status update. The detector type used comes from the caller, not from deviceInfo.
            localStatus.update(status)
            localConfig.updateByZoneStatus(status)
            view.showStatusList(buildStatusList(localStatus, localConfig, detectorType, extraInfo))
        }
    }

    fun setZoneData(status: ZoneStatusResp, config: ZoneConfigResp, extra: Any?) {
        zoneStatus = status
        zoneConfig = config
        extraInfo = extra
        // The event comes from the view and is filled here but posted only at the end. For panic
        // buttons, buildStatusList also writes pollingOptionEnable onto the same event, so posting
        // after the list is built makes that value part of the posted event.
        val animEvent: RefreshExtStatusEvent = view.getRefreshEvent()
        animEvent.status = status.status
        animEvent.tamperEvident = status.tamperEvident
        animEvent.signal = status.signal
        animEvent.chargeValue = status.chargeValue
        animEvent.bypassed = status.bypassed
        animEvent.alarm = status.alarm
        // A null or false bypassed flag both map to 0; only an explicit true gives 1.
        deviceInfo.bypass = if (status.bypassed == true) 1 else 0
        val newType = DetectorType.getDetectorType(config.detectorType)
        // The type is replaced only when the config carries one and it differs from the current
        // type. onDetectorTypeChanged runs before the list is built, and the list below then reads
        // the updated deviceInfo.detectorType. A null config type keeps the old one.
        if (config.detectorType != null && deviceInfo.detectorType != newType) {
            deviceInfo.detectorType = newType
            view.onDetectorTypeChanged()
        }
        view.showName(status.name)
        view.showDeviceNoAndVersion(status.deviceNo, status.version)
        view.showStatusList(buildStatusList(status, config, deviceInfo.detectorType, extra))
        EventBus.getDefault().post(animEvent)
    }

    fun buildStatusList(status: ZoneStatusResp, config: ZoneConfigResp,
        detectorType: DetectorType?, extra: Any?): List<StatusItem> {
        
        val itemList = ArrayList<StatusItem>()
        // Without a context no strings can be resolved, so an empty list is returned; the view is
        // then shown an empty list.
        val ctx: Context = view.getViewContext() ?: return itemList
        val builder = StatusItemBuilder.instance

        // The panic button path returns on its own and never reaches the common rows, so it never
        // gets enter or exit delay rows or any of the per-type rows below.
        if (detectorType == DetectorType.PANIC_BUTTON) {
            // 紧急按钮状态设置
            view.getRefreshEvent().pollingOptionEnable = status.pollingOptionEnable
            // The match is by substring on the model text. A model containing "PDEB1" anywhere, or
            // any of the four enum model strings, counts as a match. A null model counts as no
            // match, so temperature and tamper rows are shown.
            val model = status.model
            // 这些型号不显示温度和防拆状态
            val isPDEB = (model?.contains("PDEB1") == true) || 
                (model?.contains(ExtDeviceModelEnum.DS_PDEBP1_EG2_WB.modelStr) == true) || 
                (model?.contains(ExtDeviceModelEnum.DS_PDEBP2_EG2_WB.modelStr) == true) || 
                (model?.contains(ExtDeviceModelEnum.DS_PDEBP1_EG2_WE.modelStr) == true) || 
                (model?.contains(ExtDeviceModelEnum.DS_PDEBP2_EG2_WE.modelStr) == true)
            
            if (!isPDEB) {
                // No temperature row is added for a null temperature or for the value -1000.
                status.temperature?.let { temp ->
                    if (temp != -1000) {
                        itemList.add(StatusItem(R.drawable.axiom2_status_temperature, 
                            R.string.heat_image_temperature, "$temp℃", false, 0, 24))
                    }
                }
            }
            
            builder.addChargeItem(status.chargeValue, status.charge, ctx, itemList)
            builder.addSignalItem(status.signal, itemList, status.pollingOptionEnable)
            builder.addRepeaterItem(status.isViaRepeater, status.repeaterName, ctx, itemList)
            
            if (deviceInfo.wiredDetector()) {
                builder.addWiredAlarmItem(status.alarm, status.reason, ctx, itemList)
            } else {
                // Only an explicit false for pollingOptionEnable swaps in the polling-disabled
                // text; null or true uses the status string id from the zone status.
                val strId = if (status.pollingOptionEnable == false) R.string.ax2_polling_disabled else status.statusStrId
                builder.addStatusItem(strId, ctx, itemList)
            }
            
            if (!isPDEB) {
                builder.addTamperItem(status.tamperEvident, ctx, itemList)
            }
            
            builder.addDetectorZoneItem(config.detectorType, config.zoneType, ctx, itemList)
            builder.addBypassItem(status.bypassed, ctx, itemList)
            builder.addZoneTypeItem(config.zoneType, ctx, itemList)
            
            // The safe cast yields null for a missing extra or one of another type. Every row
            // below is then skipped, and addLedStatusItem receives a null LED status.
            val panicExtra = extra as? PanicButtonItem
            
            panicExtra?.accidentalPressProtection?.let { protectionType ->
                itemList.add(StatusItem(R.drawable.axiom2_status_touch_protect,
                    R.string.ax2_accident_press_protect,
                    AccidentalPressProtectionEnum.getTypeDesc(protectionType, ctx), false, 0, 24))
            }
            
            val ledStatus = panicExtra?.getLEDStatus(ctx)
            builder.addLedStatusItem(ledStatus, itemList)
            
            // Once workMode is seen as non-null, panicExtra is known to be non-null, which lets
            // the next lines use it without a safe call.
            if (panicExtra?.workMode != null) {
                val modeType = panicExtra.workMode
                // A workMode that matches no PanicButtonModeEnum type still adds the row, with an
                // empty value.
                itemList.add(StatusItem(R.drawable.ax2_icon_title_list_operating_mode,
                    R.string.ax2_panic_button_mode,
                    PanicButtonModeEnum.values().find { it.type == modeType }?.let { ctx.getString(it.nameResId) } ?: "",
                    false, 0, 24))
                
                // Only auto-control mode adds a linked-device row.
                if (modeType == PanicButtonModeEnum.AutoControl.type) {
                    val relayList = panicExtra.associateRelayCfg
                    // Only the first id in associateRelayCfg is looked up, by a linear search of
                    // DeviceDataManager.deviceList. For relay ids [5, 7], the device with id 5 is
                    // named. A null or empty list, or an id with no matching device, shows an
                    // empty name.
                    val firstRelayId = relayList?.getOrNull(0)
                    
                    var relatedDevice: DeviceInfo? = null
                    for (device in DeviceDataManager.deviceList) {
                        if (firstRelayId != null && device.id == firstRelayId) {
                            relatedDevice = device
                            break
                        }
                    }
                    
                    itemList.add(StatusItem(R.drawable.ax2_icon_title_list_associated_equipment,
                        R.string.ax2_panic_button_linked_delay,
                        relatedDevice?.name ?: "",
                        false, 0, 24))
                    return itemList
                }
                return itemList
            }
            return itemList
        }

        // 通用状态处理
        builder.addTemperatureItem(status.temperature, itemList)
        // Common rows are added in a fixed order: temperature, charge, signal, repeater, then
        // alarm or status, tamper, delays, bypass and zone type. The signal row here gets no
        // polling flag, unlike the panic path.
        builder.addChargeItem(status.chargeValue, status.charge, ctx, itemList)
        builder.addSignalItem(status.signal, itemList, null)
        builder.addRepeaterItem(status.isViaRepeater, status.repeaterName, ctx, itemList)
        
        // Wired detectors show an alarm and reason row in place of the wireless status row.
        if (deviceInfo.wiredDetector()) {
            builder.addWiredAlarmItem(status.alarm, status.reason, ctx, itemList)
        } else {
            builder.addStatusItem(status.statusStrId, ctx, itemList)
        }
        
        builder.addTamperItem(status.tamperEvident, ctx, itemList)
        // Enter and exit delay rows exist only on this common path, and addDelayItems gets the
        // zone type to decide on them.
        builder.addDelayItems(config.zoneType, config.enterDelay, config.exitDelay, itemList)
        builder.addBypassItem(status.bypassed, ctx, itemList)
        builder.addZoneTypeItem(config.zoneType, ctx, itemList)
        
        // 特定类型设备处理
        when (detectorType) {
            // Rows for each type are appended after the common rows, except humidity, which is
            // inserted near the top. For most types the rows need the extra object to be of the
            // matching class; otherwise nothing, or only a null-fed builder row, is added.
            DetectorType.PASSIVE_INFRARED_DETECTOR, DetectorType.WIRELESS_PIR_CEILING_DETECTOR -> {
                val pir = extra as? PassiveInfraredDetectorItem
                pir?.let {
                    builder.addSensitivityItem(it.sensitivityLevel, ctx, itemList)
                    builder.addLedStatusItem(it.getLEDStatus(ctx), itemList)
                }
            }
            DetectorType.PIRCAM_DETECTOR -> {
                val pircam = extra as? PircamItem
                pircam?.let {
                    builder.addSensitivityItem(it.sensitivityLevel, ctx, itemList)
                    builder.addLedStatusItem(it.getLEDStatus(ctx), itemList)
                }
            }
            DetectorType.MAGNETIC_CONTACT, DetectorType.WIRELESS_EXTERNAL_MAGNET_DETECTOR -> {
                val magnetic = extra as? MagneticContactItem
                magnetic?.let {
                    // The primary contact row appears only when magneticEnabled is set. When it is
                    // false the row reads as disabled whatever the zone status is.
                    val isEnabled = it.magneticEnabled
                    if (isEnabled != null) {
                        val magStatusIsTrigger = status.status == ZoneStatus.TRIGGER.status
                        val magStatusIsBreak = status.status == ZoneStatus.BREAK_DOWN.status
                        
                        // A reported magnetOpenStatus decides open or closed directly. Without it,
                        // a TRIGGER or BREAK_DOWN zone status reads as open and any other status
                        // reads as closed.
                        val openStatus = status.magnetOpenStatus
                        val statusStr2 = if (isEnabled == true) {
                            if (openStatus != null) {
                                ctx.getString(if (openStatus == true) R.string.pynronix_status_open else R.string.pynronix_status_close)
                            } else if (magStatusIsTrigger || magStatusIsBreak) {
                                ctx.getString(R.string.pynronix_status_open)
                            } else {
                                ctx.getString(R.string.pynronix_status_close)
                            }
                        } else {
                            ctx.getString(R.string.ax2_hostdef_disable)
                        }
                        
                        itemList.add(StatusItem(R.drawable.ax2_icon_status_door,
                            R.string.ax2_primary_contact_status,
                            statusStr2, false, 0, 24))
                    }
                    
                    builder.addInputItems(it.inputList, ctx, itemList)
                    builder.addLedStatusItem(it.getLEDStatus(ctx), itemList)
                }
            }
            // The slim contact has no separate open flag, so open or closed comes only from the
            // zone status. TRIGGER or BREAK_DOWN shows open.
            DetectorType.SLIM_MAGNETIC_CONTACT_DETECTOR -> {
                val statusStr3 = if (status.status == ZoneStatus.TRIGGER.status || status.status == ZoneStatus.BREAK_DOWN.status) {
                    ctx.getString(R.string.pynronix_status_open)
                } else {
                    ctx.getString(R.string.pynronix_status_close)
                }
                
                itemList.add(StatusItem(R.drawable.ax2_icon_status_door,
                    R.string.ax2_status_label_slim_contact,
                    statusStr3, false, 0, 24))
                
                // This row is added even when the extra is missing; the LED helper then receives
                // null.
                val slimMagnetic = extra as? SlimMagneticContactItem
                builder.addLedStatusItem(slimMagnetic?.getLEDStatus(ctx), itemList)
            }
            DetectorType.INDOOR_DUAL_TECHNOLOGY_DETECTOR_DETECTOR -> {
                val dualTech = extra as? IndoorDualTechnologyDetectorItem
                builder.addSensitivityItem(dualTech?.sensitivityLevel, ctx, itemList)
                builder.addLedStatusItem(dualTech?.getLEDStatus(ctx), itemList)
            }
            DetectorType.CURTAIN_INFRARED_DETECTOR, DetectorType.WIRELESS_DTAM_CURTAIN_DETECTOR, DetectorType.WIRELESS_PIR_CURTAIN_DETECTOR -> {
                val curtain = extra as? CurtainInfraredDetectorItem
                curtain?.mountingType?.let { mountType ->
                    itemList.add(StatusItem(R.drawable.icon_title_list_key_type_installation,
                        R.string.ax2_detector_mounting_type,
                        MountingTypeEnum.getMountingTypeDesc(ctx, mountType), false, 0, 24))
                }
                
                curtain?.getAntiMaskingStatus(ctx)?.let { antiMask ->
                    itemList.add(StatusItem(R.drawable.icon_title_list_key_no_occlude,
                        R.string.ax2_detector_anti_masking_enabled,
                        antiMask, false, 0, 24))
                }
                builder.addLedStatusItem(curtain?.getLEDStatus(ctx), itemList)
            }
            DetectorType.GLASS_BREAK_DETECTOR -> {
                val glassBreak = extra as? GlassBreakDetectorItem
                glassBreak?.sensitivityLevel?.let { levelInt ->
                    itemList.add(StatusItem(R.drawable.axiom2_status_pir_sensitivity,
                        R.string.ax2_status_label_pir_sensitivity,
                        SensitivityLevelEnum.getTypeDesc(ctx, levelInt), false, 0, 24))
                }
                
                // A sensitivity gear, when present, is shown as its number. The elvis falls back
                // to the level text only when the gear is null, because the add call inside let
                // returns a non-null result.
                glassBreak?.glassBreakSensitivityGear?.let {
                    itemList.add(StatusItem(R.drawable.axiom2_status_pir_sensitivity,
                        R.string.ax2_glass_break_sensitivity,
                        it.toString(), false, 0, 24))
                } ?: glassBreak?.glassBreakSensitivityLevel?.let {
                    itemList.add(StatusItem(R.drawable.axiom2_status_pir_sensitivity,
                        R.string.ax2_glass_break_sensitivity,
                        it, false, 0, 24))
                }
                builder.addLedStatusItem(glassBreak?.getLEDStatus(ctx), itemList)
            }
            DetectorType.MAGNET_SHOCK_DETECTOR, DetectorType.WIRELESS_MAGNET_SHOCK_DETECTOR -> {
                val magnetShock = extra as? MagnetShockItem
                magnetShock?.let { shock ->
                    shock.magneticEnabled?.let { magEnabled ->
                        val statusIsTrigger = status.status == ZoneStatus.TRIGGER.status
                        val statusIsBreak = status.status == ZoneStatus.BREAK_DOWN.status
                        
                        // The open state is read from the stored zoneStatus, not from the status
                        // parameter. Both callers pass the stored object, so they match. The
                        // top-level magnetOpenStatus is preferred over the one inside
                        // magnetShockCurrentStatus, and with neither, TRIGGER or BREAK_DOWN reads
                        // as open.
                        val openStatus = zoneStatus?.magnetShockCurrentStatus?.magnetOpenStatus
                        val magnetOpenStatus = zoneStatus?.magnetOpenStatus
                        
                        val openStatusToUse = magnetOpenStatus ?: openStatus
                        val strResId = if (openStatusToUse != null) {
                            if (openStatusToUse == true) R.string.pynronix_status_open else R.string.pynronix_status_close
                        } else if (statusIsTrigger || statusIsBreak) {
                            R.string.pynronix_status_open
                        } else {
                            R.string.pynronix_status_close
                        }
                        
                        itemList.add(StatusItem(R.drawable.ax2_icon_status_door,
                            R.string.ax2_primary_contact_status,
                            ctx.getString(if (magEnabled == true) strResId else R.string.ax2_hostdef_disable), false, 0, 24))
                    }
                    
                    builder.addInputItems(shock.inputList, ctx, itemList)
                    // Shock and tilt rows are always added once the extra is a MagnetShockItem. A
                    // null flag shows as disabled, the same as false.
                    itemList.add(StatusItem(R.drawable.ax2_icon_vibration_test,
                        R.string.ax2_shock_detection,
                        ctx.getString(if (shock.shockDetectionEnabled == true) R.string.enabled else R.string.ax2_hostdef_disable), false, 0, 24))
                    itemList.add(StatusItem(R.drawable.ax2_icon_tilt_test,
                        R.string.ax2_tilt_detection,
                        ctx.getString(if (shock.tiltDetectionEnabled == true) R.string.enabled else R.string.ax2_hostdef_disable), false, 0, 24))
                    builder.addLedStatusItem(shock.getLEDStatus(ctx), itemList)
                }
            }
            DetectorType.WATER_LEAK_DETECTOR -> {
                val waterLeak = extra as? WaterLeakItem
                // The water leak row is added only when getWaterLeakAlarm returns text; the LED
                // row follows whenever the extra is a WaterLeakItem.
                waterLeak?.let { wl ->
                    wl.getWaterLeakAlarm(ctx)?.let { waterLeakStr ->
                        itemList.add(StatusItem(R.drawable.ax2_icon_waterleak_test, R.string.ax2_water_leak_detection_status, waterLeakStr, false, 0, 24))
                    }
                    builder.addLedStatusItem(wl.getLEDStatus(ctx), itemList)
                }
            }
            DetectorType.WIRELESS_GLASS_BREAK_DETECTOR -> {
                val wgb = extra as? WirelessGlassBreakItem
                // Gear is preferred over level here too, and input and LED rows are added only
                // when the extra is a WirelessGlassBreakItem.
                wgb?.let { w ->
                    w.glassBreakSensitivityGear?.let {
                        itemList.add(StatusItem(R.drawable.axiom2_status_pir_sensitivity, R.string.ax2_glass_break_sensitivity, it.toString(), false, 0, 24))
                    } ?: w.glassBreakSensitivityLevel?.let {
                        itemList.add(StatusItem(R.drawable.axiom2_status_pir_sensitivity, R.string.ax2_glass_break_sensitivity, it, false, 0, 24))
                    }
                    builder.addInputItems(w.inputList, ctx, itemList)
                    builder.addLedStatusItem(w.getLEDStatus(ctx), itemList)
                }
            }
            DetectorType.WIRELESS_SMOKE_DETECTOR -> {
                val ws = extra as? WirelessSmokeItem
                // Smoke, heat and CO detectors each add only a health status row. A missing extra
                // passes null health status to the builder.
                builder.addHealthStatusItem(ws?.healthStatus, ctx, itemList)
            }
            DetectorType.WIRELESS_TEMPERATURE_HUMIDITY_DETECTOR -> {
                val humidity = extra as? TemperatureHumidityDetectorItem
                val statusHumidity = status.humidity
                // Humidity from the zone status wins over the value in the extra object, so a
                // fresh status reading replaces the stored one.
                val humidityValue = statusHumidity ?: humidity?.humidity
                
                humidityValue?.let { h ->
                    val index = if (itemList.size > 0) 1 else 0
                    itemList.add(index, StatusItem(R.drawable.icon_title_list_key_humidity,
                        R.string.ax2_detector_humidity, "$h%", false, 0, 24))
                }
            }
            DetectorType.WIRELESS_HEAT_DETECTOR -> {
                val heat = extra as? HeatDetectorItem
                builder.addHealthStatusItem(heat?.healthStatus, ctx, itemList)
            }
            DetectorType.WIRELESS_CO_DETECTOR -> {
                val co = extra as COItem?
                builder.addHealthStatusItem(co?.healthStatus, ctx, itemList)
            }
            DetectorType.WIRELESS_OUTDOOR_DETECTOR -> {
                // The anti-masking row is added only when the extra is an OutdoorResp and it
                // returns text. The sensitivity and LED calls below run even without it, with null
                // inputs.
                val outdoor = extra as? OutdoorResp
                outdoor?.let { out ->
                    out.getAntiMaskingStatus(ctx)?.let { antiMaskStr ->
                        itemList.add(StatusItem(R.drawable.icon_title_list_key_no_occlude,
                            R.string.ax2_detector_anti_masking_enabled, antiMaskStr, false, 0, 24))
                    }
                }
                builder.addSensitivityItem(outdoor?.sensitivity, ctx, itemList)
                builder.addLedStatusItem(outdoor?.getLEDStatus(ctx), itemList)
                
                val isPirCamConnected = outdoor?.pirCamConnected
                // The view is told about the PIR camera link on every rebuild for this type. A
                // missing or other-typed extra passes null.
                view.setPirCamConnected(isPirCamConnected)
            }
            else -> {}
        }
        
        // Every type without a case, or with no usable extra, ends with only the common rows.
        return itemList
    }
}
