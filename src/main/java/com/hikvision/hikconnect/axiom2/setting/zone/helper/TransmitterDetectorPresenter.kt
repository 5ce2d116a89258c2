/*
 * Builds and handles the zone-settings option list for a detector attached through a transmitter,
 * on top of the shared zone-settings presenter. The capability request queued in
 * addDetectorCapObservable returns a TransmitterExternalDetectorCapResp, which onResult stores in
 * zoneTypeInfo. buildOptionList reads zoneTypeInfo together with zoneConfigResp to decide which
 * rows to insert and at which positions. Rows are identified by numeric optionId, and
 * onOptionSelected handles a fixed set of those ids itself and passes the rest to the parent.
 * buildOptionList should therefore run after the capability result has arrived, or rows gated on
 * capabilities are left out.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.WiredDeviceTypeEnum
import com.hikvision.hikconnect.axiom2.eventbus.RefreshExtDevAllEvent
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterParam
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListContract
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.model.AlarmStatusEnum
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import unnamed.AxiomStrings
import unnamed.OptionItem
import unnamed.ZoneEventItem
import kotlin.math.max

/**
 *  @ClassName: TransmitterDetectorPresenter.kt
 *  @Description: 外部探测器的配置子类
 */
class TransmitterDetectorPresenter(
        private val view: DefendZoneSettingListContract.View,
        private val zoneType: Int,
        private val supportModuleChannel:Boolean
) : DefendZoneSettingListPresenter(view, zoneType, supportModuleChannel)
{
    /**
     * Passed into each capability request alongside the wired detector type.
     */
    private var accessModuleType :String? = null

    // Appends the index of the first option with the given id, or -1 if there is none
    fun findOptionIndex(optionInt: MutableList<Int>, target: Int, mOptionList: MutableList<OptionItem>)
    {
        // A missing id yields -1. The caller takes a maximum over these values, so misses never
        // push the result past a real hit.
        optionInt.add(mOptionList.indexOfFirst { bf -> bf.optionId?.toInt() == target })
    }

    override fun addDetectorCapObservable(obsList: ArrayList<Observable<Any>>, type: DetectorType?)
    {
        val transmitterParam = TransmitterParam().also {
            // A null type leaves wiredDetectorType null in the request.
            it.wiredDetectorType = type?.value
            it.accessModuleType = accessModuleType
        }
        // The request is only queued here. Its response reaches onResult, where it becomes
        // zoneTypeInfo.
        obsList.add(Axiom2HttpUtil.getTransmitterExternalDetectorCap(deviceSerial, transmitterParam))
    }

    override fun getView(): DefendZoneSettingListContract.View = view

    override fun getZoneType(): Int = zoneType

    override fun onResult(result: Any)
    {
            if (result is TransmitterExternalDetectorResp)
            {
                result.resultList?.get(0)
            }else if(result  is TransmitterExternalDetectorCapResp)
            {
                // buildOptionList reads this. While it is null, rows gated on capabilities are
                // skipped and the bypass row is still added.
                zoneTypeInfo = result
            }
    }

    override fun buildOptionList(mOptionList: MutableList<OptionItem>)
    {
        // Drops whatever row the parent placed first. This throws IndexOutOfBoundsException if the
        // list is empty.
        mOptionList.removeAt(0)
        val doorSensorIndex = mOptionList.indexOfFirst { bf -> bf.optionId?.toInt() == 21 } + 1
        val doorVibrationIndex = mOptionList.indexOfFirst { bf -> bf.optionId?.toInt() == 27 } + 1
        // New rows go just after whichever of ids 21 and 27 sits later. Example: 21 at index 4 and
        // 27 absent gives max(5, 0) = 5. If both are absent, the rows go to the top at index 0.
        var importIndex = max(doorSensorIndex, doorVibrationIndex)

        val info = zoneConfigResp
        // Every transmitter-specific row depends on a loaded zone config and module-channel
        // support. Otherwise only the common tail rows below are added.
        if (info != null && supportModuleChannel)
        {
            // Skipped when moduleChannel is null or not an integer. When the row is added,
            // importIndex advances so the detector-type row follows it.
            info.moduleChannel?.toInt()?.let {
                mOptionList.add(importIndex++, OptionItem(
                        infoType = 3,
                        name = AxiomStrings.ax2_channel_no,
                        value = "${it}"
                ).apply {
                    optionId = 1801
                })
            }
            mOptionList.add(importIndex, OptionItem(
                    infoType = 1,
                    name = AxiomStrings.host_detector_type,
                    value = DetectorType.getDetectorTypeStr(view.getContext(), info.detectorType) ?: ""
            ).apply {
                optionId = 1802
            })
            val optionInt = arrayListOf<Int>()
            findOptionIndex(optionInt, 22, mOptionList)
            findOptionIndex(optionInt, 77, mOptionList)
            findOptionIndex(optionInt, 62, mOptionList)
            findOptionIndex(optionInt, 80, mOptionList)
            findOptionIndex(optionInt, 63, mOptionList)
            findOptionIndex(optionInt, 64, mOptionList)
            findOptionIndex(optionInt, 74, mOptionList)
            findOptionIndex(optionInt, 75, mOptionList)

            // Starting at 0 means that if none of the eight ids is found, the contact-mode row
            // lands at index 1.
            var highIndex = 0
            for (number in optionInt)
            {
                highIndex = max(number, highIndex)
            }
            // Each inserted row bumps highIndex, so the next row goes directly after it.
            if (zoneTypeInfo?.detectorContactMode?.opt != null)
            {
                mOptionList.add(highIndex + 1, OptionItem(
                        infoType = 1,
                        name = AxiomStrings.ax2_detector_contact_mode_label,
                        value = AlarmStatusEnum.getAlarmStatusStr(view.getContext(), info.detectorContactMode) ?: ""
                ).apply {
                    optionId = 1803
                    // With an extended or related zone present, the row switches to infoType 3,
                    // the type also used for the channel-number and tamper rows.
                    if (info.extendZoneNo != null || info.relatedZoneNo != null)
                    {
                        infoType = 3
                    }
                })
                highIndex++
            }
            // Pulse sensitivity is gated on the capability offering a contact-mode list, not on a
            // pulse field.
            if (zoneTypeInfo?.detectorContactModeList != null)
            {
                mOptionList.add(highIndex + 1, OptionItem(
                        infoType = 1,
                        name = AxiomStrings.ax2_pulse_sensitivity,
                        value = "${info.pulseSensitivity}ms"
                ).apply {
                    optionId = 1804
                    if (info.relatedZoneNo != null)
                    {
                        infoType = 3
                    }
                })
                highIndex++
            }

            // The resistance rows are inserted at highIndex, one past the last row placed above.
            highIndex++
            mOptionList.firstOrNull { bf -> bf.optionId == 1805 }?.let { bf ->
                mOptionList.remove(bf)
            }
            // Any existing 1805 and 1806 rows are removed before the conditional re-adds below, so
            // at most one of each remains.
            mOptionList.firstOrNull { bf -> bf.optionId == 1806 }?.let { bf ->
                mOptionList.remove(bf)
            }
            //AlarmResistance
            if (info.detectorContactMode == AlarmStatusEnum.EOL.status
                    || info.detectorContactMode == AlarmStatusEnum.DEOL_NC.status
                    || info.detectorContactMode == AlarmStatusEnum.DEOL_NO.status
                    || info.extendZoneNo != null || info.relatedZoneNo != null
            )
            {
                // Shown for the three end-of-line contact modes, or whenever an extend or related
                // zone exists. For example, any other contact mode combined with a related zone
                // still gets this row.
                mOptionList.add(highIndex, OptionItem(
                        infoType = 1,
                        name = AxiomStrings.ax2_alarm_resistence,
                        value = "${info.alarmResistence}k"
                ).apply {
                    optionId = 1805
                    if (info.extendZoneNo != null || info.relatedZoneNo != null)
                    {
                        infoType = 3
                    }
                })
                highIndex++
            }

            //TamperResistence
            if ((info.detectorContactMode == AlarmStatusEnum.DEOL_NC.status
                            || info.detectorContactMode == AlarmStatusEnum.DEOL_NO.status)
                    && info.extendZoneNo == null && info.relatedZoneNo == null
            )
            {
                // Only the two double-end-of-line modes without an extend or related zone get a
                // tamper-resistance row, placed right after the alarm-resistance row.
                mOptionList.add(highIndex, OptionItem(
                        infoType = 3,
                        name = AxiomStrings.ax2_tamper_resistence,
                        value = "${info.tamperResistence}k"
                ).apply {
                    optionId = 1806
                })
            }
            // SwingerLimitActivation
            info.swingerLimitActivation?.let {
                // Appended at the end of the list rather than at highIndex.
                mOptionList.add(OptionItem(
                        infoType = 1,
                        name = AxiomStrings.ax2_trigger_num,
                        value = "$it"
                ).apply {
                    optionId = 1807
                })
            }
            // DoubleZoneCfg
            if (info.extendZoneNo != null || info.doubleZoneCfgEnable == false)
            {
                // The dual-zone switch appears when an extend zone exists or dual zone is
                // explicitly false, and only if the capability marks it supported. A null
                // doubleZoneCfgEnable with no extend zone hides it.
                zoneTypeInfo?.let { dataInfo ->
                    if (dataInfo.isSupportDoubleZoneCfg == true)
                    {
                        // 是否双防区
                        mOptionList.add(OptionItem.createSwitchItem(
                                1808,
                                AxiomStrings.ax2_dual_zone,
                                info.doubleZoneCfgEnable
                        ))
                        // 打开该开关，则出现外部拓展防区
                        if (info.doubleZoneCfgEnable == true)
                        {
                            mOptionList.add(OptionItem.createTextItem(
                                    1810,
                                    AxiomStrings.axiom_extend_zone,
                                    info.extendZoneName ?: ""
                            ))
                        }
                    }
                }
            }
            // 关联防区
            info.relatedZoneNo?.let {
                mOptionList.add(OptionItem(
                        infoType = 1,
                        name = AxiomStrings.axiom_linkedZones,
                        value = info.relatedZoneName ?: ""
                ).apply {
                    optionId = 1809
                    infoType = 3
                })
                // Tells the view that a related zone exists once its row is in the list.
                view.onRelatedZoneLoaded()
            }
        }
        // Marks the row that is last before the zone-test and bypass items are added. This throws
        // NoSuchElementException if the list is empty.
        mOptionList.last().isLast = true
        zoneTypeInfo?.let { cap ->
            addZoneTestItem(mOptionList, false, cap.isSupportZoneTest, false)
        }
        // A missing capability counts as supporting bypass, so the bypass row is added.
        val isNotSupportBypass = zoneTypeInfo?.isNotSupportByPass ?: false
        if (!isNotSupportBypass)
        {
            addBypassItem(mOptionList)
        }
    }

    override fun onOptionSelected(zoneConfig: ZoneConfigResp, bf: OptionItem?)
    {
        // Only these five ids are handled here. Every other selection, including null, goes to the
        // parent.
        if (bf?.optionId == 22
                || bf?.optionId == 1802
                || bf?.optionId == 1803
                || bf?.optionId == 1805
                || bf?.optionId == 1808
        )
        {
            if (bf.optionId == 1802)
            {
                // Reads the type from zoneConfig rather than from the selected row.
                val detectorType = DetectorType.getDetectorType(zoneConfig.detectorType)
                selectedDetectorType = detectorType
                view.onDetectorTypeChanged(detectorType)
            }
            if (bf.optionId == 1808)
            {
                if (zoneConfig.doubleZoneCfgEnable == false)
                {
                    // Turning dual zone off posts a removal event that targets the extend zone
                    // number.
                    EventBus.getDefault().post(ZoneEventItem(
                            zoneNo = null,
                            type = WiredDeviceTypeEnum.ZONE.type,
                            targetZoneNo = zoneConfig.extendZoneNo,
                            isRemove = true
                    ))
                }
                else {
                    // Turning dual zone on only sets the flag; no event is posted here.
                    isDualZoneEnabled = true
                }
            }
            // Every handled id ends with a detail update using the current selections, followed by
            // a broadcast that refreshes all detectors.
            updateDetail(selectedDetectorType, selectedSubType, true)
            EventBus.getDefault().post(RefreshExtDevAllEvent(ExtDevType.Detector))
        } else
        {
            super.onOptionSelected(zoneConfig, bf)
        }
    }

}
