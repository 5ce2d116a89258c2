package com.hikvision.hikconnect.axiom2.setting.zone

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.setting.zone.helper.TransmitterDetectorPresenter
import unnamed.OptionItem

/**
 * A zone's settings: one row per option (label and value); a choice row offers its values, a
 * switch row turns over, a shown-only row does nothing. A zone of a transmitter's external
 * detector gets the transmitter's options (TransmitterDetectorPresenter).
 */
class DefendZoneSettingListActivity : BaseActivity(), DefendZoneSettingListContract.View {

    lateinit var presenter: DefendZoneSettingListPresenter
    private lateinit var title: TextView
    private lateinit var options: LinearLayout

    override fun getContext(): Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_defend_zone_setting_list_axzone)
        title = findViewById(R.id.tv_zone_title)
        options = findViewById(R.id.ll_zone_options)
        val deviceType = intent.getStringExtra(EXTRA_DEVICE_TYPE)
        title.text = intent.getStringExtra(EXTRA_NAME) ?: getString(R.string.axzone_zone_settings)
        // A transmitter's detector sits on one of its channels.
        presenter = if (deviceType == DetectorType.TRANSMITTER_DETECTOR.value || intent.hasExtra(EXTRA_DETECTOR_ID)) {
            TransmitterDetectorPresenter(this, ZONE_TYPE_TRANSMITTER, true)
        } else {
            DefendZoneSettingListPresenter(this, ZONE_TYPE_PANEL, false)
        }
        presenter.load(intent.getIntExtra(EXTRA_ZONE_ID, 0))
    }

    override fun showOptions(options: List<OptionItem>) {
        this.options.removeAllViews()
        options.forEach { item ->
            val value = if (item.infoType == 2) getString(if (item.checked == true) R.string.axzone_on else R.string.axzone_off) else item.value
            this.options.addView(TextView(this).apply {
                text = "${getString(item.name)}: $value"
                setPadding(24, 24, 24, if (item.isLast) 48 else 24)
                if (item.infoType != 3) setOnClickListener { onOptionClick(item) }
            })
        }
    }

    /** A switch turns over; a choice offers the values its option can take. */
    fun onOptionClick(item: OptionItem) {
        if (item.infoType == 2) {
            presenter.onOptionPicked(item, null)
            return
        }
        val choices = presenter.choicesOf(item.optionId)?.takeIf { it.isNotEmpty() } ?: return
        AlertDialog.Builder(this).setTitle(item.name)
            .setItems(choices.toTypedArray()) { _, which -> presenter.onOptionPicked(item, choices[which]) }
            .show()
    }

    override fun onRelatedZoneLoaded() {
        findViewById<TextView>(R.id.tv_related_hint).visibility = android.view.View.VISIBLE
    }

    override fun onDetectorTypeChanged(detectorType: DetectorType?) {
        DetectorType.getDetectorTypeStr(this, detectorType?.value)?.let { title.text = it }
    }

    companion object {
        const val ZONE_TYPE_PANEL = 0
        const val ZONE_TYPE_TRANSMITTER = 1
        private const val EXTRA_ZONE_ID = "com.hikvision.hikconnect.EXTRA_ID"
        private const val EXTRA_DEVICE_TYPE = "com.hikvision.hikconnect.EXTRA_DEVICE_TYPE"
        private const val EXTRA_NAME = "com.hikvision.hikconnectEXTRA_DEVICE_NAME"
        private const val EXTRA_DETECTOR_ID = "com.hikvision.hikconnect.EXTRA_DEVICE_ID"

        /**
         * Opens zone zoneId's settings; deviceType: its detector's type (DetectorType value),
         * detectorId: the transmitter it sits on. The other values are the caller's view of the
         * device (channel, model, signal, online, abnormal) that the page does not show.
         */
        fun start(
            context: Context, zoneId: Int, deviceType: String, channelNo: Int?, model: String, signal: Int?,
            name: String?, isOnline: Boolean, detectorId: Int?, detectorType: String?,
            abnormal: Boolean? = null, abnormalReason: String? = null
        ) {
            val intent = Intent(context, DefendZoneSettingListActivity::class.java)
                .putExtra(EXTRA_ZONE_ID, zoneId)
                .putExtra(EXTRA_DEVICE_TYPE, deviceType)
                .putExtra(EXTRA_NAME, name)
            detectorId?.let { intent.putExtra(EXTRA_DETECTOR_ID, it) }
            context.startActivity(intent)
        }
    }
}
