package com.hikvision.hikconnect.axiom2.setting.zone

import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import io.reactivex.Observable
import unnamed.AppSession
import unnamed.AxiomStrings
import unnamed.OptionItem

/**
 * A zone's settings list: reads the zone's settings and its detector's capabilities from the
 * panel, builds the option rows (subclasses add the rows of their kind of zone), and saves an
 * edited option to the panel. zoneType: the kind of zone (DefendZoneSettingListActivity.ZONE_TYPE_*).
 */
open class DefendZoneSettingListPresenter(
    private val mView: DefendZoneSettingListContract.View,
    private val mZoneType: Int,
    private val mSupportModuleChannel: Boolean
) : BasePresenter(mView) {

    val deviceSerial: String = AppSession.getInstance().deviceId
    var zoneConfigResp: ZoneConfigResp? = null
    var zoneTypeInfo: TransmitterExternalDetectorCapResp? = null
    var selectedDetectorType: DetectorType? = null
    var selectedSubType: String? = null
    var isDualZoneEnabled = false
    var optionList: List<OptionItem> = emptyList()

    open fun getView(): DefendZoneSettingListContract.View = mView

    open fun getZoneType(): Int = mZoneType

    /** Adds the requests of the capabilities of a detector of type (none for a plain zone). */
    open fun addDetectorCapObservable(obsList: ArrayList<Observable<Any>>, type: DetectorType?) {}

    /** A capability answer of addDetectorCapObservable's requests. */
    open fun onResult(result: Any) {}

    /** Reads zone zoneId's settings, then its detector's capabilities, and shows its options. */
    fun load(zoneId: Int) {
        getView().showWaitingDialog()
        val requests = Axiom2HttpUtil.getZoneConfig(deviceSerial, zoneId).flatMap { config ->
            val obsList = arrayListOf<Observable<Any>>(Observable.just(config))
            addDetectorCapObservable(obsList, DetectorType.getDetectorType(config.detectorType))
            Observable.concat(obsList)
        }
        subscribe(requests, object : Axiom2Subscriber<Any>(getView()) {
            override fun onNext(t: Any) {
                if (t is ZoneConfigResp) {
                    zoneConfigResp = t
                    selectedDetectorType = DetectorType.getDetectorType(t.detectorType)
                    selectedSubType = t.detectorSubType
                } else {
                    onResult(t)
                }
            }

            override fun onComplete() {
                super.onComplete()
                buildList()
            }

            override fun onFinish() {
                getView().dismissWaitingDialog()
            }
        })
    }

    private fun buildList() {
        val config = zoneConfigResp ?: return
        val list = ArrayList<OptionItem>()
        list.add(OptionItem(1, AxiomStrings.host_detector_type,
            DetectorType.getDetectorTypeStr(getView().getContext(), config.detectorType) ?: "").apply { optionId = 20 })
        list.add(OptionItem(1, R.string.axzone_zone_type, config.zoneType ?: "").apply { optionId = 22 })
        buildOptionList(list)
        optionList = list
        getView().showOptions(list)
    }

    /** Adds this kind of zone's rows to the rows every zone has. */
    open fun buildOptionList(mOptionList: MutableList<OptionItem>) {
        mOptionList.last().isLast = true
    }

    /** The zone test row, when the detector supports it; shown only (isTesting: a test runs). */
    fun addZoneTestItem(list: MutableList<OptionItem>, isLast: Boolean, isSupport: Boolean?, isTesting: Boolean) {
        if (isSupport != true) return
        list.add(OptionItem(3, R.string.axzone_zone_test,
            getView().getContext().getString(if (isTesting) R.string.axzone_on else R.string.axzone_off)).apply {
            optionId = 1820
            this.isLast = isLast
        })
    }

    fun addBypassItem(list: MutableList<OptionItem>) {
        list.add(OptionItem.createSwitchItem(1821, R.string.axzone_bypass, zoneConfigResp?.bypassEnabled == true))
    }

    /** The values option optionId can take; null when it is not a choice. */
    fun choicesOf(optionId: Int?): List<String>? = when (optionId) {
        20, 1802 -> DetectorType.values().mapNotNull { it.value }
        22 -> zoneTypeInfo?.zoneType?.opt
        1803 -> zoneTypeInfo?.detectorContactMode?.opt
        1805 -> zoneTypeInfo?.alarmResistence?.opt
        else -> null
    }

    /** The user set option item to choice (a switch: turned over) on the zone's settings. */
    fun onOptionPicked(item: OptionItem, choice: String?) {
        val config = zoneConfigResp ?: return
        when (item.optionId) {
            20, 1802 -> config.detectorType = choice
            22 -> config.zoneType = choice
            1803 -> config.detectorContactMode = choice
            1805 -> config.alarmResistence = choice?.toDoubleOrNull()
            1808 -> config.doubleZoneCfgEnable = config.doubleZoneCfgEnable != true
            1821 -> config.bypassEnabled = config.bypassEnabled != true
            else -> return
        }
        onOptionSelected(config, item)
    }

    /** Saves the edited zoneConfig. */
    open fun onOptionSelected(zoneConfig: ZoneConfigResp, bf: OptionItem?) {
        updateDetail(DetectorType.getDetectorType(zoneConfig.detectorType), selectedSubType, bf?.optionId == 20)
    }

    /**
     * Saves the zone's settings with detector type and sub type; reload: read the zone and its
     * detector's capabilities again (they follow the detector), else only the rows are rebuilt.
     */
    fun updateDetail(type: DetectorType?, subType: String?, reload: Boolean) {
        val config = zoneConfigResp ?: return
        type?.value?.let { config.detectorType = it }
        config.detectorSubType = subType
        getView().showWaitingDialog()
        subscribe(Axiom2HttpUtil.setZoneConfig(deviceSerial, config), object : Axiom2Subscriber<BaseResponseStatusResp>(getView()) {
            override fun onNext(t: BaseResponseStatusResp) {
                getView().dismissWaitingDialog()
                if (reload) load(config.id ?: 0) else buildList()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // The panel kept its settings: read them back.
                load(config.id ?: 0)
            }
        })
    }
}
